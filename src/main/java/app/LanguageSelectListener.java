/*
 * Handles a pick in the speech language dialog. It treats which as a language code, remembers it
 * as the last translation or last dialect choice so the next dialog can offer it as a shortcut,
 * and then lets the controller apply it.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class LanguageSelectListener implements DialogInterface.OnClickListener {
    final SpeechSettingController speechController;

    LanguageSelectListener(SpeechSettingController speechController) {
        this.speechController = speechController;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] translates = speechController.context.getResources().getStringArray(R.array.setting_speech_language_entry_child_translate);
        String[] dialects = speechController.context.getResources().getStringArray(R.array.setting_speech_language_entry_child_dialect);
        // Translation codes are checked first, so a code found in both arrays is saved only as a
        // translation; a code found in neither saves nothing here.
        if (speechController.containsCode(translates, which)) {
            RunConfig.setLastSpeechLanguageTranslate(which);
        } else if (speechController.containsCode(dialects, which)) {
            RunConfig.setLastSpeechLanguageDialects(which);
        }
        speechController.onLanguageSelected(dialog,which);
    }
}
