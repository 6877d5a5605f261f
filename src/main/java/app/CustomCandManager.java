/*
 * Manages the custom candidate bar. It builds the candidate list from local resources and the
 * saved cand.ud file, checks entries against plugin and single-hand support, and caches drawables
 * and matched resolution data. Results reach the UI through a Handler. load returns the cached
 * list or queues CandLoadTask, and mergeCandidates folds a new selection into the current list and
 * queues CandWriteTask to save it. The current list is guarded by the instance lock, and
 * supportCustom is volatile because worker tasks read it.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * 自定义候选区图片管理
 *
 */
public final class CustomCandManager implements CustomCandVisibilityCallback, ICustomCand, IDrawableLoader {

    /**
     * Drawables keyed by type: put fills it and get reads it. reloadCandidates discards it, so
     * each reload starts with an empty cache.
     */
    private SparseArray<AbsDrawable> drawableCache;

    private CustomCandList currentCand;
    Context context;
    ThemeStateProvider settings;
    ITheme theme;
    /**
     * Mode flag used by the last reload. CandLoadTask reads it on a worker thread to decide
     * whether the cached list still matches single-hand mode.
     */
    volatile boolean supportCustom;
    private Handler handler;

    /**
     * Resolution folder chosen by loadFromLocal, which defaults it to "720". getResDir builds png
     * paths from it.
     */
    private String matchedDir;

    /**
     * Matched ResData for the non-visible and visible cases of getMatchRes. Both are reset by
     * clearResCache.
     */
    private ResData matchedResCache;
    private ResData matchedResCacheAlt;

    private LocalCandLoader localCandLoader;
    private SkinManager skinManager;
    private OnSimpleFinishListener<CustomCandList> finishListener;
    CustomCandNoticeController helper;

    /**
     * 候选项变化时更新通知
     */
    private CandidateChangeListener callback = new CandUpdateCallback(this);

    public CustomCandManager(Context context, SkinManager manager, ThemeStateProvider settings,
                             ITheme theme, Handler handler) {
        this.context = context;
        this.skinManager = manager;
        this.settings = settings;
        this.handler = handler;
        this.theme = theme;
        helper = new CustomCandNoticeController(this.context, this, this.handler, skinManager.getNoticeDependency());
    }

    final void notifyCandChanged() {
        // Posts the change message to the handler, so its handling runs on the handler's thread
        // rather than the caller's.
        handler.obtainMessage(8).sendToTarget();
    }

    /**
     * 合并候选项配置
     */
    public void mergeCandidates(CustomCandList cand, OnSimpleFinishListener<CustomCandList> finishListener) {

        boolean isSpecialItemBefore = false;
        boolean isSpecialItemAfter = false;

        CustomCandList currentCand = getCurrentCand();

        // Merging happens only for a non-null input in single-hand mode. Otherwise, and also when
        // either list is empty, the listener receives the current list unchanged, which may be
        // null.
        if (cand != null && settings.isSingleHandMode()) {
            if (cand.isEmpty() || currentCand == null || currentCand.isEmpty()) {
                if (finishListener != null) {
                    finishListener.onFinish(currentCand);
                }
                return;
            }

            // 要修改的源项目
            final List<CustomCandEntry> targetItems = cand.getItems();

            //当前项目
            final List<CustomCandEntry> curentItems = currentCand.getItems();

            final int curCount = curentItems.size();

            final int targetCount = targetItems.size();

            CustomCandEntry cItem = null;
            CustomCandEntry tItem = null;

            // Collects the key ids of target entries that were found in the current list. The
            // second pass uses it to put back current entries the target lacks.
            final List<Integer> keyList = new ArrayList<Integer>();

            // 以展示的状态为准，其它自定义项目保持
            for (int i = 0; i < targetCount; i++) {
                tItem = targetItems.get(i);

                int keyId = tItem.getKeyId();
                cItem = findItemByKeyId(currentCand, keyId);
                // isSpecialItemAfter marks a 3999 entry that is deselected in the new list, and
                // isSpecialItemBefore marks one that was selected in the current list. Both
                // together trigger the report further down.
                if (tItem.getKeyId() == 3999) {
                    if (!tItem.isSelected())
                        isSpecialItemAfter = true;
                }

                if (cItem != null) {
                    if (cItem.getKeyId() == 3999) {
                        if (cItem.isSelected())
                            isSpecialItemBefore = true;
                    }
                    // The current entry object is kept, taking only the target's selection, and it
                    // replaces the target entry at the same position. Any other state held on the
                    // current entry therefore carries over.
                    cItem.setSelected(tItem.isSelected());
                    targetItems.set(i, cItem);
                    keyList.add(keyId);
                }
            }

            // Current entries missing from the target go back at their old index, or are appended
            // when that index is past the end. For example, with a target of size 2, an entry from
            // index 5 is appended at 2, while one from index 1 is inserted at 1 and shifts later
            // entries.
            for (int i = 0; i < curCount; i++) {
                cItem = curentItems.get(i);
                if (!keyList.contains(cItem.getKeyId())) {
                    int targetSize = targetItems.size();
                    if (i > targetSize)
                        targetItems.add(targetSize, cItem);
                    else
                        targetItems.add(i, cItem);
                }
            }

            // The merged order is written into the current list object itself, so that same
            // instance is what gets saved and reported.
            currentCand.setItems(targetItems);
            cand = currentCand;

            if (isSpecialItemBefore && isSpecialItemAfter) {
                // 此前选中、本次取消选中时上报
                TreeMap<String, String> valuesMap = new TreeMap<String, String>();
                valuesMap.put("opcode", "FT99006");
                valuesMap.put("d_noticeid", String.valueOf(RunConfig.getLastCustomCandNoticeID()));
                LogAgent.collectOpLog(valuesMap, "oplog_settle");
            }
            // The JSON is built on the calling thread. The file write is queued on the same "skin"
            // serial queue that CandLoadTask uses.
            final String content = cand.toJsonString();
            AsyncExecutor.executeSerial(new CandWriteTask(this, content, cand, finishListener), "skin",
                    Priority.IMMEDIATE);
        } else {
            if (finishListener != null)
                finishListener.onFinish(currentCand);
        }
    }

    @Override
    public boolean update(CustomCandList cand, OnSimpleFinishListener<CustomCandList> finishListener) {
        // Wraps the list and listener and posts them to the handler. The work happens on the
        // handler's thread, and true is returned at once.
        HandlerMessageData info = new HandlerMessageData();
        info.data = cand;
        info.listener = finishListener;
        //MainLooper异步调用
        handler.obtainMessage(14, info).sendToTarget();
        return true;
    }

    @Override
    public CustomCandNoticeController getCustomCandHelper() {
        return helper;
    }

    @Override
    public void deleteUnValid() {

        CustomCandList currentCand = getCurrentCand();

        // Acts only when the current list holds a selected -1376 key. Each valid 3999 entry that
        // has no drawable is posted to the handler with the change callback. The scan runs up to
        // countValidItems and stops at the first null entry.
        if (currentCand != null && !currentCand.isEmpty() && currentCand.containsSelectedKey(-1376)) {
            ArrayList<CustomCandEntry> nextItems = currentCand.getValidItems();
            if (nextItems != null) {
                CustomCandEntry item = null;
                for (int i = 0; i < currentCand.countValidItems(); i++) {
                    item = nextItems.get(i);
                    if (item != null) {
                        if (item.getKeyId() == 3999) {
                            if (item.getDrawable() == null) {
                                HandlerMessageData info = new HandlerMessageData();
                                info.data = item;
                                info.callback = callback;
                                handler.obtainMessage(22, info).sendToTarget();
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void setAssistService(AssistProcessService assistProcessService) {
        helper.setAssistService(assistProcessService);
    }

    @Override
    public AbsDrawable getGreetingsDrawableInTools() {
        if (helper != null) {
            return helper.getGreetingDrawable();
        }
        return null;
    }

    // 根据KEY ID findItem
    private CustomCandEntry findItemByKeyId(CustomCandList cand, int keyID) {
        List<CustomCandEntry> candItemList = cand.getItems();
        CustomCandEntry item = null;

        for (Iterator<CustomCandEntry> iterator = candItemList.iterator(); iterator
                .hasNext(); ) {
            item = iterator.next();
            int iKey = item.getKeyId();

            if (keyID == iKey) {
                break;
            }
            // item is reset after each miss, so null comes back when nothing matches. With
            // duplicate ids the first match wins.
            item = null;
        }

        return item;
    }

    /**
     * 清空本地资源缓存
     */
    public void clearCaches() {
        // Empties the drawable map but keeps it, and also clears the local loader's cache.
        // clearDrawableCache below discards the map instead.
        if (drawableCache != null) {
            drawableCache.clear();
        }
        if (localCandLoader != null)
            localCandLoader.clearCache();
    }

    /**
     * 清除资源缓存
     */
    private void clearDrawableCache() {
        if (drawableCache != null) {
            drawableCache.clear();
            drawableCache = null;
        }
    }

    /**
     * Whether the custom candidate list is loaded; until then its settings page has nothing to show.
     */
    public boolean isAvailable() {
        return getCurrentCand() != null;
    }

    /**
     * Synchronized together with setCurrentCand, so worker tasks and the handler thread see the
     * latest list.
     */
    final synchronized CustomCandList getCurrentCand() {
        return currentCand;
    }

    public synchronized void setCurrentCand(CustomCandList cand) {
        this.currentCand = cand;
    }

    /**
     * 重新加载候选并通知变化
     */
    public void refreshCandidates(boolean supportCustom, boolean notify) {
        // Reloads on the calling thread, then posts only a non-null result to the handler with the
        // same message that dispatchResult sends when refreshing.
        CustomCandList cand = reloadCandidates(supportCustom, notify);
        if (cand != null)
            handler.obtainMessage(15, cand).sendToTarget();
    }

    /**
     * Drops the drawable cache, loads the list, records the mode and loads drawables. It does not
     * set currentCand; callers do that through the handler or dispatchResult.
     */
    final CustomCandList reloadCandidates(boolean supportCustom, boolean notify) {
        clearDrawableCache();
        CustomCandList cand = loadCandidates(supportCustom, notify);
        setCandidates(cand, supportCustom, notify);
        return cand;
    }

    private void setCandidates(CustomCandList candidates, boolean supportCustom, boolean notify) {
        // The mode is recorded before the null check, so it reflects the request even when nothing
        // was loaded.
        this.supportCustom = supportCustom;
        if (candidates == null) {
            return;
        }
        if (candidates != null)
            candidates.loadDrawables(context, this, notify, theme);
    }

    /**
     * 加载自定义候选
     */
    private CustomCandList loadCandidates(boolean supportCustom, boolean notify) {
        CustomCandList cand = loadFromLocal(notify);
        // Without custom support, the local list is filtered down to supported keys, and an empty
        // CustomCandList stands in when no local list exists. With custom support, the saved
        // cand.ud is parsed and merged with the local list. On a missing file or a read or parse
        // failure, the local list, possibly null, is returned as is.
        if (!supportCustom) {
            if (cand == null) {
                cand = loadFromLocal(notify);
                if (cand == null)
                    return new CustomCandList();
            }
            cand = filterCandidates(cand);
        } else {

            String cachePath = getCustomDir(context)
                    .concat("cand.ud");
            if (FileUtils.isExist(cachePath)) {
                byte[] contents = FileUtils.readByteArrayFromFile(cachePath);
                if (contents != null)
                    try {
                        // The saved file is decoded as UTF-8. Any exception from here on leaves
                        // cand as the local list.
                        String json = new String(contents, "utf-8");
                        CustomCandList savedCand = new CustomCandList();
                        savedCand.parseJson(json);
                        savedCand.mergeFrom(cand);
                        // 资源目录必须以本地自定义候选为准
                        if (cand != null)
                            savedCand.setConfig(cand.getConfig());
                        cand = savedCand;
                    } catch (Exception e) {

                    }
            }
        }

        return cand;
    }

    /**
     * 获取资源解析目录
     */
    private String getResDir(final String defaultDir) {
        // For example, matchedDir "720" and defaultDir "res" give "720/res" where the separator is
        // '/'.
        return matchedDir + File.separator + defaultDir;
    }

    /**
     * 根据手机分辨率匹配最优资源
     */
    private ResData getResData(int w, int h, final String[] myResolution, boolean notifyRes) {
        return DataUtils.getResData(w, h, null, myResolution, notifyRes);
    }

    /**
     * 从本地转换
     */
    private CustomCandList loadFromLocal(boolean notify) {
        if (localCandLoader == null)
            localCandLoader = new LocalCandLoader(context);
        CustomCandInfo info = localCandLoader.loadInfo();
        // "720" is used when no info is available. Otherwise the screen size selects the best
        // match among the info's resolutions.
        matchedDir = "720";
        if (info != null) {
            int[] resolution = new int[2];
            PhoneInfoUtils.getScreenResolution(context, resolution);
            matchedDir = getResData(resolution[0], resolution[1], info.getResolution(), notify).matched_dir;
        }
        CustomCandList cand = localCandLoader.loadCandidates(matchedDir);
        // An empty local list is returned as null, so callers treat it the same as a missing one.
        if (cand == null || cand.isEmpty())
            return null;
        cand.setConfig(info);
        return cand;
    }

    public void checkPlugins(CustomCandList cand) {
        if (cand == null || cand.isEmpty()) {
            return;
        }
        CustomCandEntry item = null;
        // Walks the entries from the end. Entries with a plugin id other than the two listed are
        // checked against the plugin settings. Other 4009 entries are invalidated and deselected
        // when the display lacks single-hand support.
        for (int i = cand.getItemCount() - 1; i >= 0; i--) {
            item = cand.getItem(i);
            int keyId = item.getKeyId();
            String pluginId = item.getPluginId();
            if (!TextUtils.isEmpty(pluginId) && !"08734f88-c932-11e4-8830-0800200c9a66".equals(pluginId) && !"1234567".equals(pluginId)) {
                checkPlugin(item, pluginId);
            } else if (keyId == 4009) {//单手模式
                if (!DisplayUtils.isSupportSingleHand(context)) {
                    item.setValid(false);
                    item.setSelected(false);
                }
            }
        }
    }

    private void checkPlugin(CustomCandEntry item, String pluginId) {
        if (Logging.isDebugLogging()) {
            Logging.i("CustomCandManager", "checkPlugin 1: " + item.getName() + "  "
                    + item.isSelected() + " " + item.getPluginId() + " "
                    + item.isValid() + " " + item.isDrawableReady());
        }
        // An enabled plugin makes the entry valid and a disabled one makes it invalid. A selected
        // entry whose plugin is disabled is also deselected and marked drawable-ready. Nothing
        // here ever turns selection on.
        boolean isSelected = item.isSelected();
        if (isSelected) {
            // 有选中属性
            if (!settings.isPluginEnabled(pluginId)) {
                // 插件未启用
                item.setValid(false);
                item.setSelected(false);
                item.setDrawableReady(true);
            } else {
                item.setValid(true);
            }
        } else {
            if (!settings.isPluginEnabled(pluginId)) {
                // 插件未启用，设为无效
                item.setValid(false);
            } else {
                item.setValid(true);
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.i("CustomCandManager", "checkPlugin 2: " + item.getName() + "  "
                    + item.isSelected() + " " + item.getPluginId() + " "
                    + item.isValid() + " " + item.isDrawableReady());
        }
    }

    @Override
    public boolean isSupportCustom() {
        return supportCustom;
    }

    @Override
    public boolean isAsserts(int styleFrom) {
        // Only style source 1 asks the theme; every other source counts as assets.
        return styleFrom == 1 ? theme.isInAssets() : true;
    }

    @Override
    public String getDir(ResDataType resDataType, boolean notify, int styleFrom) {
        if (styleFrom == 1)
            return theme.getDir(resDataType, notify);

        // For sources other than 1, ttf resources come from "custom/cand/", and png resources come
        // from the matched folder, for example "custom/cand/720/res/". Other types yield null.
        switch (resDataType) {
            case ttf:
                return "custom/cand/";
            case png:
                return "custom/cand/" +
                        getResDir("res") + File.separator;
        }

        return null;
    }

    @Override
    public AbsDrawable get(int type, int from, boolean visible, int styleFrom) {
        // The cache is keyed by type alone; from, visible and styleFrom are ignored.
        if (drawableCache == null || drawableCache.size() == 0)
            return null;
        return drawableCache.get(type);
    }

    @Override
    public void put(AbsDrawable drawable, int type, int from, boolean visible, int styleFrom) {
        // Null drawables are ignored. Stored drawables are also registered with the font drawable
        // manager.
        if (drawable != null) {
            if (drawableCache == null)
                drawableCache = new SparseArray<AbsDrawable>();
            drawableCache.put(type, drawable);
            skinManager.getDrawableProvider().getFontDrawableManager().putDrawable(drawable);
        }
    }

    @Override
    public synchronized ResData getMatchRes(boolean visible) {
        // Each visible flag has its own cached result, and the lock keeps both computations from
        // running at once.
        ResData res = visible ? matchedResCacheAlt : matchedResCache;
        if (res != null)
            return res;
        CustomCandList currentCand = getCurrentCand();
        if (currentCand == null)
            return null;
        int[] resolution = new int[2];
        PhoneInfoUtils.getScreenResolution(context, resolution);
        int w = resolution[0];
        int h = resolution[1];
        // Width and height are normalized so that w is not larger than h; for example, 1920x1080
        // becomes w 1080 and h 1920.
        if (w > h) {
            w = resolution[1];
            h = resolution[0];
        }
        CustomCandInfo info = currentCand.getConfig();
        // These resolutions are used only when the current list has no config.
        String[] resolutions = new String[]{"1280", "720"};
        if (info != null)
            resolutions = info.getResolution();
        if (visible) {
            // The visible case matches with swapped dimensions. It copies macthed_ratio_drawable
            // from the non-visible result, computing that result first if needed, so both share
            // the same drawable ratio.
            res = DataUtils.getResData(h, w, null, resolutions, visible);
            if (matchedResCache == null)
                matchedResCache = getResData(w, h, resolutions,
                        visible);
            res.macthed_ratio_drawable = matchedResCache.macthed_ratio_drawable;
            matchedResCacheAlt = res;
        } else {
            res = DataUtils.getResData(w, h, null, resolutions, visible);
            matchedResCache = res;
        }
        return res;
    }

    @Override
    public int getStyleFrom() {
        // Returns 2, which differs from the value 1 that getDir and isAsserts route to the theme.
        return 2;
    }

    @Override
    public void load(OnSimpleFinishListener<CustomCandList> finish) {
        finishListener = finish;
        // The UI-thread check becomes the async argument of dispatchResult. On the UI thread the
        // listener runs inline; otherwise everything is posted to the handler.
        boolean isMainThread = ThreadUtils.isUiThread();
        CustomCandList cachedCand = getCurrentCand();
        //缓存的自定义候选不为空，则直接返回
        if (cachedCand != null) {
            // Even a cached list has its drawables reloaded and its plugins rechecked before it is
            // dispatched.
            cachedCand.loadDrawables(context, this, false, theme);
            checkPlugins(cachedCand);
            dispatchResult(cachedCand, false, finish, isMainThread);
        } else {
            AsyncExecutor.executeSerial(new CandLoadTask(this, finish), "skin",
                    Priority.IMMEDIATE);
        }
    }

    void dispatchResult(CustomCandList cand, boolean refresh,
                        OnSimpleFinishListener<CustomCandList> finish, boolean async) {
        // When async is true, the listener call, the optional current-list update and both notices
        // run inline in that order. Otherwise each step is posted to the handler as a separate
        // message in the same order.
        if (async) {
            finish.onFinish(cand);
            if (refresh)
                setCurrentCand(cand);

            helper.applyCustomNotice(cand);

            helper.applyGreetingNotice(cand);
        } else {
            HandlerMessageData info = new HandlerMessageData();
            info.data = cand;
            info.listener = finish;
            handler.obtainMessage(7, info)
                    .sendToTarget();
            if (refresh)
                handler.obtainMessage(15,
                        cand).sendToTarget();

            info.callback = callback;
            handler.obtainMessage(21,
                    info).sendToTarget();

        }
    }

    @Override
    public boolean isPluginCustonShow(String pluginId) {
        CustomCandList cand = getCurrentCand();
        if (cand == null)
            return false;
        CustomCandEntry item;
        // Returns true only when a selected entry carries exactly this plugin id. pluginId must
        // not be null, because equals is called on it.
        for (int i = cand.getItemCount() - 1; i >= 0; i--) {
            item = cand.getItem(i);
            if (item == null)
                continue;
            String temPluginId = item.getPluginId();
            if (!TextUtils.isEmpty(temPluginId)
                    && pluginId.equals(temPluginId) && item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValidCustom(int keyId) {
        CustomCandList cand = getCurrentCand();
        // With no list loaded, no key counts as valid.
        return cand == null ? false : cand.containsSelectedKey(keyId);
    }

    /**
     * 只保留支持的候选项
     */
    private CustomCandList filterCandidates(final CustomCandList candidates) {
        // Builds a new list that shares the original's config and entry objects, keeping only the
        // supported keys.
        CustomCandList cand = new CustomCandList();
        cand.setConfig(candidates.getConfig());
        List<CustomCandEntry> items = new ArrayList<CustomCandEntry>();
        cand.setItems(items);
        for (CustomCandEntry it : candidates.getItems()) {
            if (CustomCandKeys.isSupportedKey(it.getKeyId()))
                items.add(it);
        }
        return cand;
    }

    String getCustomDir(Context context) {
        // The path ends with a separator, so "cand.ud" can be appended directly.
        return FileUtils.getFilesDir(context).getAbsolutePath()
                + File.separator + "custom" + File.separator;
    }

    public synchronized void clearResCache() {
        // The next getMatchRes call recomputes both results.
        matchedResCacheAlt = null;
        matchedResCache = null;
    }

    /**
     * 显示或隐藏自定义候选区
     */
    @Override
    public void setVisible(boolean visible) {
        if (helper == null) {
            return;
        }

        // Showing sends a show request to the notice controller, while hiding releases it.
        if (visible) {
            helper.dispatchShowRequest();
        } else {
            helper.release();
        }
    }

}
