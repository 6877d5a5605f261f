package app;

import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;

/**
 * What the keyboard's grid root offers its grids: the running IME's context.
 */
public interface InputAttachHost extends AttachInterface {

    ImeContext getImeContext();
}
