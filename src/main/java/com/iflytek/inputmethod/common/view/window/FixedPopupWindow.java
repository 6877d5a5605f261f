package com.iflytek.inputmethod.common.view.window;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The window of a popup shown at a fixed place over the keyboard (the clipboard panel, the
 * space-key speech popup, the speech sticker bar); each caller sets its size, touch and input
 * modes.
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(Context context) {
        super(context);
    }
}
