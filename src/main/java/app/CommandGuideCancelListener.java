package app;

import android.content.DialogInterface;

/**
 * The command guide cancelled; opened from the settings dialog, its dismissal is reported.
 */
class CommandGuideCancelListener implements DialogInterface.OnCancelListener {
    final SpeechSettingController controller;
    final boolean isShowCommand;

    CommandGuideCancelListener(SpeechSettingController controller, boolean isShowCommand) {
        this.controller = controller;
        this.isShowCommand = isShowCommand;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (isShowCommand) {
            controller.onCancel(dialog);
        }
    }
}
