package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The recording guide SpeechSettingController shows when the recorder can't start: it tells how to
 * allow recording, and its button opens the app's page in the system settings.
 */
public class CommandGuideDialog {
    private final Context context;
    private final IImeShow imeShow;

    public CommandGuideDialog(Context context, IImeShow imeShow, InputMethodHolder editorHolder) {
        this.context = context;
        this.imeShow = imeShow;
    }

    public void show() {
        Dialog dialog = DialogUtils.createAlertDialog(context,
                context.getString(R.string.speech_record_permission_title),
                context.getString(R.string.speech_record_permission_content),
                context.getString(R.string.speech_record_permission_btn_text),
                (d, which) -> imeShow.launchActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))),
                context.getString(R.string.button_text_cancel), null);
        imeShow.showDialog(dialog);
    }
}
