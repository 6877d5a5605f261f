package app;

import android.content.DialogInterface;

/**
 * The command guide's button: the guide closes; opened from the settings dialog, its dismissal is reported.
 */
class CommandGuideConfirmListener implements DialogInterface.OnClickListener {
    final SpeechSettingController controller;
    final boolean isShowCommand;

    CommandGuideConfirmListener(SpeechSettingController controller, boolean isShowCommand) {
        this.controller = controller;
        this.isShowCommand = isShowCommand;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isShowCommand) {
            controller.onCancel(dialog);
        }
    }
}
