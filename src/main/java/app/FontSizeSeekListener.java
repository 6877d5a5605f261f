/*
 * Keeps the candidate font-size preview and the default checkbox in step with the seek bar on
 * every move. It writes the chosen size to settings only when the thumb is released. Progress is
 * an index into values, the sizes parsed from resources.
 */
package app;

import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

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

    FontSizeSeekListener(FontSizeSettingView settingView, int values[], int savedValue, TextView textView, float textRatio, CheckBox defaultCheck, int defaultIndex)
    {
        this.settingView = settingView;
        this.values = values;
        saveValue = savedValue;
        this.textView = textView;
        this.textRatio = textRatio;
        this.defaultCheck = defaultCheck;
        this.defaultIndex = defaultIndex;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Each size is a percentage of textRatio in pixels. For example, an entry of 110 with a
        // ratio of 40 gives 44px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, values[progress] * textRatio / 100F);
        // If this changes the box to checked, FontSizeCheckListener runs and stores the default
        // size. Moving off the default only unchecks the box.
        defaultCheck.setChecked(progress == defaultIndex);
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();
        int value = values[progress];
        // No write happens when the released value equals the size already stored.
        if(value != settingView.settings.getCandidateTextSize())
            settingView.settings.setCandidateTextSize(value);
    }
}
