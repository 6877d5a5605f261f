package app;

import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;

/**
 * What the keyboard's grid root offers its grids: the IME's context. The menu area and the key
 * views reach it through getAttachInterface.
 */
public interface InputAttachHost extends AttachInterface {

    ImeContext getImeContext();
}
