package com.iflytek.inputmethod.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/**
 * The dialog DialogUtils.createCustomDialog builds around a caller's view (the OEM consent dialog,
 * the keyboard's setting dialogs); its buttons can be reached before it is shown.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The positive button; the dialog builds its views first if it has not been shown yet.
     */
    public Button getDialogPosBtn() {
        create();
        return getButton(BUTTON_POSITIVE);
    }
}
