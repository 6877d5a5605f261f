/*
 * Resets the candidate text size to its default when the default checkbox becomes checked. It
 * moves the seek bar to the default index, resizes the preview text in pixels and stores the
 * default size. Unchecking does nothing.
 */
package app;

import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final FontSizeSettingView settingView;
    final int defaultIndex;
    final SeekBar seekBar;
    final float textRatio;
    final TextView textView;
    final int values[];

    FontSizeCheckListener(FontSizeSettingView settingView, SeekBar seekBar, int defaultIndex, TextView textView, int values[], float textRatio)
    {
        this.settingView = settingView;
        this.seekBar = seekBar;
        this.defaultIndex = defaultIndex;
        this.textView = textView;
        this.values = values;
        this.textRatio = textRatio;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(isChecked)
        {
            // Moving the bar also runs FontSizeSeekListener.onProgressChanged, which checks this
            // box again; the box is already checked, so no second callback follows.
            seekBar.setProgress(defaultIndex);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, values[defaultIndex] * textRatio / 100F);
            settingView.settings.setCandidateTextSize(values[defaultIndex]);
        }
    }
}
