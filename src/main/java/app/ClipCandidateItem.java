/*
 * Toggle row for showing clipboard content among candidates. Its initial state mirrors the stored
 * setting; each toggle rewrites the summary to the matching on or off text and saves the new
 * value.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;

class ClipCandidateItem extends ToggleItem
{
    final ClipBoardSettingsPanel panel;
    
    ClipCandidateItem(ClipBoardSettingsPanel panel, View root, int id, int title, int toggleOnSummary,
                      int toggleOffSummary, int enabledTextColor, int disableTextColor, IClipBoardViewCallBack call)
    {
        super(root, id, title, toggleOnSummary, toggleOffSummary, enabledTextColor, disableTextColor, call);
        this.panel = panel;
    }
    
    @Override
    boolean isSettingOn()
    {
        // Called from the ToggleItem constructor before panel is assigned, so it reads only the
        // stored setting.
        return Settings.isClipBoardCandidateShow();
    }
    
    @Override
    void onToggled(boolean isChecked)
    {
        // 候选展示开关切换，更新底下摘要内容
        summaryView
                        .setText(isChecked ? dst.clip_settings_sumon_showcandi
                                        : dst.clip_settings_sumoff_showcandi);
        Settings.setClipBoardCandidateShow(isChecked);
        
    }
}
