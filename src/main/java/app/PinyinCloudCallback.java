package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * The pinyin cloud dialog's choice: the chosen entry's value is stored as the pinyin cloud
 * setting and the dialog closes.
 */
final class PinyinCloudCallback implements DialogInterface.OnClickListener {

    private final FunctionKeyHandler owner;
    private final String[] values;

    PinyinCloudCallback(FunctionKeyHandler owner, String[] values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImeInitializer.setConfig("setting", Settings.PINYIN_CLOUD_KEY, Integer.parseInt(values[which]));
        dialog.dismiss();
    }
}
