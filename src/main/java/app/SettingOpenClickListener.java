/*
 * Opens the settings screen launched with code 16640 from the user-correction row of the speech
 * settings dialog, then closes that dialog and records an op.
 */
package app;

import android.app.Dialog;
import android.view.View;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

class SettingOpenClickListener implements View.OnClickListener {
    final SpeechSettingController controller;
    final Dialog dialog;

    SettingOpenClickListener(SpeechSettingController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        SettingLauncher.launch(controller.context, 16640);

        dialog.dismiss();
        // Unlike the other rows, this op is recorded without an isSpecialShowType check.
        StatCollector.collectOp("FT25019", "d_click", "5");
    }
}
