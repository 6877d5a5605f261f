package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * The handwriting area dialog's choice: stored as the float keyboard's handwriting setting while
 * the game keyboard is on, else as the keyboard's; the keyboard then applies it.
 */
final class HandwriteAreaCallback implements DialogInterface.OnClickListener {

    private final FunctionKeyHandler owner;
    private final String[] values;

    HandwriteAreaCallback(FunctionKeyHandler owner, String[] values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int value = Integer.parseInt(values[which]);
        String key = GestureNavigationUtils.isGameKeyboardOn()
                ? Settings.FLOAT_HANDWRITE_SETTING_KEY : Settings.HANDWRITE_SETTING_KEY;
        ImeInitializer.setConfig("setting", key, value);
        dialog.dismiss();
        owner.inputState.applyMode();
    }
}
