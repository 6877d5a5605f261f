/*
 * A frame-layout panel that loads categories from IBiuBiuDataManager, shows them as tabs above a
 * grid, commits a tapped item through IBiuBiuViewCallBack and starts share flows that can unlock
 * locked categories. Data callbacks and delayed UI work are posted as numbered messages to
 * BiuBiuHandler, which calls back into refreshData and the tip and hide methods. Helper listeners
 * read and write package-private fields such as categories, selectIndex, keyBuilder and
 * shareContents directly. release flushes the click counts gathered during use.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataLoadFinish;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuDataManager;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuGridItemClick;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuTabView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BiuBiuView extends android.widget.FrameLayout implements BiuBiuPanel, IBiuBiuDataLoadFinish, IBiuBiuGridItemClick {

    /**
     * These what-codes must stay equal to the literal case numbers 1 to 6 in
     * BiuBiuHandler.handleMessage.
     */
    private final int MESSAGE_DATA_LOAD_FINISH  = 0x01;
    private final int MESSAGE_FAST_CLICK_TIPS   = 0x02;
    private final int MESSAGE_HIDE_TIPS         = 0x03;
    private final int MESSAGE_HIDE_UPDATE_LAYOUT = 0x04;
    private final int MESSAGE_HIDE_BOARD_TITLE       = 0x05;
    private final int MESSAGE_FINISH_CLICK_TIPS = 0x06;

    Context context;
    IBiuBiuViewCallBack callBack;
    IBiuBiuDataManager dataManager;
    List<BiuBiuFirstCategory> categories;
    StringBuilder keyBuilder;

    FrameLayout updateLayout;
    private ImageButton backButton;
    private ImageView shareButton;
    private Button boardButton;
    BiuBiuAdapter adapter;
    private GridView gridView;
    private BiuBiuTabView tabView;
    private TextView bottomTipView;
    String[] shareContents;
    private BiuBiuHandler handler;
    /**
     * Times of recent grid clicks, never more than ten; set to null once the fast-click tip has
     * fired.
     */
    private LinkedList<Long> clickTimes;
    private boolean fastClickTipsShown;
    private boolean clickStatEnabled;
    /**
     * Click counts per key of the form B_<category name>_<code>, sent as one batch in release.
     */
    private HashMap<String, Integer> statCounts;
    int selectIndex;

    public BiuBiuView(Context context, IBiuBiuViewCallBack callBack, IBiuBiuDataManager dataManager, BezelLessStrategy bezelLessStrategy) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.dataManager = dataManager;
        // The handler is created before loadData, because loadData hands this view to the data
        // manager, whose onFinish and onUpdateFinish post to it.
        handler = new BiuBiuHandler(this, this);
        if (this.callBack != null) {
            // The size is applied only when both the input width and the display height are
            // nonzero.
            if (this.callBack.getInputWidth() != 0 && this.callBack.getDisplayHeight()!= 0) {
                setLayoutParams(new FrameLayout.LayoutParams(this.callBack.getInputWidth(), this.callBack.getDisplayHeight()));
            }
        }

        LayoutInflater inflater = LayoutInflater.from(this.context);

        View popupViewRoot = inflater.inflate(Layout.biubiu_menu, null);
        // -1 is MATCH_PARENT for both dimensions, so the inflated menu fills this frame.
        popupViewRoot.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        backButton = (ImageButton) popupViewRoot.findViewById(ResourceIds.emoticon_btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
        updateLayout = (FrameLayout) popupViewRoot.findViewById(ResourceIds.biubiu_update);
        updateLayout.setOnClickListener(new UpdateClickListener(this));
        boardButton = (Button) popupViewRoot.findViewById(ResourceIds.biubiu_board);
        shareButton = (ImageView) popupViewRoot.findViewById(ResourceIds.biubiu_menu_title_share);
        shareButton.setOnClickListener(shareClickListener);
        gridView = (GridView) popupViewRoot.findViewById(ResourceIds.biubiu_gridview);
        adapter = new BiuBiuAdapter(context, callBack, bezelLessStrategy);
        adapter.setItemClickListener(this);
        gridView.setAdapter(adapter);
        tabView = (BiuBiuTabView) popupViewRoot.findViewById(ResourceIds.biubiu_tab_view);
        tabView.setOnTabChangeListener(this);
        this.addView(popupViewRoot);
        bottomTipView = (TextView) popupViewRoot.findViewById(ResourceIds.biubiu_grid_bottom_tip);

        loadData();
    }

    /**
     * Requests all data and an update check with this view as listener, then reads the saved tab
     * index, whether the fast-click tip was already shown, and whether click counting is on, which
     * needs the config value to equal 1.
     */
    private void loadData() {
        dataManager.getAllData(this);
        dataManager.checkUpdate(this);
        selectIndex = dataManager.getSelectIndex();
        fastClickTipsShown = RunConfig.isBiuBiuFastClickTipsShow();
        //dependent on blc -- 010112
        clickStatEnabled = BlcConfig.getConfigValue("010112") == 1;
    }

    @Override
    public void onFinish(List<BiuBiuFirstCategory> result) {
        if (result != null) {
            Message m = Message.obtain();
            m.obj = result;
            m.what = MESSAGE_DATA_LOAD_FINISH;
            handler.sendMessage(m);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onUpdateFinish() {
        handler.sendEmptyMessage(MESSAGE_HIDE_UPDATE_LAYOUT);
    }

    /**
     * Returns without change before data arrives or when the index is at or past the category
     * count. Otherwise the grid gets the category's values, its superscript flag is cleared, the
     * tab is highlighted, and the index is saved both here and in the data manager.
     */
    @Override
    public void selectCategory(int index) {
        if (categories == null
                || index >= categories.size()) {
            return ;
        }
        if (adapter != null) {
            adapter.setValues(categories.get(index).getValues());
            adapter.setCategory(categories.get(index));
            adapter.notifyDataSetChanged();
            if (categories.get(index).isSuperscriptShow) {
                categories.get(index).isSuperscriptShow = false;
            }
            tabView.selectTab(index, categories.get(index));
            selectIndex = index;
            dataManager.setSelectIndex(index, categories.get(index));
        }
    }

    /**
     * Empty content or a missing callback ignores the click; otherwise the content is committed,
     * counted when statistics are on, and fed to the fast-click check until that tip has fired
     * once.
     */
    @Override
    public void onGridItemClick(String content, String code) {
        if (!TextUtils.isEmpty(content) && callBack != null) {
            callBack.commitBiuBiuContent(content);
            //collect stat count
            if (clickStatEnabled && !TextUtils.isEmpty(code)
                    && selectIndex < categories.size() && categories.get(selectIndex) != null) {
                String secondCategoryName = categories.get(selectIndex).getName();
                if (!TextUtils.isEmpty(secondCategoryName)) {
                    if (keyBuilder == null) {
                        keyBuilder = new StringBuilder();
                    }
                    keyBuilder.setLength(0);
                    keyBuilder.append("B_").append(secondCategoryName).append("_").append(code);
                    if (statCounts == null) {
                        statCounts = new HashMap<String, Integer>();
                    }
                    if (statCounts.containsKey(keyBuilder.toString())) {
                        statCounts.put(keyBuilder.toString(), statCounts.get(keyBuilder.toString()) + 1);
                    }
                    else {
                        statCounts.put(keyBuilder.toString(), 1);
                    }
                }
            }
            // When ten times are held, the span from oldest to newest decides: clicks at 0, 400,
            // ... 3600 ms span 3600 ms, under 4000, so the tip fires; a longer span drops the
            // oldest time and the window slides by one click.
            if (!fastClickTipsShown) {
                if (clickTimes == null) {
                    clickTimes = new LinkedList<Long>();
                }
                clickTimes.add(System.currentTimeMillis());
                if (clickTimes.size() == 10) {
                    if (clickTimes.getLast() - clickTimes.getFirst() < 4000 && handler != null) {
                        handler.sendEmptyMessage(MESSAGE_FAST_CLICK_TIPS);
                        fastClickTipsShown = true;
                        // loadData reads this flag back, so the tip does not appear again later.
                        RunConfig.setIsBiuBiuFastClickTipsShow(true);
                        clickTimes = null;
                    }
                    else {
                        clickTimes.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onGridItemContentFinish() {
        if (handler != null) {
            handler.sendEmptyMessage(MESSAGE_FINISH_CLICK_TIPS);
        }
    }

    @Override
    public void onGridItemNeedUnLock(BiuBiuSecordCategory category) {
        if (callBack == null || category == null) {
            return;
        }
        String shareContent = category.getShareContent();
        if (TextUtils.isEmpty(shareContent)) {
            if (shareContents == null) {
                shareContents = context.getResources().getStringArray(R.array.biubiu_share_content);
            }
            // Math.random is below 1, so the index runs from 0 to length-1; with 5 lines a draw of
            // 0.93 picks index 4.
            int index = (int) (Math.random() * shareContents.length);
            shareContent = shareContents[index];
        }

        String shareUrl = category.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = UrlAddresses.getUrlNonblocking("biubiushareurl");
        }

        // Lock type 2 appends content and click parameters, both UTF-8 URL-encoded: the first
        // value shorter than 100 characters, or the first value when none is, plus the category
        // name. Any exception, such as an empty value list, leaves the link unchanged.
        if (category.getLockType() == 2) {
            try {
                String title = URLEncoder.encode(category.getName(), "utf-8");
                List<String> values = category.getValues();
                String content = null;
                for (int i = 0; i < values.size(); i++) {
                    String value = values.get(i);
                    if (value.length() >= 100) {
                        continue;
                    }
                    content = URLEncoder.encode(values.get(i), "utf-8");
                    break;
                }
                if (content == null) {
                    content = URLEncoder.encode(values.get(0), "utf-8");
                }
                shareUrl += ("?content=" + content + "&click=" + title);
            } catch (Exception e) {

            }
        }

        String shareTitle;
        if (category.getLockType() == 2) {
            shareTitle = context.getString(dst.biubiu_share_share_weibo_title);
        }
        else {
            shareTitle = context.getString(dst.biubiu_share_share_title);
        }

        callBack.showShare(shareContent, shareUrl, shareTitle, category.getLockType(), context.getString(dst.biubiu_share_popwindow_title_use), new ShareResultCallback(this, category));
    }

    @Override
    public void showPopupWindow() {
        if (boardButton != null) {
            boardButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissPopupWindow() {
        // Hiding is delayed 100 ms through message 5, and hideBoardButton skips a button that is
        // no longer shown.
        Message m = handler.obtainMessage(MESSAGE_HIDE_BOARD_TITLE);
        handler.sendMessageDelayed(m, 100);
    }

    final void setTipsVisiable(int visiable) {
        showTips(visiable, null);
    }

    /**
     * Empty or null tips keep the previous text. Each visible call queues its own hide message for
     * 3000 ms later.
     */
    final void showTips(int visiable, String tips) {
        if (!TextUtils.isEmpty(tips)) {
            bottomTipView.setText(tips);
        }

        bottomTipView.setVisibility(visiable);
        if (visiable == VISIBLE) {
            handler.sendEmptyMessageDelayed(MESSAGE_HIDE_TIPS, 3000);
        }
    }

    final void hideUpdateLayout() {
        updateLayout.setVisibility(GONE);
    }

    final void hideBoardButton() {
        if (boardButton != null && boardButton.isShown()) {
            boardButton.setVisibility(GONE);
        }
    }

    /**
     * Needs a data manager and at least one category; it rebuilds the tabs and reselects the
     * stored selectIndex.
     */
    final void refreshData() {
        if (dataManager == null || categories == null
                || categories.size() <= 0) {
            return;
        }
        tabView.setBiuBiuDatas(categories);
        selectCategory(selectIndex);
    }

    /**
     * The counts are set to null after sending, so a second call sends nothing.
     */
    public void release() {
        if (adapter != null) {
            adapter.release();
        }
        if (statCounts != null) {
            LogAgent.collectBatchStatLog("statlog", "statlog", statCounts);
            statCounts = null;
        }
    }

    /**
     * share button click listener
     */
    View.OnClickListener shareClickListener = new ShareClickListener(this);
}
