/*
 * Builds the header strip of expression tabs from an inflated layout and turns raw touches into
 * tab selection. A touch-down only paints the touched tab as pressed. The touch-up runs onClick,
 * which vibrates, checks storage permission for the GIF and doutu tabs, notifies the callback,
 * commits the choice in currentTab and repaints every tab; a cancel repaints the committed tab.
 * The tab indices shared across these methods are 0 emoji, 1 emoticon, 2 GIF, 3 shop and 5 doutu.
 * The page calls reportTabs while drawing to feed tab positions to the location collector.
 */
package app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.VibrateUtils;
import com.iflytek.inputmethod.common.util.ColorThemeUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class ExpressionTabBar
    extends LinearLayout
    implements View.OnClickListener, View.OnTouchListener
{
    private TextView emojiText;
    private TextView emoticonText;
    private TextView gifText;
    private TextView doutuText;
    private ImageView shopIcon;
    private ImageView shopSeparator;
    private LinearLayout emojiContainer;
    private LinearLayout emoticonContainer;
    private LinearLayout pictureContainer;
    private RelativeLayout doutuContainer;
    private FrameLayout headerShop;

    /**
     * Receives tab selections and reselections, and is asked to request storage permission when
     * the GIF or doutu tab is touched without it.
     */
    private ExpressionTabCallback listener;

    /**
     * May be null; selectTab then changes nothing, and onClick uses a vibrate level of 0.
     */
    private ExpressionTheme theme;

    /**
     * The committed tab index, or -1 before any selection; with -1, the first tap on any tab
     * counts as a new selection.
     */
    private int currentTab;

	/**
	 * Gated by LocationLogUtils.isOpen(), separately from the collector check the calling page
	 * makes. Each of the five header views is recorded under a fixed label relative to parentView.
	 */
	public void reportTabs(View parentView) {
		if (LocationLogUtils.isOpen()) {
            ViewLocationCollector.collect("emoji", emojiText, parentView);
            ViewLocationCollector.collect("emoticon", emoticonText, parentView);
            ViewLocationCollector.collect("expression", gifText, parentView);
            ViewLocationCollector.collect("doutu", doutuText, parentView);
            ViewLocationCollector.collect("add", shopIcon, parentView);
		}
	}

    public ExpressionTabBar(Context context, ExpressionTabCallback listener, ExpressionTheme theme, InputView inputView)
    {
        super(context);
        this.listener = listener;

        View view = LayoutInflater.from(getContext()).inflate(Layout.expression_panel_layout_container, null);
        LinearLayout header = (LinearLayout) view.findViewById(ResourceIds.expression_header);
        // The header row is sized to the candidate bar's height, but only when both the input view
        // and its candidate view are present.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params != null && inputView != null)
        {
            KeyboardView candidateView = inputView.getCandidate();
            if (candidateView != null)
            {
                params.height = candidateView.getHeight();
            }
        }
        shopIcon = (ImageView) view.findViewById(ResourceIds.expression_shop_icon);
        shopSeparator = (ImageView) view.findViewById(ResourceIds.expression_shop_seperator);
        emojiText = (TextView) view.findViewById(ResourceIds.emoji_category_text);
        emoticonText = (TextView) view.findViewById(ResourceIds.emoticon_category_text);
        gifText = (TextView) view.findViewById(ResourceIds.gif_category_text);
        doutuText = (TextView) view.findViewById(ResourceIds.doutu_category_text);
        emojiContainer = (LinearLayout) view.findViewById(ResourceIds.expression_emoji);
        emoticonContainer = (LinearLayout) view.findViewById(ResourceIds.expression_emoticon);
        pictureContainer = (LinearLayout) view.findViewById(ResourceIds.expression_picture);
        doutuContainer = (RelativeLayout) view.findViewById(ResourceIds.expression_doutu);
        headerShop = (FrameLayout) view.findViewById(ResourceIds.expression_header_shop);

        addView(view);

        // Only touch listeners are registered: clicks are produced by onTouch calling onClick on
        // ACTION_UP, not by a click listener.
        emojiText.setOnTouchListener(this);
        emoticonText.setOnTouchListener(this);
        gifText.setOnTouchListener(this);
        doutuText.setOnTouchListener(this);

        this.theme = theme;

        if (theme != null)
        {
            // The default theme loads the shop icon drawable. Other themes tint the separator and
            // icon with SRC_IN, so only the image's opaque shape takes the theme colour.
            if (theme.isDefaultTheme())
            {
                applyShopIcon(theme);
            }
            else
            {
                shopSeparator.setColorFilter(theme.getSeparatorColor(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
                shopIcon.setColorFilter(theme.getTextColor(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
            }

            BezelLessStrategy strategy = theme.getBezelLessStrategy();

            // Bezel-less panels lose a bezel on each side, e.g. a panel width of 1080 with a bezel
            // size of 40 leaves 1080 - 2 * 40 = 1000 for the tabs.
            if (strategy.isBezelLess())
            {
                updateTabWidths(theme.getPanelWidth() - 2 * strategy.getBezelSize());
            }
            else
                updateTabWidths(theme.getPanelWidth());
        }		
        // The shop icon's touch listener is attached after the theme is applied, with the same
        // handler as the text tabs.
        shopIcon.setOnTouchListener(this);
        currentTab = -1;
        if (theme != null && !theme.isDefaultTheme())
        {
            // Only non-default themes replace the header row's background; the default theme keeps
            // the inflated layout's background.
            header.setBackgroundDrawable(theme.getHeaderBackground());
        }
    }

    /**
     * Called from onTouch on ACTION_UP with the touched view. The view's id is mapped to a tab
     * index, and any other id leaves type at -1, so nothing beyond the vibration happens.
     */
    @Override
    public void onClick(View v)
    {
        int type = -1;

        int vibrateLevel = theme != null ? theme.getSettingManager().getKeyConfig().getVibrateLevel() : 0;
        // Vibration happens before the tab is resolved, so even a tap that is later stopped by the
        // permission check still vibrates.
        if(vibrateLevel > 0) {
        	VibrateUtils.vibrateKeyDown(getContext(), -1, vibrateLevel);
        	
        	// The first-vibration tip is shown once; clearing the flag keeps it from appearing
        	// again.
        	if(RunConfig.isFirstKeyVibrate()) {
        		ToastUtils.show(getContext(), dst.first_vibrate_tips, true);
        		RunConfig.setFirstKeyVibrate(false);
        	}
        }
        
        if (v.getId() == ResourceIds.emoji_category_text)
        {
            type = 0;
        }
        else if (v.getId() == ResourceIds.emoticon_category_text)
        {
            type = 1;
        }
        else if (v.getId() == ResourceIds.gif_category_text)
        {
            type = 2;
        }
        else if (v.getId() == ResourceIds.expression_shop_icon)
        {
            type = 3;
        }
        else if (v.getId() == ResourceIds.doutu_category_text)
        {
            type = 5;
        }

        if (type >= 0 && listener != null )
        {
            if (currentTab != type)
            {
                // The GIF and doutu tabs need storage permission. Without it, the method returns
                // before notifying the listener or changing currentTab. The touch-down has already
                // asked for the permission and has not highlighted the tab.
                if(type==5 || type==2)
                {
                    if(!RequestPermissionUtil.checkPermission(getContext(),"android.permission.WRITE_EXTERNAL_STORAGE")){
                        return ;
                    }
                }
                // The listener is notified first; selectTab with true then stores currentTab again
                // and resets every other tab to its normal colours.
                listener.onTabSelected(type);
                currentTab = type;
                selectTab(type, true);
            }
            else
            {
                // Tapping the committed tab again only reports a reselection and repaints nothing.
                listener.onTabReselected();
            }
        }
    }

    /**
     * Splits a tap into a preview and a commit. ACTION_DOWN highlights the touched tab without
     * committing it, ACTION_UP commits it through onClick, and ACTION_CANCEL rolls the display
     * back to the committed tab.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean consumeEvent = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (v == emojiText)
                {
                    // Passing false paints only the pressed tab; the others and currentTab stay as
                    // they are until the touch-up.
                    selectTab(0, false);
                    consumeEvent = true;
                }
                else if (v == emoticonText)
                {
                    selectTab(1, false);
                    consumeEvent = true;
                }
                else if(v == gifText)
                {
                	
                	 Context context = getContext();
                     // Without storage permission, the GIF tab is not highlighted; instead, the
                     // listener receives the two permission message strings so it can ask for the
                     // permission.
                     boolean result=RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                     if(!result){
                         String content = context.getString(dst.request_external_storage_permission_content_doutu);
                         String content2 = context.getString(dst.request_external_storage_permission_again_content_doutu);
                         listener.requestStoragePermission(content, content2);
                         consumeEvent = true;
                     }else{
                    	 selectTab(2, false);
                         consumeEvent = true;
                     }
                }
                else if(v == doutuText)
                {
                	 // The doutu tab follows the same permission rule as the GIF tab, highlighting
                	 // index 5 only when the permission is granted.
                	 Context context = getContext();
                     boolean result=RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                     if(!result){
                         String content = context.getString(dst.request_external_storage_permission_content_doutu);
                         String content2 = context.getString(dst.request_external_storage_permission_again_content_doutu);
                         listener.requestStoragePermission(content, content2);
                         consumeEvent = true;
                     }else{
                         selectTab(5, false);
                         consumeEvent = true;
                     }
                }
                else if (v == shopIcon)
                {
                    selectTab(3, false);
                    consumeEvent = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (v == emojiText)
                {
                    onClick(emojiText);
                    consumeEvent = true;
                }
                else if (v == emoticonText)
                {
                    onClick(emoticonText);
                    consumeEvent = true;
                }
                else if(v == gifText)
                {
                	onClick(gifText);
                    consumeEvent = true;
                }
                else if(v == doutuText)
                {
                	onClick(doutuText);
                    consumeEvent = true;
                }
                else if (v == shopIcon)
                {
                    // The shop icon's pressed tint is undone before the click runs, since the shop
                    // tab has no lasting selected look.
                    if (theme != null && !theme.isDefaultTheme())
                    {
                        shopIcon.setColorFilter(theme.getTextColor(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
                    }
                    else
                    {
                        shopIcon.setColorFilter(null);
                        shopIcon.setSelected(false);
                    }
                    onClick(v);
                    consumeEvent = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (v == shopIcon)
                {
                    if (theme != null && !theme.isDefaultTheme())
                    {
                        shopIcon.setColorFilter(theme.getTextColor(KeyState.NORMAL_SET), PorterDuff.Mode.SRC_IN);
                    }
                    else
                    {
                        shopIcon.setColorFilter(null);
                        shopIcon.setSelected(false);
                    }
                }
                else
                {
                    // Repaints the committed tab with the others reset, undoing a press preview.
                    // With currentTab at -1 no case matches, so the preview stays.
                    selectTab(currentTab, true);
                }
                break;
        }
        // Events not consumed above fall through to this layout's own onTouchEvent.
        return consumeEvent || super.onTouchEvent(event);
    }

    private void applyShopIcon(ExpressionTheme theme)
    {
        if (theme != null && theme.isDefaultTheme())
        {
            // Only the default theme loads the shop drawable; other themes keep the tint set in
            // the constructor.
            theme.loadIcon(getContext(), shopIcon, R.drawable.expression_shop);
        }
    }

    /**
     * With del true, the index is committed to currentTab and every other text tab is repainted
     * normal. With del false, only the given tab is painted pressed, as press feedback. Indices
     * other than 0, 1, 2, 3 and 5 repaint nothing.
     */
    public void selectTab(int index, boolean del)
    {
        if (theme != null)
        {
            if(del){
                this.currentTab = index;
            }
            switch (index)
            {
                case 0:
                    // The pressed text colour goes through ColorThemeUtil.getThemeColor, while the
                    // normal colours below are used as the theme returns them.
                    emojiText.setTextColor(ColorThemeUtil.getThemeColor(getContext(), theme.getTextColor(KeyState.PRESSED_SET)));
                    emojiContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.PRESSED_SET));
                    if(del){
                        emoticonText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        emoticonContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        gifText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        pictureContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        doutuText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        doutuContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        // On a commit with the default theme, the shop icon drawable is reloaded
                        // as well.
                        if(theme.isDefaultTheme()){
                            applyShopIcon(theme);
                        }
                    }
                    // Every text-tab case resets the shop area to normal, which clears a shop
                    // highlight left by case 3.
                    headerShop.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                    break;
                case 1:
                    emoticonText.setTextColor(ColorThemeUtil.getThemeColor(getContext(), theme.getTextColor(KeyState.PRESSED_SET)));
                    emoticonContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.PRESSED_SET));
                    if(del){
                        emojiText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        emojiContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        gifText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        pictureContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        doutuText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        doutuContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        if(theme.isDefaultTheme()){
                            applyShopIcon(theme);
                        }
                    }
                    headerShop.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                    break;
                case 2:
                    gifText.setTextColor(ColorThemeUtil.getThemeColor(getContext(), theme.getTextColor(KeyState.PRESSED_SET)));
                    pictureContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.PRESSED_SET));
                    if(del){
                        emojiText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        emojiContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        emoticonText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        emoticonContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        doutuText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        doutuContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        if(theme.isDefaultTheme()){
                            applyShopIcon(theme);
                        }
                    }
                    headerShop.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                    break;
                case 3:
                    // The shop case paints only the shop area and icon and leaves the text tabs as
                    // they were.
                    headerShop.setBackgroundColor(theme.getTabBackgroundColor(KeyState.PRESSED_SET));
                    if (theme != null && !theme.isDefaultTheme())
                    {
                        // Non-default themes tint the icon with the pressed text colour. The
                        // default theme clears the tint and uses the view's selected state
                        // instead.
                        shopIcon.setColorFilter(theme.getTextColor(KeyState.PRESSED_SET), PorterDuff.Mode.SRC_IN);
                    }
                    else
                    {
                        shopIcon.setColorFilter(null);
                        shopIcon.setSelected(true);
                    }
                    break;
                case 5:
                    doutuText.setTextColor(ColorThemeUtil.getThemeColor(getContext(), theme.getTextColor(KeyState.PRESSED_SET)));
                    doutuContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.PRESSED_SET));
                    if(del){
                        emojiText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        emojiContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        emoticonText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        emoticonContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        gifText.setTextColor(theme.getTextColor(KeyState.NORMAL_SET));
                        pictureContainer.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                        if(theme.isDefaultTheme()){
                            applyShopIcon(theme);
                        }
                    }
                    headerShop.setBackgroundColor(theme.getTabBackgroundColor(KeyState.NORMAL_SET));
                    break;
            }
        }
    }

    /**
     * Splits the given width among the four tab containers after reserving 50 converted through
     * convertDipOrPx for the shop area. For example, a width of 1000 with the 50 converting to 150
     * gives (1000 - 150) / 4 = 212 each, rounded down by integer division.
     */
    private void updateTabWidths(int width)
    {
        int _width = (width - CalculateUtils.convertDipOrPx(getContext(), 50)) / 4;
        // Each container and text view is null-checked, so layouts lacking one of them are still
        // sized.
        if (emojiContainer != null)
        {
            ViewGroup.LayoutParams params = emojiContainer.getLayoutParams();
            params.width = _width;
            emojiContainer.setLayoutParams(params);
        }

        if (emoticonContainer != null)
        {
            ViewGroup.LayoutParams params = emoticonContainer.getLayoutParams();
            params.width = _width;
            emoticonContainer.setLayoutParams(params);
        }

        if (pictureContainer != null)
        {
            ViewGroup.LayoutParams params = pictureContainer.getLayoutParams();
            params.width = _width;
            pictureContainer.setLayoutParams(params);
        }
        
        if (doutuContainer != null)
        {
            ViewGroup.LayoutParams params = doutuContainer.getLayoutParams();
            params.width = _width;
            doutuContainer.setLayoutParams(params);
        }
        
        // Narrow panels, with a width of 320 or less, get a fixed text size of 14, which TextView
        // treats as scaled pixels, so the labels fit the smaller tabs.
        if (width <= 320)
        {
            if (emojiText != null)
            {
                emojiText.setTextSize(14);
            }

            if (emoticonText != null)
            {
                emoticonText.setTextSize(14);
            }

            if (gifText != null)
            {
                gifText.setTextSize(14);
            }
            if (doutuText != null)
            {
                doutuText.setTextSize(14);
            }
        }
    }

}
