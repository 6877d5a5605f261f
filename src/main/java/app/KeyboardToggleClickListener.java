/*
 * Makes a click anywhere on the keyboard-mode row invert its checkbox, which then fires the
 * checkbox's own change listener.
 */
package app;

import android.view.View;

class KeyboardToggleClickListener implements View.OnClickListener {
    final SpeechSettingController controller;

    KeyboardToggleClickListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The box is null when the row was hidden or its layout has no checkbox.
        if (controller.keyboardCheckBox != null) {
            controller.keyboardCheckBox.setChecked(!controller.keyboardCheckBox.isChecked());
        }
    }
}
