package com.iflytek.inputmethod.common.view.window;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup of the share and guide tips (AnchoredPopupWindow places it by an anchor): a window of
 * its own that a touch outside closes.
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Context context) {
        super(context);
        setOutsideTouchable(true);
    }
}
