package app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.liboem.ImeOemChecker;

/**
 * Dismiss listener of the consent dialog ImeOemChecker.handleSwitchToSettingView shows in an entry
 * activity: closed without consent, the activity closes too, as there is nothing to go on to.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final ImeOemChecker checker;

    private final Context context;

    public DialogDismissListener(ImeOemChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (checker.isShowImeOemDialog() && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
