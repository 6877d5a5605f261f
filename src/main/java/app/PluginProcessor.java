/*
 * Holds the plugin pool in memory and drives the plugin lifecycle against a persistent cache and
 * the RunConfig enable flags. init restores the pool from cached summaries, or else from the
 * request's info list, then drops invalid entries and connects enabled plugins that are not
 * third-party APKs. Installing reads a PluginData from a file, verifies and copies it, stores it
 * with state 3 and passes it on to the enable step. Third-party APK plugins go to
 * ThirdApkPluginHandler for enable and uninstall, and others go to PluginConnector. Pool access
 * methods synchronize on this object.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.common.util.IFlyImeSignCheck;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the in-memory plugin pool keyed by plugin id and runs install, uninstall, enable and
 * disable. Every outcome is posted to the result handler as a Message. Its what is 1 for install,
 * 2 for enable, 3 for uninstall and 4 for disable results. It is also the IME's plugin wrapper:
 * the function keys look plugins up through it.
 */
public class PluginProcessor implements PluginProcessListener, IPluginWrapper {

    /**
     * Set only at the end of init. notifyReady does nothing until then.
     */
    boolean initialized = false;
    /**
     * Null until the first addToDataPool, and the accessors treat null and empty the same. It is
     * keyed by plugin id and is read and written under this object's lock.
     */
    private HashMap<String, PluginData> pluginDataPool;

    /**
     * Receives one Message per outcome from notifyResult.
     */
    private ResultHandler resultHandler;
    private PluginReadyListener readyListener;

    private Context context;
    private PluginFileReader pluginFileReader;
    /**
     * Persisted plugin summaries. init reads them, updatePlugin2Db writes them, a dropped plugin
     * is deleted from them, and release closes the cache.
     */
    private PluginDataCache pluginDataCache;
    private IFlyImeSignCheck signChecker;

    /**
     * Enables, disables and uninstalls plugins that are not third-party APKs. Its int results
     * count as success only when they are 0.
     */
    private PluginConnector connector;

    private PluginStateStore stateStore;

    /**
     * Handles enable and uninstall of third-party APK plugins.
     */
    private ThirdApkPluginHandler thirdApkHandler;

    /**
     * Each collaborator gets this object as its callback. The pool stays empty until init or
     * addToDataPool fills it.
     */
    public PluginProcessor(Context context,
                           ResultHandler handler,
                           PluginFileReader reader,
                           PluginReadyListener readyListener){
        this.context = context;
        this.resultHandler = handler;
        this.pluginFileReader = reader;
        this.readyListener = readyListener;

        this.signChecker = new IFlyImeSignCheck(this.context);

        this.connector = new PluginConnector(context, this);
        this.thirdApkHandler = new ThirdApkPluginHandler(context, this);

        this.stateStore = new PluginStateStore(this.context, this.pluginFileReader, this);

        DataCacheFactory dataCacheFactory = new DataCacheFactory(this.context);
        this.pluginDataCache = dataCacheFactory.getDataCache(PluginDataCache.class);
    }

    /**
     * Runs at startup, and notifyReady has no effect until it finishes. The steps are: fill the
     * pool, init the state store with the request config, check each entry, then mark initialized
     * and notify.
     */
    @SuppressWarnings("unchecked")
    public void init(PluginInitRequest initRequest){
        if (Logging.isDebugLogging()) {
            Logging.d("PluginProcessor", "init()");
        }

        List<PluginInfoItem> pluginInfoList = initRequest.pluginInfos;
        // init data pool
        List<PluginSummary> summaryList = loadSummaries(pluginDataCache);
        // Cached summaries win. When the cache holds any, the request's info list is only emptied
        // and never read.
        if (summaryList != null && !summaryList.isEmpty()) {
            restoreFromSummaries(summaryList);

            if (pluginInfoList != null && !pluginInfoList.isEmpty()) {
                pluginInfoList.clear();
            }
        } else if (pluginInfoList != null && !pluginInfoList.isEmpty()) {
            this.restoreFromInfos(pluginInfoList);
        }

        this.stateStore.init(initRequest.config);

        // check plugin availability
        if (pluginDataPool != null && !pluginDataPool.isEmpty()) {
            // An explicit iterator lets entries be removed with iter.remove during the loop.
            // Removing through the map instead would throw ConcurrentModificationException.
            Iterator<Map.Entry<String, PluginData>> iter = pluginDataPool.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, PluginData> entry = iter.next();
                PluginData value = entry.getValue();
                String pluginId = value.getPluginId();

                // 这两个插件不做有效性检查
                if ("1d407070-f989-44e3-81a1-4c2dfaa28b09".equals(pluginId)
                        || "664afd9d-d19f-4312-86b9-92d9b49dac19".equals(pluginId)) {
                    // continue also skips the enable step, so these two stay in the pool as
                    // restored and are not connected here.
                    continue;
                }

                boolean invalid = PluginFileUtils.isInvalid(value);

                // 该插件一律视为无效
                if ("com.iflytek.inputmethod.pretend".equals(pluginId)) {
                    // Because it is marked invalid, it is removed from the pool and cache below
                    // and its enable flag is cleared.
                    invalid = true;
                }

                if (Logging.isDebugLogging()) {
                    Logging.d("PluginProcessor", "value = " + value + ", invalid = " + invalid);
                }
                // Dropping an entry clears it in three places: the pool, the cache and the
                // RunConfig enable flag.
                if (invalid) {
                    iter.remove();
                    pluginDataCache.deletePlugin(pluginId);
                    RunConfig.setPluginEnable(pluginId, false);
                } else {
                    // The RunConfig flag can only turn enable on here. Cached false with flag true
                    // becomes enabled, while cached true with flag false stays enabled.
                    if (!value.isEnable() && RunConfig.getPluginEnable(pluginId)) {
                        value.setEnable(true);
                    }
                    // Only enabled plugins that are not third-party APKs are prepared and
                    // connected at startup. A nonzero connector result drops the plugin just like
                    // an invalid file.
                    if(!value.getSummary().isThirdApkPlugin() && value.isEnable()){
                        PluginFileUtils.preparePlugin(this.context, value);
                        int result = connector.enablePlugin(value);
                        if (result != 0) {
                            iter.remove();
                            pluginDataCache.deletePlugin(pluginId);
                            RunConfig.setPluginEnable(pluginId, false);
                        }
                    }
                }
            }
        }

        // Set only after the loop, so any notifyReady call made earlier during init does nothing.
        this.initialized = true;

        this.notifyReady();
    }
    
    /**
     * 保存插件
     * 
     * @param async 是否异步的方式保存
     */
    public void saveAllPlugins(final List<PluginData> list,final boolean async){
    	// Delegates to the state store and leaves the pool itself untouched.
    	this.stateStore.saveAll(list,async);
    }

    /**
     * Each call after init notifies the listener again, so onReady can fire more than once.
     */
    public void notifyReady(){
        if (this.initialized && this.readyListener != null) {
            this.readyListener.onReady();
        }
    }

    /**
     * 插件安装
     */
    public void installFromFile(PluginInstallRequest installRequest){
        String path = installRequest.pluginPath;

        // The reader's result may be null. processInstall then reports 700001 and deletes the
        // file.
        PluginData item = this.pluginFileReader.getPluginDataFromFile(path);
        this.processInstall(item, installRequest);
    }

    public void uninstall(PluginInstallRequest installRequest){
        // An unknown or empty id yields null, which processUninstall reports as 700008 with what
        // 3.
        PluginData data = this.getPluginData(installRequest.pluginId);
        this.processUninstall(data, installRequest);
    }

    /**
     * 启用插件
     */
    public void enable(PluginOperation operation){
        // Uses the same lookup as uninstall, so a missing plugin is reported with what 2 and
        // 700008.
        PluginData data = this.getPluginData(operation.pluginId);
        this.processEnable(data, operation);
    }

    public void disable(PluginOperation operation){
        //禁用插件
        PluginData data = this.getPluginData(operation.pluginId);
        // A missing plugin is reported with what 4 and 700008, and a third-party APK plugin with
        // 700009.
        this.processDisable(data, operation);
    }
    
    public void connectPlugin(String pluginId, PluginConnection connection){
        connector.connectPlugin(pluginId, connection);
    }

    public void connectService(PluginConnection connection){
        connector.connectService(connection);
    }

    /**
     * release
     */
    public void release(){
        // Closes the cache first, then releases the connector, the third-party handler and the
        // state store. The pool map is left as it is.
        if (this.pluginDataCache != null) {
            this.pluginDataCache.close();
        }

        this.connector.release();
        this.thirdApkHandler.release();

        this.stateStore.release();
    }

    /**
     * The pooled plugin's summary, or null.
     */
    @Override
    public PluginSummary getCompatPluginData(String pluginId) {
        PluginData data = getPluginData(pluginId);
        return data != null ? data.getSummary() : null;
    }

    /**
     * 获取pluginData
     *
     * @return pluginData
     */
    @Override
    public synchronized PluginData getPluginData(String pluginId){
        // Empty or null ids return null without touching the pool.
        if (TextUtils.isEmpty(pluginId)) {
            return null;
        }

        PluginData ret = null;
        if (pluginDataPool != null && !pluginDataPool.isEmpty()) {
            ret = pluginDataPool.get(pluginId);
        }

        return ret;
    }

    /**
     * 获取插件数据池
     *
     * @return 插件数据池，如果为空则返回null
     */
    public synchronized HashMap<String, PluginData> getPluginDataPool(){
        // Returns the pool map itself, not a copy, so a caller's changes alter the pool. The lock
        // covers only this read.
        return (pluginDataPool != null && !pluginDataPool.isEmpty()) ? pluginDataPool : null;
    }

    /**
     * 删除插件
     */
    @Override
    public synchronized void deletePluginData(String pluginId){
        // The cache entry and enable flag are cleared even when the id is not in the pool.
        if (pluginDataPool != null && pluginDataPool.containsKey(pluginId)) {
            pluginDataPool.remove(pluginId);
        }

        pluginDataCache.deletePlugin(pluginId);
        RunConfig.setPluginEnable(pluginId, false);
    }

    /**
     * 刷新插件路径，更新PluginData数据
     */
    public void refreshPluginPath(String pluginId) {
        // Deletes the cached file, then takes the installed APK's source dir for this id as the
        // new path, keeping the old path when none is found. updatePlugin2Db also rewrites the
        // enable flag from the state.
        PluginData pluginData = getPluginData(pluginId);
        if (pluginData != null) {
            FileUtils.deleteFile(pluginData.getCachePath());
            final String pluginPath = PackageUtils.getInstallApkSoureceDir(context, pluginId);
            if (!TextUtils.isEmpty(pluginPath)) {
                pluginData.setPluginPath(pluginPath);
            }
            updatePlugin2Db(pluginData);
        }
    }

    /**
     * 获取插件
     */
    @Override
    public IPlugin getPlugin(String pluginId){
        return this.connector.getPlugin(pluginId);
    }

    @Override
    public synchronized void addToDataPool(String pluginId, PluginData pluginData){
        // Empty ids and null data are ignored. An existing entry for the same id is replaced.
        if (TextUtils.isEmpty(pluginId) || pluginData == null) {
            return;
        }

        if (pluginDataPool == null) {
            pluginDataPool = new HashMap<String, PluginData>();
        }
        pluginDataPool.put(pluginId, pluginData);
    }


    @Override
    public void notifyResult(int what, PluginCallbackResult result){
        if (result != null && Logging.isDebugLogging()) {
            Logging.d("PluginProcessor", "notifyResult: id = " + result.pluginId + ", errorcode = " + result.errorCode);
        }
        // Message.obtain takes a pooled message. The handler delivers it on its own looper, so
        // results arrive asynchronously. result may be null and is sent as it is.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = result;
        this.resultHandler.sendMessage(msg);
    }

    @Override
    public void updatePlugin2Db(PluginData pluginData){
        if (pluginDataCache != null) {
            pluginDataCache.savePlugin(pluginData);
        }
        // Written even when the cache is null, and true only for state 2. For example, a newly
        // installed plugin at state 3 is flagged off.
        RunConfig.setPluginEnable(pluginData.getPluginId(), pluginData.getState() == 2);
    }
    
    private List<PluginSummary> loadSummaries(PluginDataCache cache) {
        List<PluginSummary> summaryList = null;
        if (cache != null) {
            // Returns null when the cache is null, and init treats that like an empty list.
            summaryList = cache.getAllPluginSummaries();
        }
        return summaryList;
    }

    private void restoreFromSummaries(List<PluginSummary> summaryList) {
        for (PluginSummary summary : summaryList) {
            String path = summary.mPluginPath;
            String pluginId = summary.mPluginId;
            int state = summary.mPluginEnableState;
            boolean isThirdPlugin = summary.isThirdApkPlugin();
            boolean isAutoInstall = summary.mIsAutoInstall;
            // A green install by package name forces auto-install on, even when the summary says
            // otherwise.
            if (!isAutoInstall && GreenPluginUtils.isGreenInstallByPackageName(pluginId)) {
                isAutoInstall = true;
            }
            // A null result comes from an incompatible or missing third-party package or an
            // unreadable file. In that case the summary is removed from the cache instead of being
            // pooled.
            PluginData data = this.createPluginData(path, pluginId, isThirdPlugin, isAutoInstall);

            if (data != null) {
                data.getSummary().setPluginType(summary.mPluginType);
                data.setPluginPath(path);
                data.setState(state);
                data.setEnable(summary.isEnable());

                addToDataPool(pluginId, data);
            } else {
                pluginDataCache.deletePlugin(pluginId);
            }
        }
    }

    /**
     * Non-third-party entries are rebuilt from the info alone, without reading the file; init
     * checks their files afterwards. The list is cleared at the end.
     */
    private void restoreFromInfos(List<PluginInfoItem> infoItems) {
        for (PluginInfoItem infoItem : infoItems) {
            if (infoItem != null) {
                String path = infoItem.getPluginPath();
                String pluginId = infoItem.getPluginId();
                int type = infoItem.getPluginType();
                boolean isThirdPlugin = PluginSummary.isThirdApkPlugin(type);
                boolean isAutoInstall = infoItem.isAutoInstall();
                if (!isAutoInstall && GreenPluginUtils.isGreenInstallByPackageName(pluginId)) {
                    isAutoInstall = true;
                }

                PluginData data = null;
                if (isThirdPlugin) {
                    data = this.createPluginData(path, pluginId, true, isAutoInstall);

                    if (data != null) {
                        // Only for these three ids does the info item's version replace the one
                        // read from the package.
                        if (TextUtils.equals("com.iflytek.inputmethod.musickeyboard", pluginId)
                                || TextUtils.equals("com.iflytek.inputmethod.handwriteeffect", pluginId)
                                || TextUtils.equals("com.iflytek.inputmethod.pretend", pluginId)) {
                            data.getSummary().mPluginVersion = infoItem.getPluginVersion();
                        }
                        data.getSummary().setPluginType(type);
                        data.setPluginPath(path);
                        data.setState(infoItem.getEnableState());
                        data.setEnable(infoItem.isEnable());
                    }
                } else {
                    data = new PluginData();
                    PluginSummary summary = new PluginSummary();
                    summary.mPluginId = infoItem.getPluginId();
                    summary.mPluginPath = infoItem.getPluginPath();
                    summary.mPluginEnableState = infoItem.getEnableState();
                    summary.setPluginType(infoItem.getPluginType());
                    summary.mIsAutoInstall = infoItem.isAutoInstall();
                    summary.mPluginVersion = infoItem.getPluginVersion();
                    data.setEnable(infoItem.isEnable());
                    data.setSummary(summary);
                }

                // data can be null only when the third-party branch failed, and that entry is then
                // removed from the cache.
                if (data != null) {
                    addToDataPool(pluginId, data);
                } else {
                    pluginDataCache.deletePlugin(pluginId);
                }
            }
        }
        infoItems.clear();
    }

    private PluginData createPluginData(String path, String pluginId, boolean isThirdPlugin, boolean isAutoInstall) {
        PluginData data = null;
        // Third-party plugins are built from the installed package and kept only if they are
        // compatible with the host's version code. Other plugins are read from the file at path.
        if (isThirdPlugin) {
            data = PluginFileUtils.createThirdApkPluginData(context, pluginId, pluginFileReader, isAutoInstall);
            if (data != null) {
                int versionCode = PackageUtils.getAppVersionCode(context.getPackageName(), context);
                boolean compatible = isPluginCompatible(data.getSummary(), versionCode, isThirdPlugin);
                if (!compatible) {
                    data = null;
                }
            }
        } else {
            data = pluginFileReader.getPluginDataFromFile(path);
        }
        return data;
    }

    /**
     * Needs the host version code to be at least mSupportImeVersion. When isInstalled is true, the
     * package must also be installed or green-installed; with isInstalled false the method always
     * returns false. For example, host 7000 with mSupportImeVersion 7100 gives false.
     */
    protected boolean isPluginCompatible(PluginSummary summary, int versionCode, boolean isInstalled){
        boolean compatible = false;
        if (summary != null) {
            String pluginId = summary.mPluginId;
            if (versionCode >= summary.mSupportImeVersion) {
                if (isInstalled) {
                    compatible = PackageUtils.isPackageInstalled(context, pluginId)
                            || GreenPluginUtils.isGreenInstallByPackageName(pluginId);
                }
            }
        }

        return compatible;
    }

    private void processInstall(PluginData data, PluginInstallRequest installRequest) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginProcessor", "processInstall()");
        }

        // With no data, the request fails with 700001 and the source file is deleted. The request
        // itself is dereferenced here without a null check.
        if (data == null || data.getSummary() == null) {
            installRequest.errorCode = 700001;
            notifyResult(1, installRequest);
            FileUtils.deleteFile(installRequest.pluginPath);
        } else {
            int result = 0;

            String path = "";
            String msgMd5 = "";
            boolean isUpdate = false;
            if (installRequest != null) {
                path = installRequest.pluginPath;
                // The request's id is overwritten with the id read from the file, so the reported
                // result names the actual plugin.
                installRequest.pluginId = data.getPluginId();

                DownloadExtraBundle extra = installRequest.extras;
                if (extra != null) {
                    // install_way 1 marks an auto install. Without extras, msgMd5 stays empty and
                    // isUpdate stays false.
                    data.getSummary().mIsAutoInstall = (1 == extra.getInt("plugin_download_from_notice_install_way", 0));
                    msgMd5 = extra.getString("plugin_download_from_notice_md5", "");
                    isUpdate = extra.getBoolean("plugin_download_from_update", false);
                }
            }

            result = this.verifyAndInstall(data, path, msgMd5, isUpdate);

            if (installRequest != null) {
                installRequest.errorCode = result;
            }

            //返回安装结果
            this.notifyResult(1, installRequest);

            // On failure the plugin is neither pooled nor saved. shouldNotifyInstall looks up the
            // previous pool entry, so a first install logs no failure notice.
            if(result != 0){
                
                //安装通知日志上报
                if (installRequest != null) {
                    if (data != null) {
                        boolean needNotice = shouldNotifyInstall(data, installRequest);
                        if (needNotice) {
                            // 插件安装失败
                            LogAgent.collectOpLog(NoticeLogUtils.getPluginByNoticeLog(false, "FT38002",
                                    data.getPluginId(), installRequest.extras));
                        }
                    }
                }
                
                return;
            }

            // State 3 is stored before the enable step, so updatePlugin2Db writes the enable flag
            // as false at this point.
            data.setState(3);
            this.addToDataPool(data.getPluginId(), data);
            this.updatePlugin2Db(data);

            //安装通知日志上报
            if (installRequest != null) {
                // The pool now holds data, so shouldNotifyInstall finds it, and for a plugin that
                // is not third-party it returns true.
                if (!data.getSummary().isThirdApkPlugin() && result == 0) {
                    if (data != null) {
                        boolean needNotice = shouldNotifyInstall(data, installRequest);
                        if (needNotice) {
                            // 插件安装结果上报
                            LogAgent.collectOpLog(NoticeLogUtils.getPluginByNoticeLog(true,
                                    "FT38002", data.getPluginId(), installRequest.extras));
                        }
                    }
                }
            }

            // Extras are passed on, so need_auto_enable in them decides whether processEnable
            // connects the plugin.
            PluginOperation operation = new PluginOperation();
            operation.pluginId = data.getPluginId();
            if (installRequest != null && installRequest.extras != null) {
                operation.extras = installRequest.extras;
            }

            // When the request has no extras at all, processEnable defaults to connecting the
            // plugin.
            this.processEnable(data, operation);
        }
    }

    /**
     * Checks run in order, and the first failure returns its code: SD card 700005, MD5 700001, SDK
     * level 700006, version conflict 700002 or 700003, signature 700004, copy 700007. A return of
     * 0 means the plugin was placed and prepared.
     */
    private int verifyAndInstall(PluginData data, String pluginPath, String msgMd5, boolean isUpdate){
        int result = 0;

        //检查sd卡
        if (!SdCardUtils.checkSDCardStatus()) {
            return 700005;
        }

        //md5校验
        String fileMd5 = Md5Utils.md5EncodeFile(new File(pluginPath));
        // An empty expected MD5 skips the comparison, though the file hash is computed either way.
        if (!TextUtils.isEmpty(msgMd5) && !TextUtils.equals(msgMd5, fileMd5)) {

            if (Logging.isDebugLogging()) {
                Logging.d("PluginProcessor", "msgMd5: " + msgMd5 + ", fileMd5: " + fileMd5);
            }

            return 700001;
        }

        PluginSummary summary = data.getSummary();
        String pluginId = summary.mPluginId;

        //判断sdk版本号
        if (summary.mSupportSDKApiLevel > PhoneInfoUtils.getTelephoneSDKVersionInt()) {
            return 700006;
        }

        //查看本地是否已经有这个插件的数据了
        PluginData oldData = this.getPluginData(pluginId);
        PluginSummary oldSummary = oldData != null ? oldData.getSummary() : null;
        if (oldData != null) {
            //对于之前就没安装上的插件,清除数据
            if (oldSummary != null) {
                // A stale entry is one never enabled (state 0) whose file is gone; it is deleted.
                // oldSummary still holds it for the conflict check below.
                if (oldSummary.mPluginEnableState == 0
                        && !FileUtils.isExist(oldSummary.mPluginPath)) {
                    this.deletePluginData(pluginId);
                }
            }
        }

        //检查版本兼容信息
        result = this.checkVersionConflict(summary, oldSummary);
        if (result != 0) {
            return result;
        }

        //检查版本信息，签名，版本更新需要走不同逻辑
        if(summary.isThirdApkPlugin()){
            // Third-party APK plugins only record the path, with no signature check and no copy.
            summary.mPluginPath = pluginPath;
        }
        else {
            boolean isPass = signChecker.check(pluginPath);
            if(!isPass) {
                return 700004;
            }

            // When updating a plugin that is currently at state 2, it is disabled first, its
            // installed file is deleted and a what 4 message is sent, all before the new file is
            // copied in.
            if(isUpdate && oldData != null && oldData.getSummary() != null && 2 == oldData.getState()) {
                //更新走不同逻辑
                result = connector.disablePlugin(oldData);
                if (result != 0) {
                    return result;
                }
                FileUtils.deleteFile(PluginFileUtils.getInstallPath(context, pluginId));
                //更新前发禁用通知
                PluginOperation operation = new PluginOperation();
                operation.pluginId = pluginId;
                operation.errorCode = result;
                notifyResult(4, operation);
            }

            //不是三方包的插件需要把文件拷贝到插件目录
            String destPath = PluginFileUtils.getInstallPath(context, pluginId);
            if (Logging.isDebugLogging()) {
                Logging.d("PluginProcessor", "path" + pluginPath + ", destPath" + destPath);
            }
            // On success the source file is deleted and the summary points at the install path. On
            // failure the partial destination is deleted.
            boolean copyRet = FileUtils.copyFile(pluginPath, destPath, true);
            if (copyRet) {
                FileUtils.deleteFile(pluginPath);
                summary.mPluginPath = destPath;
            } else {
                FileUtils.deleteFile(destPath);
                return 700007;
            }
        }
        
        // Both branches reach this point only after every check has passed.
        PluginFileUtils.preparePlugin(this.context,data);
        
        result = 0;
        
        return result;
    }

    private void processUninstall(PluginData data, PluginInstallRequest uninstallRequest) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginProcessor", "processUninstall()");
        }

        int resultCode = 0;

        // Third-party plugins are uninstalled by the handler. Others are uninstalled by the
        // connector, after which their data dir is deleted.
        if (data != null && data.getSummary() != null) {
            if (data.getSummary().isThirdApkPlugin()) {
                resultCode = this.thirdApkHandler.uninstall(data, uninstallRequest);
            } else {
                resultCode = connector.uninstallPlugin(data);
                //删除插件
                FileUtils.deleteFile(PluginFileUtils.getPluginDataDir(context, data.getPluginId()));
            }

            // The plugin leaves the pool, cache and state store whatever the uninstall result
            // code.
            this.deletePluginData(data.getPluginId());
            this.stateStore.remove(data);

            // The notice click log is sent only on success and only when both the message id and
            // the show id are set (not -1).
            if (resultCode == 0
                    && uninstallRequest.extras != null) {
                DownloadExtraBundle extra = uninstallRequest.extras;
                int msgId = extra.getInt("plugin_download_from_notice_msg_id", -1);
                int showId = extra.getInt("plugin_download_from_notice_show_id", -1);
                if (msgId != -1 && showId != -1) {
                    HashMap<String, String> logs = NoticeLogUtils.getNoticeClickLog(msgId);
                    if (logs != null && !logs.isEmpty()) {
                        LogAgent.collectOpLog(logs, "oplog_settle");
                    }
                }
            }
            
            uninstallRequest.errorCode = resultCode;
            this.notifyResult(3, uninstallRequest);
            
        } else {
            // No plugin or no summary gives 700008 with what 3.
            uninstallRequest.errorCode = 700008;
            this.notifyResult(3, uninstallRequest);
        }

    }

    private void processEnable(PluginData data, PluginOperation operation){
        if (Logging.isDebugLogging()) {
            Logging.d("PluginProcessor", "processEnable()");
        }

        if (data == null || data.getSummary() == null) {
            operation.errorCode = 700008;
            this.notifyResult(2, operation);
            return;
        } else {
            // Third-party plugins are left to the handler, and no message is sent from here.
            if (data.getSummary().isThirdApkPlugin()) {
                this.thirdApkHandler.enable(data, operation);
            } else {
                boolean needEnable = true;
                // Without extras, needEnable stays true. With extras, it is true only if
                // need_auto_enable is set, so install extras lacking that key leave the plugin
                // unconnected and send no message.
                if (operation != null && operation.extras != null) {
                    needEnable = operation.extras.getBoolean("need_auto_enable", false);
                }

                if(needEnable){
                    // A plugin already at state 2 gets no connector call and no what 2 message.
                    if (2 != data.getState()) {
                        int resultCode = connector.enablePlugin(data);
                        operation.errorCode = resultCode;
                        //返回结果
                        this.notifyResult(2, operation);
                    }
                }
            }
        }
    }

    private void processDisable(PluginData data, PluginOperation operation ) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginProcessor", "processDisable()");
        }
        if (data == null || data.getSummary() == null) {
            operation.errorCode = 700008;
            this.notifyResult(4, operation);
            return;
        } else {
            // Third-party APK plugins cannot be disabled here and get 700009.
            if (data.getSummary().isThirdApkPlugin()) {
                operation.errorCode = 700009;
                this.notifyResult(4, operation);
            } else {
                operation.errorCode = connector.disablePlugin(data);
                this.notifyResult(4, operation);
            }
        }
    }

    /**
     * Returns 700002 when the new plugin needs a newer host than the current version code. Returns
     * 700003 when the existing plugin needs a newer host and has a higher version than the new
     * one; for example, host 100, old plugin needing 120 at version 5, new plugin needing 90 at
     * version 4. Otherwise returns 0.
     */
    private int checkVersionConflict(PluginSummary newData, PluginSummary oldData){
        int supportMsg = 0;
        int versionCode = PackageUtils.getAppVersionCode(context.getPackageName(), context);
        if (newData.mSupportImeVersion > versionCode) {
            supportMsg = 700002;
        } else if (oldData != null && oldData.mSupportImeVersion > versionCode && oldData.mPluginVersion > newData.mPluginVersion) {
            supportMsg = 700003;
        }

        return supportMsg;
    }

    /**
     * Notifies only when the pool already has an entry with a summary for this id. A third-party
     * entry installed from a notice with an install_way other than 1 is also excluded.
     */
    private boolean shouldNotifyInstall(PluginData data, PluginInstallRequest installRequest) {
        boolean notifyInstall = true;
        PluginData oldData = getPluginData(data.getPluginId());
        if (oldData == null) {
            notifyInstall = false;
        } else {
            PluginSummary oldSummary = oldData.getSummary();
            if (oldSummary == null) {
                notifyInstall = false;
            } else {
                if (oldSummary.isThirdApkPlugin()
                        && installRequest != null
                        && installRequest.extras != null
                        && installRequest.extras.getBoolean("plugin_download_from_notice", false)
                        && (installRequest.extras.getInt("plugin_download_from_notice_install_way", 0) != 1)) {
                    notifyInstall = false;
                }
            }
        }
        return notifyInstall;
    }
}
