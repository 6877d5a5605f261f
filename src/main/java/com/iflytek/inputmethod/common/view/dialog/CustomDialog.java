package com.iflytek.inputmethod.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/**
 * The dialog DialogUtils.createCustomDialog builds around a view; its callers reach the positive
 * button (the OEM consent dialog enables it).
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public Button getDialogPosBtn() {
        return getButton(BUTTON_POSITIVE);
    }
}
