/*
 * Applies a key size on every progress change, whether from the user or from code. It syncs the
 * default checkbox, stores values[progress], then relays out and refreshes through the controller.
 * Progress must stay within the bounds of values.
 */
package app;

import android.widget.CheckBox;
import android.widget.SeekBar;

class KeySizeSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final FontSizeSettingView settingView;
    final CheckBox defaultCheck;
    final int defaultIndex;
    final float values[];

    KeySizeSeekListener(FontSizeSettingView settingView, int defaultIndex, CheckBox defaultCheck, float values[])
    {
        this.settingView = settingView;
        this.defaultIndex = defaultIndex;
        this.defaultCheck = defaultCheck;
        this.values = values;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Checking the box runs KeySizeCheckListener only if the box was unchecked before; that
        // listener stores the default size again.
        if(progress != defaultIndex)
            defaultCheck.setChecked(false);
        else
            defaultCheck.setChecked(true);
        settingView.settings.setKeySize(values[progress]);
        settingView.controller.relayout();
        settingView.controller.refresh(0x100080, null);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
