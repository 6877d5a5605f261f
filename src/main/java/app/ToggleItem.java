/*
 * Base for a settings row made of a title, a summary and a checkbox. It keeps its own checked
 * flag, seeded from the subclass's isSettingOn. A click on the row or the box flips the flag and
 * passes the new value to onToggled. setEnabledState greys the row out and shows it unchecked
 * without losing the flag.
 */
package app;

import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;

abstract class ToggleItem
    implements View.OnClickListener
{
    private final FrameLayout container;
    
    private final TextView titleView;
    
    public final TextView summaryView;
    
    private final CheckBox checkBox;
    
    @StringRes
    private final int titleResId;
    
    @StringRes
    private final int summaryResId;
    
    private boolean enabledState = true;
    
    private final @ColorInt
    int enabledColor;
    
    private final @ColorInt
    int disabledColor;
    
    private boolean checked;
    
    ToggleItem(View root, @IdRes int id, @StringRes int title, @StringRes int toggleOnSummary,
               @StringRes int toggleOffSummary, @ColorInt int enabledColor, @ColorInt int disabledColor,
               IClipBoardViewCallBack call)
    {
        container = (FrameLayout)root.findViewById(id);
        container.setOnClickListener(this);
        titleView = (TextView)container.findViewById(ResourceIds.speech_setting_item_title); // 标题
        titleView.setText(title);
        summaryView = (TextView)container.findViewById(ResourceIds.speech_setting_item_summary); // 摘要说明
        checkBox = (CheckBox)container.findViewById(ResourceIds.speech_setting_checkbox); // 指示选中状态的CheckBox
        checkBox.setOnClickListener(this);
        // titleResId holds the summary shown when on, and summaryResId the one shown when off.
        this.titleResId = toggleOnSummary;
        this.summaryResId = toggleOffSummary;
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
        // Calls the subclass override while the subclass's own fields are still unset, so
        // overrides must not use them.
        checked = isSettingOn();
        summaryView.setText(checked ? titleResId : summaryResId);
        checkBox.setChecked(enabledState && checked);
    }
    
    @Override
    public void onClick(View v)
    {
        // Row and box share this handler; a disabled view delivers no clicks, so toggles only
        // happen while the row is enabled.
        checked = !checked;
        checkBox.setChecked(checked);
        onToggled(checked);
    }
    
    public void setChecked(boolean checked)
    {
        // Changes only what the box shows; the flag that clicks flip stays as it was.
        checkBox.setChecked(checked);
    }
    
    protected void setEnabledState(boolean enable)
    {
        this.enabledState = enable;
        container.setEnabled(enable);
        checkBox.setEnabled(enable);
        // A disabled row always shows unchecked, e.g. flag true with enable false shows an empty
        // box, and re-enabling shows it checked again.
        checkBox.setChecked(enable && checked);
        summaryView.setEnabled(enable);
        titleView.setTextColor(enable ? enabledColor : disabledColor);
    }
    
    abstract void onToggled(boolean on);
    
    abstract boolean isSettingOn();
}
