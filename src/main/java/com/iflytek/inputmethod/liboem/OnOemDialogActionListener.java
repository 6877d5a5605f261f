package com.iflytek.inputmethod.liboem;

/**
 * What ImeOemChecker's consent dialog tells the part that showed it: the user agreed (consent is
 * stored by then) or declined and consent stays pending.
 */
public interface OnOemDialogActionListener {

    void onConfirm();

    void onCancel();
}
