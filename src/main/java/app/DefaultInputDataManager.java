package app;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's data hub for the function menu: the menu data service, the input modes, the
 * notices of the assist service and the feature switches MenuDataLoader filters the items by.
 * The IME builds it and hands its menuDataLoader to ImeContext; ClipBoardCallBackImpl reads the
 * clipboard plugin's state through its plugin wrapper.
 */
public class DefaultInputDataManager {

    /** The notice types the menu shows as items. */
    static final int NOTICE_TYPE_LOGO = 2005;
    /**
     * The notice types MenuDataLoader reads: the logo notice, plugin installs, hot news, ads and
     * item 1049's notice.
     */
    static final int[] MENU_NOTICE_TYPES = {NOTICE_TYPE_LOGO, 2006, 2007, 2013, 1014};

    final Context context;
    final DataService dataService;
    final ModeManager modeManager;
    final MenuDataLoader menuDataLoader;
    AssistProcessService serviceProvider;
    IBiuBiu biuBiuManager;
    ICustomPhrase customPhraseManager;
    PluginMenuManager pluginMenuManager;
    AccessibilityHelper accessibilityHelper;
    MenuView menuView;
    View menuHost;
    Runnable menuCallback;
    InputViewHandler inputHandler;
    boolean matchResEnabled;
    boolean toggleAvailable;
    boolean toggleOn;
    private IPluginWrapper pluginWrapper;

    public DefaultInputDataManager(Context context, DataService dataService, ModeManager modeManager) {
        this.context = context;
        this.dataService = dataService;
        this.modeManager = modeManager;
        this.menuDataLoader = new MenuDataLoader(this);
        this.accessibilityHelper = new AccessibilityHelper(context);
        this.pluginMenuManager = new PluginMenuManager(context);
    }

    public void setPluginWrapper(IPluginWrapper wrapper) {
        pluginWrapper = wrapper;
    }

    public IPluginWrapper getPluginWrapper() {
        return pluginWrapper;
    }

    public MenuDataLoader getMenuDataProvider() {
        return menuDataLoader;
    }

    public void setServiceProvider(AssistProcessService service) {
        serviceProvider = service;
    }

    public void setBiuBiuManager(IBiuBiu manager) {
        biuBiuManager = manager;
    }

    public void setCustomPhraseManager(ICustomPhrase manager) {
        customPhraseManager = manager;
    }

    public void setPluginMenuManager(PluginMenuManager manager) {
        pluginMenuManager = manager;
    }

    public void setMenuHost(View host, InputViewHandler handler, Runnable callback) {
        menuHost = host;
        inputHandler = handler;
        menuCallback = callback;
    }

    /** Whether the resolution-matched skin resources are in use (items 1050–1055). */
    boolean isMatchResEnabled() {
        return matchResEnabled;
    }

    /** The light-keyboard toggle: available on this device, and on (items 1012/1013). */
    boolean isToggleAvailable() {
        return toggleAvailable;
    }

    boolean isToggleOn() {
        return toggleOn;
    }

    boolean isBlcEnabled(String key) {
        return BlcConfig.getConfigValue(key) == 1;
    }

    PluginMenuManager getPluginMenuManager() {
        return pluginMenuManager;
    }

    InputConfig getInputState() {
        return modeManager.getInputConfig();
    }

    private NoticeManager getNoticeManager() {
        return serviceProvider == null ? null : serviceProvider.getNoticeManager();
    }

    /**
     * Asks the notice manager for each notice type the menu reads; it fetches the types it
     * doesn't hold from the notice server, so this runs off the main thread.
     */
    void requestMenuNotices() {
        NoticeManager manager = getNoticeManager();
        if (manager != null) {
            for (int type : MENU_NOTICE_TYPES) {
                manager.getlNoticeDataByType(type);
            }
        }
    }

    boolean hasNotice(int type) {
        NoticeManager manager = getNoticeManager();
        return manager != null && manager.getlNoticeDataByType(type) != null;
    }

    boolean hasPendingNotice(int type) {
        NoticeItem item = getMenuNotice(type);
        return item != null && !item.mNotified;
    }

    NoticeItem getMenuNotice(int type) {
        List<NoticeItem> notices = getUnreadNotices(type);
        return notices.isEmpty() ? null : notices.get(0);
    }

    NoticeItem getLogoNotice() {
        return getMenuNotice(NOTICE_TYPE_LOGO);
    }

    /** The menu notices of a type the user has not removed, in arrival order. */
    ArrayList<NoticeItem> getUnreadNotices(int type) {
        ArrayList<NoticeItem> result = new ArrayList<NoticeItem>();
        NoticeManager manager = getNoticeManager();
        if (manager != null) {
            for (NoticeItem item : manager.getMenuNoticeData()) {
                if (item.mType == type) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    void markNoticeShown(NoticeItem item) {
        item.mNotified = true;
    }

    void removeNotice(int msgId) {
        NoticeManager manager = getNoticeManager();
        if (manager != null) {
            manager.removeNoticeByMsgId(msgId);
        }
    }

    /**
     * A menu item for a notice: its title and picture, the function key it sends and a red point
     * until the notice has been previewed.
     */
    MenuItem createNoticeMenuItem(NoticeItem notice, int keyCode, String iconUrl, int id) {
        MenuItem item = new MenuItem(id, keyCode, notice.mType, String.valueOf(notice.mMsgId));
        item.getExtra().data = notice;
        item.setTitleGetter(new NoticeTitleGetter(menuDataLoader, notice.mTitle));
        item.setImageGetter(new NoticePicGetter(menuDataLoader, iconUrl));
        item.setBadgeLoader(dataService.getMenuData().getBadgeLoader());
        item.setRedPointVisible(!notice.mPreviewed);
        return item;
    }
}
