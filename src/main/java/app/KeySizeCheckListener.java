package app;

import android.widget.CompoundButton;
import android.widget.SeekBar;

/**
 * Checking the box snaps the slider to the middle entry and saves that size. Unchecking leaves the
 * size as it is.
 */
class KeySizeCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FontSizeSettingView settingView;
    final int defaultIndex;
    final SeekBar seekBar;
    final float values[];

    KeySizeCheckListener(FontSizeSettingView fontsizesettingview, SeekBar seekbar, int i, float af[])
    {
        settingView = fontsizesettingview;
        seekBar = seekbar;
        defaultIndex = i;
        values = af;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            // If the progress actually changes, KeySizeSeekListener also runs and saves and
            // refreshes once more.
            seekBar.setProgress(defaultIndex);
            settingView.settings.setKeySize(values[defaultIndex]);
            settingView.controller.relayout();
        }
    }
}
