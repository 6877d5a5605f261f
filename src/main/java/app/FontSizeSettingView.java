package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.UserDefGridView;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.KeyCapitalAdapter;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * Builds the font-size page with three sections: candidate text size, key size and key capital
 * style. Changes are written to settings and pushed through InputController.
 */
public class FontSizeSettingView
{

    InputController controller;
    private Context context;
    FloatSettings settings;
    private View rootView;

    public FontSizeSettingView(Context context1, FloatSettings floatsettings, InputController inputcontroller)
    {
        context = context1;
        settings = floatsettings;
        controller = inputcontroller;
        initViews();
    }

    /**
     * Uses exact float equality and returns -1 for null, empty or no match. The saved key size
     * must equal a table entry exactly.
     */
    private static int indexOfValue(float f, float af[])
    {
        if(af == null || af.length == 0)
            return -1;
        int i = af.length;
        for(int j = 0; j < i; j++)
            if(af[j] == f)
                return j;

        return -1;
    }

    private void initViews()
    {
        rootView = LayoutInflater.from(context).inflate(Layout.adjust_font_size, null);
        setupFontSizeViews();
        setupKeySizeViews();
        setupKeyCapitalViews();
    }

    private void setupFontSizeViews()
    {
        String as[] = context.getResources().getStringArray(R.array.candidate_text_size_entry_values);
        int ai[] = CalculateUtils.strArrayToIntArray(as);
        float f = DisplayUtils.getFitCandidateFontSize(context);
        // The middle entry counts as the default. Both 5 entries and 4 entries give index 2.
        int i = ai.length / 2;
        // Base preview size in pixels. Stored sizes are percentages of it, so 120 with a base of
        // 40 shows 48px. Unit 0 in setTextSize is pixels.
        float f1 = DisplayUtils.getCandidateTextRatio(context) * (1.0F * f);
        CheckBox checkbox = (CheckBox)rootView.findViewById(ResourceIds.font_size_candidate_preview_checkbox);
        TextView textview = (TextView)rootView.findViewById(ResourceIds.font_size_candidate_preview_text);
        SeekBar seekbar = (SeekBar)rootView.findViewById(ResourceIds.font_size_candidate_preview_seekbar);
        seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_style));
        seekbar.setThumb(context.getResources().getDrawable(R.drawable.progress_bar_slider));
        seekbar.setThumbOffset(0);
        // One step per entry, so progress is always an index into the values array.
        seekbar.setMax(-1 + as.length);
        int j = settings.getCandidateTextSize();
        int k = CalculateUtils.getIntArrayPos(j, ai);
        // The checkbox is only unchecked here, never checked. When the saved size is the middle
        // entry, the layout's own state stays.
        if(k != i)
            checkbox.setChecked(false);
        seekbar.setProgress(k);
        textview.setTextSize(0, f1 * (float)j / 100F);
        // The listeners are attached after setProgress, so setting up the slider does not write
        // the size back.
        seekbar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, ai, j, textview, f1, checkbox, i));
        checkbox.setOnCheckedChangeListener(new FontSizeCheckListener(this, seekbar, i, textview, ai, f1));
    }

    private void setupKeyCapitalViews()
    {
        UserDefGridView userdefgridview = (UserDefGridView)rootView.findViewById(ResourceIds.setting_key_capital_gridview);
        String as[] = new String[3];
        as[0] = context.getString(dst.setting_key_capital_big);
        as[1] = context.getString(dst.setting_key_capital_small);
        as[2] = context.getString(dst.setting_key_capital_default);
        KeyCapitalAdapter keycapitaladapter = new KeyCapitalAdapter(context, as);
        userdefgridview.setAdapter(keycapitaladapter);
        userdefgridview.setOnItemClickListener(new KeyCapitalClickListener(this, keycapitaladapter));
        // The stored selection is set on the adapter directly, so the click listener does not run
        // at setup.
        keycapitaladapter.setClickPostion(Settings.getKeyCapitalType());
    }

    private void setupKeySizeViews()
    {
        String as[] = context.getResources().getStringArray(R.array.key_font_size_entry_values_for_high);
        float af[] = new float[as.length];
        for(int i = 0; i < as.length; i++)
            af[i] = ConvertUtils.getFloat(as[i]);

        int j = af.length / 2;
        SeekBar seekbar = (SeekBar)rootView.findViewById(ResourceIds.setting_key_size_seekbar);
        seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_style));
        seekbar.setThumb(context.getResources().getDrawable(R.drawable.progress_bar_slider));
        seekbar.setThumbOffset(0);
        CheckBox checkbox = (CheckBox)rootView.findViewById(ResourceIds.setting_key_size_default_checkbox);
        // This listener is attached before setProgress, so setup already runs it. That saves the
        // current key size and refreshes the keyboard.
        seekbar.setOnSeekBarChangeListener(new KeySizeSeekListener(this, j, checkbox, af));
        int k = indexOfValue(settings.getKeySize(), af);
        if(k != j)
            checkbox.setChecked(false);
        else
            checkbox.setChecked(true);
        seekbar.setProgress(k);
        checkbox.setOnCheckedChangeListener(new KeySizeCheckListener(this, seekbar, j, af));
    }

    public View getView()
    {
        return rootView;
    }
}
