/*
 * Toggle row bound to the stored clipboard filter setting. Its initial check comes from that
 * setting; each toggle updates the summary to the matching on or off text and saves the new value.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;

class ClipFilterItem extends ToggleItem
{
    final ClipBoardSettingsPanel panel;
    
    ClipFilterItem(ClipBoardSettingsPanel panel, View root, int id, int title, int toggleOnSummary,
                   int toggleOffSummary, int enabledTextColor, int disableTextColor, IClipBoardViewCallBack call)
    {
        super(root, id, title, toggleOnSummary, toggleOffSummary, enabledTextColor, disableTextColor, call);
        this.panel = panel;
    }
    
    @Override
    boolean isSettingOn()
    {
        // Runs during the ToggleItem constructor, before panel is set.
        return Settings.isClipBoardFilterSettingOpen();
    }
    
    @Override
    void onToggled(boolean isChecked)
    {
        // 过滤开关切换，更新底下摘要内容
        summaryView
                        .setText(isChecked ? dst.clip_settings_sumon_filtertaobao
                                        : dst.clip_settings_sumoff_filtertaobao);
        Settings.setClipBoardFilterSettingOpen(isChecked);
    }
}
