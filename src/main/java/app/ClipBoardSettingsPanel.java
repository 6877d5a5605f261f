/*
 * Builds the clipboard settings content shown in a dialog: a manage row that opens the management
 * page, and three toggle rows made of a master switch plus two dependent options. The view is
 * inflated on the first getView and cached. The toggle rows read and write the stored settings
 * themselves, and the master switch calls back into this panel to enable or disable the dependents
 * and the manage row. Fields set up in getView stay null until it has run, so updateEnabled and
 * the item fields need it first.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;

public class ClipBoardSettingsPanel
    implements View.OnClickListener
{
    private View rootView;
    
    private View manageView;
    
    private TextView titleText;
    
    private TextView summaryText;
    
    private ToggleItem switchItem;
    
    final Context context;
    
    final IClipBoardViewCallBack callBack;
    
    /**
     * Title colour for enabled toggle rows, handed to every item; disabledTextColor is its
     * counterpart.
     */
    private final int enabledTextColor;
    
    private final int disabledTextColor;
    
    /**
     * 复制板过滤项，复制板总开关处于关的状态下不可用
     */
    ToggleItem filterItem;
    
    /**
     * 直接展示在候选词项，复制板总开关处于关的状态下不可用
     */
    ToggleItem candidateItem;
    
    ClipBoardSettingsPanel(Context context, IClipBoardViewCallBack callBack)
    {
        this.context = context;
        this.callBack = callBack;
        enabledTextColor = Color.parseColor("#ff333333");
        disabledTextColor = Color.parseColor("#ff999999");
    }
    
    public View getView()
    {
        // Inflated once; later calls return the same tree without recreating listeners or items.
        if (rootView == null)
        {
            rootView = LayoutInflater.from(context).inflate(Layout.clipboard_settings, null);
            manageView = rootView.findViewById(ResourceIds.clip_manage);
            
            titleText = (TextView)rootView.findViewById(ResourceIds.clip_manage_title); // 标题
            summaryText = (TextView)rootView.findViewById(ResourceIds.clip_manage_summary); // 摘要说明
            
            manageView.setOnClickListener(this);
            // Each ToggleItem constructor calls isSettingOn, so every row shows its stored state
            // as soon as it is created.
            switchItem =
                            new ClipSwitchItem(this, rootView, ResourceIds.clip_switch, dst.menu_clipboard_text,
                                               dst.enabled, dst.disabled,
                                               enabledTextColor, disabledTextColor, callBack);
            filterItem =
                            new ClipFilterItem(this, rootView, ResourceIds.clip_taokouling,
                                               dst.clip_settings_title_filtertaobao,
                                               dst.clip_settings_sumon_filtertaobao,
                                               dst.clip_settings_sumoff_filtertaobao,
                                               enabledTextColor, disabledTextColor, callBack);
            candidateItem =
                            new ClipCandidateItem(this, rootView, ResourceIds.clip_showcandi,
                                                  dst.clip_settings_title_showcandi,
                                                  dst.clip_settings_sumon_showcandi,
                                                  dst.clip_settings_sumoff_showcandi,
                                                  enabledTextColor, disabledTextColor, callBack);
            // The dependents start enabled only when the master setting is on; while it is off
            // they show unchecked but keep their stored values.
            filterItem.setEnabledState(Settings.isClipboardEnable());
            candidateItem.setEnabledState(Settings.isClipboardEnable());
        }
        return rootView;
    }
    
    @Override
    public void onClick(View v)
    {
        // Only the manage row is registered with this listener; the toggle rows handle their own
        // clicks.
        if (v.getId() == ResourceIds.clip_manage && callBack != null)
            callBack.jumpToManagerPage();
    }
    
    final void updateEnabled(boolean enable)
    {
        // 启用或关闭 剪贴板项
        manageView.setEnabled(enable);
        // Colours here come from resources, not from the two colours passed to the toggle rows.
        titleText.setTextColor(enable ? context.getResources().getColor(R.color.emction_custom_btn_normal) : context
                        .getResources().getColor(R.color.emction_custom_btn_disable));
        
        summaryText.setTextColor(enable ? context.getResources().getColor(R.color.no_voice_tip_text_color) : context
                        .getResources().getColor(R.color.no_voice_tip_text_disable_color));
    }
}
