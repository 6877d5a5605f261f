package com.iflytek.inputmethod.common.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

/**
 * Builds the app's plain dialogs (alerts, single choices, progress, dialogs around a custom
 * view). The function keys, the speech and clipboard settings and the permission helper use it;
 * the caller shows the dialog, over the keyboard window through IImeShow or in its own activity.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A title, a message and one positive button; a null listener only closes the dialog.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
                                           DialogInterface.OnClickListener listener, String positive) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .create();
    }

    /**
     * A title, a message, a positive and a negative button; a null text leaves its button out.
     */
    public static Dialog createAlertDialog(Context context, String title, String message,
                                           String positive, DialogInterface.OnClickListener positiveListener,
                                           String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.create();
    }

    /**
     * The entries of an array resource as single choices, index checked; a click hands the
     * listener the chosen index.
     */
    public static Dialog createSingleChoiceDialog(Context context, String title, int entriesId, int index,
                                                  DialogInterface.OnClickListener listener) {
        return createSingleChoiceDialog(context, title, context.getResources().getStringArray(entriesId), index, listener);
    }

    public static Dialog createSingleChoiceDialog(Context context, String title, String[] entries, int index,
                                                  DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, index, listener)
                .create();
    }

    /**
     * A dialog around the given view with up to two buttons; a null text leaves its button out.
     */
    public static Dialog createCustomDialog(Context context, String title, View view,
                                            String positive, DialogInterface.OnClickListener positiveListener,
                                            String negative, DialogInterface.OnClickListener negativeListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setView(view);
        if (positive != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveListener);
        }
        if (negative != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeListener);
        }
        // Built now, so that callers reach its buttons before it shows.
        dialog.create();
        return dialog;
    }

    /**
     * As createCustomDialog, without dimming what lies behind it, so that the keyboard stays
     * visible while a setting in the dialog changes it.
     */
    public static Dialog createNotDimEnabledDialog(Context context, String title, View view,
                                                   String positive, DialogInterface.OnClickListener positiveListener,
                                                   String negative, DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = createCustomDialog(context, title, view, positive, positiveListener, negative, negativeListener);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * A spinning progress dialog with a title, a message and one cancel button; the button, back
     * and a touch outside all cancel it, which reaches the cancel listener.
     */
    public static Dialog createIndeterminateProgressDlg(Context context, String title, String message,
                                                        DialogInterface.OnCancelListener cancelListener, String cancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> d.cancel());
        return dialog;
    }
}
