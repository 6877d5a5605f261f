package app;

import android.content.DialogInterface;

/**
 * A group of the speech language dialog (translation, dialects) is opened: counted by its position.
 */
class LanguageSwitchListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;

    LanguageSwitchListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatCollector.collectOp("FT25006", "d_group", String.valueOf(which));
    }
}
