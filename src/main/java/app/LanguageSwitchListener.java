package app;

import android.content.DialogInterface;

/**
 * Told when a group of the speech language dialog (translation, dialects) is opened. The dialog
 * expands the group itself; nothing else needs doing here.
 */
class LanguageSwitchListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    LanguageSwitchListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
