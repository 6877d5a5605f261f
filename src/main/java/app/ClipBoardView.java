/*
 * Displays the clipboard history as a tappable list inside the popup and reacts to user actions on
 * it. Data goes from the data manager's getAllData to onFinish, which may run off the UI thread.
 * The list is therefore copied and posted through ClipBoardViewHandler to updateClipList and
 * refreshView. The view also serves as the adapter's data source, commits a tapped entry through
 * the callback, confirms deletion on long press and opens the settings dialog. While the master
 * setting is off, the list is replaced by a prompt and an enable button.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardViewCallBack;

import java.util.ArrayList;
import java.util.List;

public class ClipBoardView extends FrameLayout
    implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
    ClipDataSource, IClipBoardDataChangedListener
{
    private Context context;
    
    private IClipBoardViewCallBack callBack;
    
    /**
     * Package-visible so ClipDeleteListener can ask it to remove an entry.
     */
    IClipBoardDataManager dataManager;
    
    private ImageView backButton;
    
    private ListView listView;
    
    private ClipBoardViewHandler handler;
    
    private ClipBoardAdapter adapter;
    
    private ImageButton manageButton;
    
    private TextView firstPromptText, countText;
    
    private Button enableButton;
    
    /**
     * Null until the first load finishes; getCount and getItem treat null as empty.
     */
    private List<String> clipDataList;
    
    public ClipBoardView(Context context, IClipBoardViewCallBack callBack, IClipBoardDataManager dataManager)
    {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.dataManager = dataManager;
        // Created here, so it runs messages on the looper of the thread building the view, and
        // posted updates run there.
        this.handler = new ClipBoardViewHandler(this);
        // A fixed size is set only when both callback dimensions are non-zero; the callback
        // reports 0 without a panel host, and the layout params are then left unset.
        if (callBack != null && callBack.getInputWidth() != 0 && callBack.getDisplayHeight() != 0)
        {
            this.setLayoutParams(new LayoutParams(callBack.getInputWidth(), callBack.getDisplayHeight()));
        }
        View view = LayoutInflater.from(this.context).inflate(Layout.clipboard_menu, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        
        backButton = view.findViewById(ResourceIds.clipboard_menu_back_btn);
        backButton.setOnClickListener(this);
        countText = view.findViewById(ResourceIds.clipboard_menu_list_count_tv);
        manageButton = view.findViewById(ResourceIds.clipboard_menu_manager);
        manageButton.setOnClickListener(this);
        enableButton = view.findViewById(ResourceIds.btn_clip_enable);
        enableButton.setOnClickListener(this);
        
        listView = view.findViewById(ResourceIds.clipboard_expand_list_view);
        adapter = new ClipBoardAdapter(context, this);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        
        // 第一次使用的提示
        firstPromptText = view.findViewById(ResourceIds.clipboard_menu_first_prompt);
        this.addView(view);
        
        // The night overlay is added after the content so it draws on top, using the same
        // full-size parameters with zero vertical margins.
        if (callBack != null && callBack.isNightModeEnable())
        {
            ImageView nightView = new ImageView(context);
            nightView.setBackgroundColor(0x881F1F1F);
            LayoutParams nightParams = new LayoutParams(params.width, params.height);
            nightParams.leftMargin = params.leftMargin;
            nightParams.rightMargin = params.rightMargin;
            nightParams.topMargin = 0;
            nightParams.bottomMargin = 0;
            nightView.setLayoutParams(nightParams);
            this.addView(nightView);
        }
        // Loads asynchronously; results arrive through onFinish.
        loadData();
        // The back button's accessibility description is set one second after construction,
        // through the handler.
        handler.sendEmptyMessageDelayed(ClipBoardViewHandler.MSG_UPDATE_BACK_DESCRIPTION, 1000);
    }
    
    private void loadData()
    {
        dataManager.getAllData(this);
    }
    
    public void refreshView()
    {
        // Master switch off: hide the list and counter, and show the first-use prompt and the
        // enable button.
        if (!Settings.isClipboardEnable())
        {
            listView.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            firstPromptText.setVisibility(View.VISIBLE);
            enableButton.setVisibility(View.VISIBLE);
        }
        else
        {
            listView.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            firstPromptText.setVisibility(View.GONE);
            enableButton.setVisibility(View.GONE);
            if (clipDataList.size() == 0)
            {
                countText.setText("");
            }
            else
            {
                // The counter shows the size over a fixed 100, e.g. 37 entries give "（37/100）". It
                // switches to the max colour only when the size equals
                // ClipBoardDataManager.MAX_COUNT.
                countText.setText("（" + clipDataList.size() + "/100）");
                if (clipDataList.size() == ClipBoardDataManager.MAX_COUNT)
                {
                    countText.setTextColor(getResources().getColor(R.color.clipboard_menu_list_count_max_tv));
                }
                else
                {
                    countText.setTextColor(getResources().getColor(R.color.clipboard_menu_list_count_tv));
                }
            }
            // The adapter reads through getCount and getItem, so notifying after the list
            // reference changes redraws with the new data.
            adapter.notifyDataSetChanged();
        }
    }
    
    public void commitData(final String data)
    {
        if (callBack != null)
        {
            // The entry is committed and the popups are closed through the callback; then the same
            // text goes to the data manager's orderingData.
            callBack.commitClipBoardContent(data);
            callBack.dismissAll();
        }
        if (dataManager != null)
        {
            dataManager.orderingData(data);
        }
    }
    
    public void closeView()
    {
        if (callBack != null)
        {
            callBack.dismissAll();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ResourceIds.clipboard_menu_back_btn)
        {
            closeView();
        }
        else if (id == ResourceIds.clipboard_menu_manager)
        {
            showSettingsDialog();
        }
        else if (id == ResourceIds.btn_clip_enable)
        {
            // Enabling saves the setting and shows a toast. The callback then starts listening and
            // refreshes, and a reload brings the list up to date.
            Settings.setClipboardEnable(true);
            ToastUtils.show(context, dst.clipboard_enabled, false);
            if (callBack != null)
                callBack.updateClipBoardStatus(true);
            loadData();
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions past the current list are ignored, e.g. a tap at position 5 on a 5-entry list
        // commits nothing.
        if (clipDataList != null && clipDataList.size() > position)
        {
            commitData(clipDataList.get(position));
        }
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The delete listener captures the pressed position now; the dialog only appears when a
        // callback exists to show it.
        Dialog dialog =
                        DialogUtils.createAlertDialog(context,
                                                      context.getResources()
                                                                      .getString(dst.clipboard_dialog_exist_title),
                                                      context.getResources().getString(dst.clipboard_delete_tip),
                                                      context.getResources()
                                                                      .getString(dst.clipboard_dialog_tip_confirm),
                                                      new ClipDeleteListener(this, position),
                                                      context.getResources().getString(dst.clipboard_dialog_cancel),
                                                      new ClipDialogCancelListener(this));
                                                      
        if (this.callBack != null)
        {
            this.callBack.showDialogNotDismissPopWindow(dialog);
        }
        // Returning true consumes the long press so the item click does not also fire.
        return true;
    }
    
    private void showSettingsDialog()
    {
        // A new panel and dialog are built each time; the confirm button gets no listener here.
        ClipBoardSettingsPanel settingView = new ClipBoardSettingsPanel(context, callBack);
        Dialog dialog =
                        DialogUtils.createCustomDialog(context,
                                                       context.getString(dst.setting_clipboard_setting),
                                                       settingView.getView(),
                                                       context.getString(dst.candidate_text_tip_confirm), null, null,
                                                       null);
                                                       
        if (callBack != null)
        {
            callBack.showDialogNotDismissPopWindow(dialog);
        }
    }
    
    @Override
    public String getItem(int pos)
    {
        // An out-of-range or not-yet-loaded position yields an empty string instead of throwing.
        return clipDataList != null && clipDataList.size() > pos ? clipDataList.get(pos) : "";
    }
    
    @Override
    public int getCount()
    {
        return clipDataList == null ? 0 : clipDataList.size();
    }
    
    // 由于可能是非UI线程触发的回调，所以这里需要跳转到UI线程
    @Override
    public void onFinish(List<String> list)
    {
        // The fresh copy keeps the posted message independent of later changes the caller makes to
        // its list.
        List<String> result = new ArrayList<String>();
        result.addAll(list);
        
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = ClipBoardViewHandler.MSG_UPDATE_LIST;
        handler.sendMessage(msg);
    }
    
    void updateClipList(List<String> list)
    {
        // A null list is ignored and the previous data stays.
        if (list != null)
        {
            this.clipDataList = list;
            refreshView();
        }
    }
    
    final void updateBackDescription()
    {
        backButton.setContentDescription(context.getResources().getString(dst.clipboard_menu_back_text));
    }
}
