/*
 * Inflates one layout and wires each control to a listener object that holds a back-reference to
 * this view. Those listeners read and write the package fields settings and controller. The
 * constructor does all setup, so getView returns a wired view. Each size section maps a seek bar
 * position to an index in a resource array and treats the middle index as the default that its
 * checkbox stands for.
 */
package app;

import android.content.Context;
import android.util.TypedValue;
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

    public FontSizeSettingView(Context context, FloatSettings settings, InputController controller)
    {
        this.context = context;
        this.settings = settings;
        this.controller = controller;
        initViews();
    }

    /**
     * Linear search with exact float equality, so the stored key size must match an array entry
     * exactly. It returns the first match, or -1 for a null array, an empty array or no match. For
     * example, 1.0 in {0.8, 1.0, 1.2} gives 1.
     */
    private static int indexOfValue(float value, float values[])
    {
        if(values == null || values.length == 0)
            return -1;
        int count = values.length;
        for(int index = 0; index < count; index++)
            if(values[index] == value)
                return index;

        return -1;
    }

    /**
     * rootView must be set before the three setup methods run, since each one looks up its widgets
     * in it.
     */
    private void initViews()
    {
        rootView = LayoutInflater.from(context).inflate(Layout.adjust_font_size, null);
        setupFontSizeViews();
        setupKeySizeViews();
        setupKeyCapitalViews();
    }

    private void setupFontSizeViews()
    {
        String entries[] = context.getResources().getStringArray(R.array.candidate_text_size_entry_values);
        int sizes[] = CalculateUtils.strArrayToIntArray(entries);
        float fitFontSize = DisplayUtils.getFitCandidateFontSize(context);
        // The middle entry is the default: 5 sizes give index 2, and 4 sizes also give 2.
        int defaultIndex = sizes.length / 2;
        // Base preview size in pixels. Stored sizes are percentages of it, so 120 with a base of
        // 40 shows 48px. setTextSize is given pixels (COMPLEX_UNIT_PX).
        float baseTextSize = DisplayUtils.getCandidateTextRatio(context) * fitFontSize;
        CheckBox checkbox = rootView.findViewById(ResourceIds.font_size_candidate_preview_checkbox);
        TextView textview = rootView.findViewById(ResourceIds.font_size_candidate_preview_text);
        SeekBar seekbar = rootView.findViewById(ResourceIds.font_size_candidate_preview_seekbar);
        seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_style));
        seekbar.setThumb(context.getResources().getDrawable(R.drawable.progress_bar_slider));
        seekbar.setThumbOffset(0);
        // Progress runs from 0 to entries.length - 1, so each position is exactly one index into
        // sizes.
        seekbar.setMax(-1 + entries.length);
        int savedSize = settings.getCandidateTextSize();
        // This is the position of the stored size in sizes. When it equals the default, the
        // checkbox keeps the state the layout gave it.
        int savedIndex = CalculateUtils.getIntArrayPos(savedSize, sizes);
        if(savedIndex != defaultIndex)
            checkbox.setChecked(false);
        // This runs before the listeners are attached, so neither the restored progress nor the
        // checkbox change above writes settings.
        seekbar.setProgress(savedIndex);
        // The preview uses savedSize directly, so it shows the stored value before any move.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * savedSize / 100F);
        seekbar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, sizes, savedSize, textview, baseTextSize, checkbox, defaultIndex));
        checkbox.setOnCheckedChangeListener(new FontSizeCheckListener(this, seekbar, defaultIndex, textview, sizes, baseTextSize));
    }

    private void setupKeyCapitalViews()
    {
        UserDefGridView gridView = rootView.findViewById(ResourceIds.setting_key_capital_gridview);
        // The labels are ordered big, small, default, so grid positions 0, 1 and 2 are the values
        // KeyCapitalClickListener stores as the capital type.
        String labels[] = new String[3];
        labels[0] = context.getString(dst.setting_key_capital_big);
        labels[1] = context.getString(dst.setting_key_capital_small);
        labels[2] = context.getString(dst.setting_key_capital_default);
        KeyCapitalAdapter adapter = new KeyCapitalAdapter(context, labels);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new KeyCapitalClickListener(this, adapter));
        // Highlights the stored type; after this, KeyCapitalClickListener keeps the highlight in
        // step.
        adapter.setClickPostion(Settings.getKeyCapitalType());
    }

    private void setupKeySizeViews()
    {
        // Entries are parsed to floats in order, so seek bar position i maps to sizes[i].
        String entries[] = context.getResources().getStringArray(R.array.key_font_size_entry_values_for_high);
        float sizes[] = new float[entries.length];
        for(int i = 0; i < entries.length; i++)
            sizes[i] = ConvertUtils.getFloat(entries[i]);

        int defaultIndex = sizes.length / 2;
        SeekBar seekbar = rootView.findViewById(ResourceIds.setting_key_size_seekbar);
        seekbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_style));
        seekbar.setThumb(context.getResources().getDrawable(R.drawable.progress_bar_slider));
        seekbar.setThumbOffset(0);
        CheckBox checkbox = rootView.findViewById(ResourceIds.setting_key_size_default_checkbox);
        // Unlike the font-size section, this listener is attached before the saved progress is
        // applied. Restoring a non-zero position therefore also stores the key size and relays out
        // through the controller.
        seekbar.setOnSeekBarChangeListener(new KeySizeSeekListener(this, defaultIndex, checkbox, sizes));
        int savedIndex = indexOfValue(settings.getKeySize(), sizes);
        if(savedIndex != defaultIndex)
            checkbox.setChecked(false);
        else
            checkbox.setChecked(true);
        seekbar.setProgress(savedIndex);
        // Attached last, so the setChecked calls above do not trigger a reset to the default.
        checkbox.setOnCheckedChangeListener(new KeySizeCheckListener(this, seekbar, defaultIndex, sizes));
    }

    public View getView()
    {
        return rootView;
    }
}
