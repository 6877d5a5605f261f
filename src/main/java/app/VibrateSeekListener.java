package app;

import android.widget.SeekBar;

import com.iflytek.common.util.system.VibrateUtils;

/**
 * The vibration slider of VibrateSettingView: every change stores the level, and letting go
 * vibrates once at it so the user feels the new strength.
 */
class VibrateSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VibrateSettingView settingView;

    VibrateSeekListener(VibrateSettingView vibratesettingview) {
        settingView = vibratesettingview;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        settingView.settings.setVibrateLevel(i);
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        VibrateUtils.vibrateKeyDown(settingView.context, -1, seekbar.getProgress());
    }
}
