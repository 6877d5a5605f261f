package app;

import android.app.Activity;
import android.content.Context;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * ImeOemChecker.handleSwitchToSettingView's answer to the consent dialog: once the user agrees the
 * settings open, as they do when no consent is needed, and the asking activity closes.
 */
public class SettingViewDialogListener implements OnOemDialogActionListener {

    private final Context context;

    public SettingViewDialogListener(ImeOemChecker checker, Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        SettingLauncher.launch(context, 768);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onCancel() {
    }
}
