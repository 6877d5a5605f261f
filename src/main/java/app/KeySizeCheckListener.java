/*
 * Restores the default key size when the default checkbox becomes checked. It moves the seek bar
 * to the middle index, stores that size and relays out through the controller. Unchecking does
 * nothing.
 */
package app;

import android.widget.CompoundButton;
import android.widget.SeekBar;

class KeySizeCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FontSizeSettingView settingView;
    final int defaultIndex;
    final SeekBar seekBar;
    final float values[];

    KeySizeCheckListener(FontSizeSettingView settingView, SeekBar seekBar, int defaultIndex, float values[])
    {
        this.settingView = settingView;
        this.seekBar = seekBar;
        this.defaultIndex = defaultIndex;
        this.values = values;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            // Unless the bar is already at the default, this also runs KeySizeSeekListener, which
            // stores the same size and relays out a second time.
            seekBar.setProgress(defaultIndex);
            settingView.settings.setKeySize(values[defaultIndex]);
            settingView.controller.relayout();
        }
    }
}
