package com.iflytek.inputmethod.depend.main.services;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows dialogs and tips over the keyboard window and starts activities from the IME; the IME
 * service implements it and hands it to the controllers that need it.
 */
public interface IImeShow {

    /**
     * Shows the dialog attached to the keyboard window. False when there is no window to show it on.
     */
    boolean showDialog(Dialog dialog);

    /**
     * As showDialog; with dismissPopups false the popups over the keyboard stay open.
     */
    boolean showDialog(Dialog dialog, boolean dismissPopups);

    void showDialogNotDismissPopWindow(Dialog dialog);

    void showToastTip(int stringId);

    void showToastTip(String text);

    /**
     * Shows the system's input method picker.
     */
    void showSystemSwitcherDialog();

    void launchActivity(Intent intent);

    /**
     * Opens the settings on the view given by type, with the extras.
     */
    void lanchSettings(Bundle extras, int type);

    /**
     * Shows a popup of the kind over the keyboard: kind 5 the guides, type 15 the floating
     * keyboard's hint.
     */
    void showPopup(int kind, int type);
}
