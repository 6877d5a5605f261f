/*
 * Master clipboard toggle row. Switching it saves the setting, then passes the new state on to the
 * dependent rows, the manage row, and through the callback to the clipboard listener.
 */
package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;

class ClipSwitchItem extends ToggleItem
{
    final ClipBoardSettingsPanel panel;
    
    ClipSwitchItem(ClipBoardSettingsPanel panel, View root, int id, int title, int toggleOnSummary,
                   int toggleOffSummary, int enabledTextColor, int disableTextColor, IClipBoardViewCallBack call)
    {
        super(root, id, title, toggleOnSummary, toggleOffSummary, enabledTextColor, disableTextColor, call);
        this.panel = panel;
        
    }
    
    @Override
    boolean isSettingOn()
    {
        return Settings.isClipboardEnable();
    }
    
    @Override
    void onToggled(boolean isChecked)
    {
        // Saved first so the callback's refresh and later reads already see the new value.
        Settings.setClipboardEnable(isChecked);
        // 剪贴板开关切换，更新底下摘要内容
        summaryView.setText(isChecked ? dst.enabled : dst.disabled);
        if (isChecked)
        {
            ToastUtils.show(panel.context, dst.clipboard_enabled, false);
        }
        panel.filterItem.setEnabledState(isChecked);
        panel.candidateItem.setEnabledState(isChecked);
        // When turned on, the dependents' boxes are reset to their stored settings, overriding
        // what setEnabledState just showed.
        if (isChecked)
        {
            panel.filterItem.setChecked(Settings.isClipBoardFilterSettingOpen());
            panel.candidateItem.setChecked(Settings.isClipBoardCandidateShow());
        }
        // 启用或关闭 剪贴板项
        panel.updateEnabled(isChecked);
        // Starts or stops the clipboard listener and refreshes the open clipboard view.
        panel.callBack.updateClipBoardStatus(isChecked);
    }
}
