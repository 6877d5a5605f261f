package app;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * While dragging, the preview and the default checkbox update live. The size is saved only when
 * the finger is released.
 */
class FontSizeSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    final FontSizeSettingView settingView;
    final CheckBox defaultCheck;
    final int defaultIndex;
    final int saveValue;
    final float textRatio;
    final TextView textView;
    final int values[];

    FontSizeSeekListener(FontSizeSettingView fontsizesettingview, int ai[], int i, TextView textview, float f, CheckBox checkbox, int j)
    {
        settingView = fontsizesettingview;
        values = ai;
        saveValue = i;
        textView = textview;
        textRatio = f;
        defaultCheck = checkbox;
        defaultIndex = j;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        textView.setTextSize(0, (float)values[i] * textRatio / 100F);
        CheckBox checkbox = defaultCheck;
        boolean flag1;
        if(i == defaultIndex)
            flag1 = true;
        else
            flag1 = false;
        // Checking the box from here runs FontSizeCheckListener, which saves the default size at
        // once.
        checkbox.setChecked(flag1);
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
        int i = seekbar.getProgress();
        int j = values[i];
        // No write happens when the released value equals the size already stored.
        if(j != settingView.settings.getCandidateTextSize())
            settingView.settings.setCandidateTextSize(j);
    }
}
