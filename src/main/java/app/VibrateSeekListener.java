package app;

import android.widget.SeekBar;

import com.iflytek.common.util.system.VibrateUtils;

/**
 * The vibration slider of VibrateSettingView: every change stores the level, and letting go
 * vibrates once at it so the user feels the new strength.
 */
class VibrateSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VibrateSettingView settingView;

    VibrateSeekListener(VibrateSettingView settingView) {
        this.settingView = settingView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        settingView.settings.setVibrateLevel(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        VibrateUtils.vibrateKeyDown(settingView.context, -1, seekBar.getProgress());
    }
}
