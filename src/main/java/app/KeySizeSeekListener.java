package app;

import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * Unlike candidate size, the key size is saved and the keyboard refreshed on every progress
 * change, including changes made in code.
 */
class KeySizeSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final FontSizeSettingView settingView;
    final CheckBox defaultCheck;
    final int defaultIndex;
    final float values[];

    KeySizeSeekListener(FontSizeSettingView fontsizesettingview, int i, CheckBox checkbox, float af[])
    {
        settingView = fontsizesettingview;
        defaultIndex = i;
        defaultCheck = checkbox;
        values = af;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Checking the box runs KeySizeCheckListener, which sets this same progress again.
        if(i != defaultIndex)
            defaultCheck.setChecked(false);
        else
            defaultCheck.setChecked(true);
        settingView.settings.setKeySize(values[i]);
        settingView.controller.relayout();
        settingView.controller.refresh(0x100080, null);
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
