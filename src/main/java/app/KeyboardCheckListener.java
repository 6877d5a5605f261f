/*
 * Marks the owning controller's settings as changed whenever the keyboard-mode checkbox flips,
 * whether by a direct tap or through the row click handler.
 */
package app;

import android.widget.CompoundButton;

class KeyboardCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SpeechSettingController controller;

    KeyboardCheckListener(SpeechSettingController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        controller.settingChanged = true;
    }
}
