package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * The handwriting cloud dialog's choice: the chosen entry's value is stored as the handwriting
 * cloud setting and the dialog closes.
 */
final class CloudChoiceCallback implements DialogInterface.OnClickListener {

    private final FunctionKeyHandler owner;
    private final String[] values;

    CloudChoiceCallback(FunctionKeyHandler owner, String[] values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImeInitializer.setConfig("setting", Settings.HANDWRITE_CLOUD_KEY, Integer.parseInt(values[which]));
        dialog.dismiss();
    }
}
