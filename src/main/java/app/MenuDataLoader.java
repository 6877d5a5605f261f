/*
 * Decides which menu items a page shows and prepares them for display. loadMenus reads the menu
 * and its flag, then on a background executor refreshes notice status, requests menu notices and
 * asks the menu to load. The result comes back through MenuDataFinishListener, which calls
 * filterMenuItems. That method rebuilds each group from items that pass shouldShowMenuItem and
 * several config and status checks; for menu type 1 it also inserts plugin, notice and ad items,
 * pushes the group into the shared menu view and reorders it for TalkBack. Most decisions read
 * shared state on the DefaultInputDataManager held in service.
 */
package app;

import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class MenuDataLoader implements MenuDataProvider {
    /**
     * This is the owner whose managers, config checks, notice helpers and menu view all the
     * methods here read or write.
     */
    final DefaultInputDataManager service;

    MenuDataLoader(DefaultInputDataManager manager) {
        this.service = manager;
    }

    @Override
    public void loadMenus(int menuType, OnTypeFinishListener<MenuItemPage> listener) {
        // Nothing happens, and the listener is never called, when the listener is null or the data
        // service has no menu. The menu and the menu flag are read on the calling thread; only the
        // notice work and the load itself run on the executor.
        if (listener != null) {
            IMenu menu = this.service.dataService.getMenu();
            boolean menuFlag = this.service.modeManager.getMenuFlag();
            if (menu != null) {
                // Off the main thread: the notices past their 7 days are dropped, the notice types
                // the menu reads and the notice manager doesn't hold are asked for, then the page
                // loads.
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The returned status is not kept here; MenuDataFinishListener fetches a
                        // fresh one after the load finishes.
                        getMenuNoticeStatus();
                        service.requestMenuNotices();
                        // The wrapper filters the loaded page through this loader before the
                        // caller's listener sees it.
                        menu.loadMenus(menuType, menuFlag, new MenuDataFinishListener(MenuDataLoader.this, listener));
                    }
                });
            }
        }
    }

    /**
     * Returns whether one item is shown and, as a side effect, sets its selected, highlight, red
     * point, title and image state. Selection is cleared first so that a mark left from an earlier
     * load cannot linger. An item becomes selected when the modes read under keys 16 and 4 match
     * the pair that item stands for; for example, mode 16 = 0 with mode 4 = 1 selects 1007, or
     * 1055 in the "720" case.
     */
    private boolean shouldShowMenuItem(MenuItem it) {
        boolean hasFontSetting = false;
        int layoutID = RunConfig.getLayoutID();
        it.setSelected(false);
        ResData currentRes;
        switch (it.getId()) {
            case 1001:
                // When match resources are enabled and the layout is neither 2 nor 3, a matched
                // resource whose matched_dir is "720" hides this item. Items 1050, 1051, 1054 and
                // 1055 are shown under exactly this condition instead.
                if (!(!this.service.isMatchResEnabled() || layoutID == 2 || layoutID == 3)) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        return false;
                    }
                }
                if (this.service.modeManager.getMode(16) == 0 && this.service.modeManager.getMode(4) == 0) {
                    it.setSelected(true);
                }
                return true;
            case 1002:
                if (this.service.modeManager.getMode(16) == 2 && this.service.modeManager.getMode(4) == 0) {
                    it.setSelected(true);
                }
                return layoutID == 2;
            case 1003:
                if (this.service.modeManager.getMode(16) == 1 && this.service.modeManager.getMode(4) == 0) {
                    it.setSelected(true);
                }
                return true;
            case 1004:
                // Unlike 1001, only layout 3 exempts this item from the "720" check, which matches
                // the condition used for 1052 and 1053.
                if (!(!this.service.isMatchResEnabled() || layoutID == 3)) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        return false;
                    }
                }
                if (this.service.modeManager.getMode(16) == 3) {
                    it.setSelected(true);
                }
                return true;
            case 1005:
                if (this.service.modeManager.getMode(16) == 5) {
                    it.setSelected(true);
                }
                return true;
            case 1006:
                if (this.service.modeManager.getMode(16) == 4) {
                    it.setSelected(true);
                }
                return true;
            case 1007:
                if (!(!this.service.isMatchResEnabled() || layoutID == 2 || layoutID == 3)) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        return false;
                    }
                }
                if (this.service.modeManager.getMode(16) == 0 && this.service.modeManager.getMode(4) == 1) {
                    it.setSelected(true);
                }
                // 1007 and 1008 are split by layout: 1008 shows only for layout 2, and 1007 shows
                // for every other layout.
                return layoutID != 2;
            case 1008:
                if (this.service.modeManager.getMode(16) == 2 && this.service.modeManager.getMode(4) == 1) {
                    it.setSelected(true);
                }
                return layoutID == 2;
            case 1009:
                if (this.service.modeManager.getMode(16) == 1 && this.service.modeManager.getMode(4) == 1) {
                    it.setSelected(true);
                }
                return true;
            case 1012:
                // 1012 and 1013 exclude each other. Both need the toggle to be available, and the
                // toggle's on state picks which one shows.
                return this.service.isToggleAvailable() && !this.service.isToggleOn();
            case 1013:
                return this.service.isToggleAvailable() && this.service.isToggleOn();
            case 1015:
                return this.service.isBlcEnabled("110066");
            case 1019:
                // The item is hidden outright when config 110054 is on. Otherwise it is
                // highlighted only while 110012 is on and the share item has not yet been clicked.
                if (this.service.isBlcEnabled("110054")) {
                    return false;
                }
                if (!RunConfig.isShareClicked() && this.service.isBlcEnabled("110012")) {
                    it.setHighlight(true);
                    return true;
                }
                it.setHighlight(false);
                return true;
            case 1021:
                // Items 1021 to 1024 show only while the custom manager reports the given code as
                // not valid.
                return !isCustomValid(-1064);
            case 1022:
                return !isCustomValid(-1049);
            case 1023:
                return !isCustomValid(-19);
            case 1024:
                return !isCustomValid(-1045);
            case 1025:
                // For 1025 and 1028 these checks only ever clear the red point, and the item
                // itself always shows.
                if (TextUtils.isEmpty(RunConfig.getFeedbackFetchId())) {
                    it.setRedPointVisible(false);
                }
                return true;
            case 1028:
                if (!this.service.hasNotice(NoticeData.NoticeType.PLUGIN_UPDATE)) {
                    it.setRedPointVisible(false);
                }
                return true;
            case 1047:
                if (this.service.isBlcEnabled("110137") && this.service.isBlcEnabled("110071") && this.service.isBlcEnabled("110087")) {
                    return true;
                }
                return false;
            case 1049:
                // Item 1049 shows in every case. A pending or stored 1014 notice keeps its red
                // point; a stored one also supplies the title and picture getters and is marked
                // shown each time this check runs.
                NoticeItem item = this.service.getMenuNotice(1014);
                boolean isNeedShowMenuItemApointNotice = item != null;
                if (this.service.hasPendingNotice(1014) || isNeedShowMenuItemApointNotice) {
                    if (isNeedShowMenuItemApointNotice) {
                        String title = item.mTitle;
                        if (!TextUtils.isEmpty(title)) {
                            it.setTitleGetter(new NoticeTitleGetter(this, title));
                        }
                        String picUrl = item.mPicUrl;
                        if (!TextUtils.isEmpty(picUrl)) {
                            it.setImageGetter(new NoticePicGetter(this, picUrl));
                        }
                        this.service.markNoticeShown(item);
                    }
                    return true;
                }
                it.setRedPointVisible(false);
                return true;
            case 1050:
                // In the "720" case these items replace 1001, 1004 and 1007. Selection follows the
                // same mode pairs, with mode 16 = 6 used for 1050 and 1054 and mode 16 = 7 for
                // 1052.
                if (this.service.isMatchResEnabled() && layoutID != 2 && layoutID != 3) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        if (this.service.modeManager.getMode(16) == 6 && this.service.modeManager.getMode(4) == 0) {
                            it.setSelected(true);
                        }
                        return true;
                    }
                }
                return false;
            case 1051:
                if (this.service.isMatchResEnabled() && layoutID != 2 && layoutID != 3) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        if (this.service.modeManager.getMode(16) == 0 && this.service.modeManager.getMode(4) == 0) {
                            it.setSelected(true);
                        }
                        return true;
                    }
                }
                return false;
            case 1052:
                if (this.service.isMatchResEnabled() && layoutID != 3) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        if (this.service.modeManager.getMode(16) == 7) {
                            it.setSelected(true);
                        }
                        return true;
                    }
                }
                return false;
            case 1053:
                if (this.service.isMatchResEnabled() && layoutID != 3) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        if (this.service.modeManager.getMode(16) == 3) {
                            it.setSelected(true);
                        }
                        return true;
                    }
                }
                return false;
            case 1054:
                if (this.service.isMatchResEnabled() && layoutID != 2 && layoutID != 3) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        if (this.service.modeManager.getMode(16) == 6 && this.service.modeManager.getMode(4) == 1) {
                            it.setSelected(true);
                        }
                        return true;
                    }
                }
                return false;
            case 1055:
                if (this.service.isMatchResEnabled() && layoutID != 2 && layoutID != 3) {
                    currentRes = this.service.dataService.getResManager().getMatchRes(false);
                    if (currentRes != null && "720".equals(currentRes.matched_dir)) {
                        if (this.service.modeManager.getMode(16) == 0 && this.service.modeManager.getMode(4) == 1) {
                            it.setSelected(true);
                        }
                        return true;
                    }
                }
                return false;
            case 1056:
                return this.service.isBlcEnabled("010045");
            case 1059:
                // Font settings show when a font id is currently enabled or config 010073 equals
                // 1.
                boolean isHasEnabledFont = TextUtils.isEmpty(Settings.getCurrentEnabledFontId()) ? false : true;
                boolean isBlcFontEnabled = BlcConfig.getConfigValue("010073") == 1;
                if (isBlcFontEnabled || isHasEnabledFont) {
                    hasFontSetting = true;
                }
                return hasFontSetting;
            case 1061:
                return this.service.dataService.getFeatureManager().isAvailable();
            case 1063:
                return Settings.isTextTranslateEnabled();
            case 1066:
                return false;
            // Ids not listed here are shown, with only their selection cleared.
            default:
                return true;
        }
    }

    /**
     * Builds a new SparseArray with the same keys, each holding a fresh group of the items that
     * survive filtering. The input groups' lists are not changed, but the surviving MenuItem
     * objects are shared with them and carry the flags that shouldShowMenuItem sets.
     */
    SparseArray<MenuItemGroup> filterMenuItems(int menuType, SparseArray<MenuItemGroup> groups) {
        int i;
        SparseArray<MenuItemGroup> newGroups = new SparseArray();
        for (int k = 0; k < groups.size(); k++) {
            int key = groups.keyAt(k);
            MenuItemGroup group = groups.valueAt(k);
            MenuItemGroup newGroup = new MenuItemGroup();
            Iterator it = group.getItems().iterator();
            while (it.hasNext()) {
                MenuItem tempMenuItem = (MenuItem) it.next();
                // With gesture navigation on, items whose key code is in
                // GameDictPackages.FILTERED_KEY_CODES are skipped before the visibility check, so
                // shouldShowMenuItem never touches them.
                if (!GestureNavigationUtils.isEnabled() || !GameDictPackages.FILTERED_KEY_CODES.contains(tempMenuItem.getKeyCode())) {
                    if (shouldShowMenuItem(tempMenuItem)) {
                        newGroup.addItem(tempMenuItem);
                    }
                }
            }
            boolean isStopInflateBiuBiu;
            // Item 1065 needs a BiuBiu manager, status 1 and config 010103 not equal to 0; if any
            // of these is missing, the item is removed.
            if (this.service.biuBiuManager == null || this.service.biuBiuManager.getBiuBiuStatus() != 1 || BlcConfig.getConfigValue("010103") == 0) {
                isStopInflateBiuBiu = true;
            } else {
                isStopInflateBiuBiu = false;
            }
            boolean isStopInflateMenu010106;
            if (BlcConfig.getConfigValue("010106") == 0) {
                isStopInflateMenu010106 = true;
            } else {
                isStopInflateMenu010106 = false;
            }
            boolean isStopInflateMenu010122;
            if (BlcConfig.getConfigValue("010122") == 0) {
                isStopInflateMenu010122 = true;
            } else {
                isStopInflateMenu010122 = false;
            }
            // iterate backwards so that removing an item does not skip the next one
            for (i = newGroup.getItems().size() - 1; i >= 0; i--) {
                if (newGroup.getItem(i).getId() == 1062) {
                    // Item 1062 stays only when a custom phrase manager exists and reports status
                    // 1.
                    if (this.service.customPhraseManager == null || this.service.customPhraseManager.getCustomPhraseStatus() != 1) {
                        newGroup.getItems().remove(i);
                    }
                } else if (newGroup.getItem(i).getId() == 1065) {
                    if (isStopInflateBiuBiu) {
                        newGroup.getItems().remove(i);
                    }
                } else if (newGroup.getItem(i).getId() == 1067) {
                    if (isStopInflateMenu010106) {
                        newGroup.getItems().remove(i);
                    }
                } else if (newGroup.getItem(i).getId() == 1069) {
                    if (isStopInflateMenu010122) {
                        newGroup.getItems().remove(i);
                    }
                } else if (newGroup.getItem(i).getId() == 1069) {
                    if (isStopInflateMenu010122) {
                        newGroup.getItems().remove(i);
                    }
                }
            }
            // Everything below runs only for menu type 1 and runs once per group, so with several
            // groups the shared menu view ends up holding the last group processed.
            if (menuType == 1) {
                boolean isStartProcessOtherPlugins = this.service.getPluginMenuManager() != null;
                if (isStartProcessOtherPlugins) {
                    HashMap<String, MenuItem> hashMap = this.service.getPluginMenuManager().getInstallPluginMenuItems();
                    if (!(hashMap == null || hashMap.isEmpty())) {
                        int index = 0;
                        // Two plugin keys are removed before any insertion, so the general loop
                        // below never places either of them.
                        if (hashMap.containsKey("08734f88-c932-11e4-8830-0800200c9a66")) {
                            hashMap.remove("08734f88-c932-11e4-8830-0800200c9a66");
                        }
                        if (hashMap.containsKey("7409B1E8-E141-D99B-F6E9-B155506E2D20")) {
                            hashMap.remove("7409B1E8-E141-D99B-F6E9-B155506E2D20");
                        }
                        // Looks for item 1039 so that plugin items are inserted right after it. If
                        // 1039 is absent, index stays 0 and the plugin items go to the front of
                        // the group.
                        i = 0;
                        while (i < newGroup.getItems().size()) {
                            if (newGroup.getItem(i).getId() == 1039) {
                                index = i + 1;
                                MenuItem emojiSearchMenuItem = hashMap.get("7409B1E8-E141-D99B-F6E9-B155506E2D20");
                                if (emojiSearchMenuItem != null) {
                                    newGroup.addItem(index, emojiSearchMenuItem);
                                    hashMap.remove("7409B1E8-E141-D99B-F6E9-B155506E2D20");
                                    index++;
                                }
                                if (hashMap.get("com.iflytek.inputmethod.pretend") != null) {
                                    hashMap.remove("com.iflytek.inputmethod.pretend");
                                    index++;
                                    break;
                                }
                                break;
                            }
                            i++;
                        }
                        // Each remaining map entry except the listed key is inserted at
                        // consecutive positions from index. Their relative order therefore follows
                        // HashMap iteration order, which is unspecified.
                        for (String key2 : hashMap.keySet()) {
                            if (key2 == null || !key2.equals("e0b1bba0-922f-11e4-b4a9-0800200c9a66")) {
                                MenuItem otherInstalledMenuItem = hashMap.get(key2);
                                if (otherInstalledMenuItem != null) {
                                    newGroup.addItem(index, otherInstalledMenuItem);
                                    index++;
                                }
                            }
                        }
                    }
                    // Each unread 2006 notice is marked notified. One whose package is installed
                    // is removed as a notice; one whose plugin already has a menu item in the map
                    // is skipped; one with an empty client id gets no item; the rest are appended
                    // as -49 items.
                    ArrayList<NoticeItem> unReadLogoMenuInstalledNotice = this.service.getUnreadNotices(2006);
                    if (!(unReadLogoMenuInstalledNotice == null || unReadLogoMenuInstalledNotice.isEmpty())) {
                        for (i = 0; i < unReadLogoMenuInstalledNotice.size(); i++) {
                            NoticeItem tempNoticeItem = unReadLogoMenuInstalledNotice.get(i);
                            String clientId = tempNoticeItem.mCilentId;
                            boolean isPluginInstalled = false;
                            tempNoticeItem.mNotified = true;
                            if (!TextUtils.isEmpty(clientId)) {
                                if (PackageUtils.isPackageInstalled(this.service.context, clientId)) {
                                    isPluginInstalled = true;
                                } else if (hashMap != null && hashMap.get(clientId) != null) {
                                    continue;
                                }
                                if (isPluginInstalled) {
                                    this.service.removeNotice(tempNoticeItem.mMsgId);
                                } else {
                                    // The red point hides once the user has clicked this plugin's
                                    // logo menu key. The handwriting effect plugin uses its own
                                    // clicked flag instead.
                                    MenuItem pluginInstallNoticeMenuItem = this.service.createNoticeMenuItem(tempNoticeItem, -49, tempNoticeItem.mPluginIconUrl, 9999);
                                    if (clientId.equals("com.iflytek.inputmethod.handwriteeffect")) {
                                        if (RunConfig.isHandWritePluginClickShowed()) {
                                            pluginInstallNoticeMenuItem.setRedPointVisible(false);
                                        }
                                    } else if (RunConfig.isLogoMenuKeyClicked(clientId)) {
                                        pluginInstallNoticeMenuItem.setRedPointVisible(false);
                                    }
                                    newGroup.addItem(pluginInstallNoticeMenuItem);
                                    // The mPreviewed flag guards markNoticeShown, so a notice is
                                    // reported once even though this code runs on every load.
                                    if (!tempNoticeItem.mPreviewed) {
                                        this.service.markNoticeShown(tempNoticeItem);
                                        tempNoticeItem.mPreviewed = true;
                                    }
                                }
                            }
                        }
                    }
                    ArrayList<NoticeItem> unReadLogoMenuHotNews = this.service.getUnreadNotices(2007);
                    if (!(unReadLogoMenuHotNews == null || unReadLogoMenuHotNews.isEmpty())) {
                        // Each hot-news notice is inserted at position 0, so notices [A, B] make
                        // the group start B, A. The logo notice added next then goes ahead of
                        // both.
                        for (i = 0; i < unReadLogoMenuHotNews.size(); i++) {
                            NoticeItem temHotNoticeItem = unReadLogoMenuHotNews.get(i);
                            if (temHotNoticeItem != null) {
                                MenuItem logoMenuHotNewsNoticeMenuItem = this.service.createNoticeMenuItem(temHotNoticeItem, -57, temHotNoticeItem.mPicUrl, 9997);
                                if (!temHotNoticeItem.mPreviewed) {
                                    this.service.markNoticeShown(temHotNoticeItem);
                                    temHotNoticeItem.mPreviewed = true;
                                }
                                newGroup.addItem(0, logoMenuHotNewsNoticeMenuItem);
                            }
                        }
                    }
                    NoticeItem noticeItemLogo = this.service.getLogoNotice();
                    if (noticeItemLogo != null) {
                        noticeItemLogo.mNotified = true;
                        newGroup.addItem(0, this.service.createNoticeMenuItem(noticeItemLogo, -16, noticeItemLogo.mPicUrl, 9998));
                        if (!noticeItemLogo.mPreviewed) {
                            this.service.markNoticeShown(noticeItemLogo);
                            noticeItemLogo.mPreviewed = true;
                        }
                    }
                    // An ad needs configs 110137, 110087 and 010101 all equal to 1, and the ad red
                    // packet setting must be enabled.
                    if (1 == BlcConfig.getConfigValue("110137") && 1 == BlcConfig.getConfigValue("110087") && 1 == BlcConfig.getConfigValue("010101")) {
                        boolean canUseAdRedPacket = Settings.isNoticeAdRedPacketEnable();
                        if (canUseAdRedPacket) {
                            ArrayList<NoticeItem> unReadLogoMenuAdvertise = this.service.getUnreadNotices(2013);
                            ArrayList<MenuItem> menuItems = newGroup.getItems();
                            // This is the item count before the ad is inserted, and it bounds
                            // where the ad may go.
                            int adMenuStartIndex = menuItems != null ? menuItems.size() : 0;
                            if (!(unReadLogoMenuAdvertise == null || unReadLogoMenuAdvertise.isEmpty())) {
                                Iterator<NoticeItem> it2 = unReadLogoMenuAdvertise.iterator();
                                while (it2.hasNext()) {
                                    NoticeItem adNoticeItem = it2.next();
                                    if (adNoticeItem != null) {
                                        MenuItem adMenuItem = this.service.createNoticeMenuItem(adNoticeItem, -16, adNoticeItem.mPicUrl, 9996);
                                        if (!adNoticeItem.mPreviewed) {
                                            adNoticeItem.mPreviewed = true;
                                            this.service.markNoticeShown(adNoticeItem);
                                        }
                                        adMenuItem.setRedPointVisible(false);
                                        adMenuItem.setHighlight(false);
                                        adMenuItem.setImageGetter(new NoticeImageGetter(this, adNoticeItem));
                                        // mShowIndex is treated as 1-based: 3 becomes position 2,
                                        // and 0 or a negative value becomes 0. A position past the
                                        // current count appends instead; for example, 8 with 5
                                        // items gives 7 > 5, so the ad goes last.
                                        int showIndex = adNoticeItem.mShowIndex;
                                        if (showIndex > 0) {
                                            showIndex--;
                                        }
                                        if (showIndex < 0) {
                                            showIndex = 0;
                                        }
                                        if (showIndex > adMenuStartIndex) {
                                            newGroup.addItem(adMenuItem);
                                        } else {
                                            newGroup.addItem(showIndex, adMenuItem);
                                        }
                                        // only the first available advertisement is shown
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The view is created once and reused. Each call rewires the callback, input
                // handler and input state, then swaps in the new group before refreshing.
                if (this.service.menuView == null) {
                    this.service.menuView = new MenuView(newGroup, this.service.menuHost, this.service.context, this.service.serviceProvider, this.service.dataService);
                }
                this.service.menuView.setCallback(this.service.menuCallback);
                this.service.menuView.setInputHandler(this.service.inputHandler);
                this.service.menuView.setInputState(this.service.getInputState());
                this.service.menuView.setMenuGroup(newGroup);
                this.service.menuView.refresh();
                // With TalkBack on, items whose key code is in the talkback_support_keycode array
                // move to the front in their existing order. For example, [A, B, C] with only C
                // listed becomes [C, A, B].
                if (this.service.accessibilityHelper != null && this.service.accessibilityHelper.isTalkBackOn()) {
                    int[] talkBackSupportKeycodes = this.service.context.getResources().getIntArray(R.array.talkback_support_keycode);
                    if (talkBackSupportKeycodes != null && talkBackSupportKeycodes.length > 0) {
                        int index = 0;
                        int menuItemIndex = 0;
                        while (menuItemIndex < newGroup.getItems().size()) {
                            int keyCode = newGroup.getItems().get(menuItemIndex).getKeyCode();
                            boolean isFind = false;
                            i = 0;
                            while (!isFind && i < talkBackSupportKeycodes.length) {
                                if (talkBackSupportKeycodes[i] == keyCode) {
                                    boolean isValid;
                                    // A -45 item carrying PluginData qualifies only when its
                                    // package name equals the string checked here. Other -45 items
                                    // qualify as usual.
                                    if (keyCode != -45 || newGroup.getItems().get(menuItemIndex) == null) {
                                        isValid = true;
                                    } else {
                                        Object data = newGroup.getItems().get(menuItemIndex).getExtra().data;
                                        if (data == null || !(data instanceof PluginData)) {
                                            isValid = true;
                                        } else {
                                            String pluginName = ((PluginData) data).getPackageName();
                                            if (TextUtils.isEmpty(pluginName) || !pluginName.equals("com.iflytek.inputmethod.musickeyboard")) {
                                                isValid = false;
                                            } else {
                                                isValid = true;
                                            }
                                        }
                                    }
                                    if (isValid) {
                                        // The item is removed at menuItemIndex and inserted at
                                        // index, which is never greater, so the skipped items
                                        // shift right by one. menuItemIndex + 1 therefore still
                                        // points at the next unvisited item.
                                        newGroup.addItem(index, newGroup.getItems().remove(menuItemIndex));
                                        isFind = true;
                                        index++;
                                    }
                                }
                                i++;
                            }
                            menuItemIndex++;
                        }
                    }
                }
            }
            newGroups.put(key, newGroup);
        }
        return newGroups;
    }

    @Override
    public MultiColorDrawable getMenuConvertStyle() {
        return this.service.dataService.getMenu().getMenuConvertStyle();
    }

    /**
     * Items 1021 to 1024 are shown only when this returns false.
     */
    public boolean isCustomValid(int code) {
        return this.service.dataService.getCustomManager().isValidCustom(code);
    }

    /**
     * Builds a fresh status on each call. Notices older than seven days are removed from the
     * notice manager first. The logo menu key is then flagged whenever any menu notice remains,
     * and the red point whenever one of those notices is unpreviewed. With no provider or notice
     * manager, both flags keep the values set by MenuNoticeStatus's constructor.
     */
    final MenuNoticeStatus getMenuNoticeStatus() {
        MenuNoticeStatus menuNoticeStatus = new MenuNoticeStatus(this.service);
        if (this.service.serviceProvider != null) {
            NoticeManager noticeManager = this.service.serviceProvider.getNoticeManager();
            if (noticeManager != null) {
                List<NoticeItem> noticeData = noticeManager.getMenuNoticeData();
                if (!(noticeData == null || noticeData.isEmpty())) {
                    // drop notices that arrived more than seven days ago
                    for (NoticeItem item : noticeData) {
                        // An mReachTime of 0 never expires. Otherwise 604800000 ms is 7 × 24 ×
                        // 3600 × 1000, so a notice reached 8 days ago is removed and one reached 6
                        // days ago is kept.
                        if (!(item.mReachTime == 0 || System.currentTimeMillis() - item.mReachTime <= 604800000)) {
                            noticeManager.removeListMenuItem(item.mMsgId);
                        }
                    }
                }
                // The list is read again so the flags reflect it after the expired entries were
                // removed.
                noticeData = noticeManager.getMenuNoticeData();
                if (!(noticeData == null || noticeData.isEmpty())) {
                    menuNoticeStatus.needDisplayLogoMenuKey = true;
                    boolean isNeedShowRedPoint = false;
                    for (NoticeItem noticeItem : noticeData) {
                        if (!noticeItem.mPreviewed) {
                            isNeedShowRedPoint = true;
                        }
                    }
                    menuNoticeStatus.needDisplayRedPoint = isNeedShowRedPoint;
                }
            }
        }
        return menuNoticeStatus;
    }
}
