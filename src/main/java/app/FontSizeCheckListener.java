package app;

import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Checking the box snaps the slider to the middle entry and saves that size. Unchecking does
 * nothing.
 */
class FontSizeCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FontSizeSettingView settingView;
    final int defaultIndex;
    final SeekBar seekBar;
    final float textRatio;
    final TextView textView;
    final int values[];

    FontSizeCheckListener(FontSizeSettingView fontsizesettingview, SeekBar seekbar, int i, TextView textview, int ai[], float f)
    {
        settingView = fontsizesettingview;
        seekBar = seekbar;
        defaultIndex = i;
        textView = textview;
        values = ai;
        textRatio = f;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            // This runs FontSizeSeekListener, which checks the box again. The box is already
            // checked, so this listener is not called a second time.
            seekBar.setProgress(defaultIndex);
            textView.setTextSize(0, (float)values[defaultIndex] * textRatio / 100F);
            settingView.settings.setCandidateTextSize(values[defaultIndex]);
        }
    }
}
