package com.iflytek.inputmethod.common.view.window;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup over the keyboard window at a fixed place (the clipboard panel, the space-key speech
 * popup, the speech sticker bar): it stays where it was shown and never takes the input focus
 * from the editor.
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(Context context) {
        super(context);
        setFocusable(false);
    }
}
