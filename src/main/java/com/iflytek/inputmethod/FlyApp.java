/*
 * Application class that boots a bundle framework across several app processes. attachBaseContext
 * sets up logging, crash collection, the shared config layer and the framework Config, which maps
 * each process key to its reminder activity and binder service. onCreate then starts the plugins,
 * bundles and per-process setup. Helper classes elsewhere reach private state and actions only
 * through the public static accessors, which take the app instance explicitly. Resources and
 * assets come from the framework, falling back to the base context, and their font scale is reset
 * to 1.0 on every read.
 */
package com.iflytek.inputmethod;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.LongSparseArray;
import android.webkit.WebView;

import app.ApmInitTask;
import app.AssistProcessServiceConnection;
import app.BackgroundPreloadTask;
import app.BlcConfigServiceConnection;
import app.BundleBootstrap;
import app.BundleFacade;
import app.ConfigEnvironmentProvider;
import app.ConfigEventListener;
import app.FigiLogCollector;
import app.FigiVersionInfo;
import app.FlyAppDisplayListener;
import app.ImeConfigInitializer;
import app.ProcessNameProvider;
import app.SharedPrefsFileInfo;
import app.SharedPrefsFilesProvider;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.coreplugin.CorePlugins;
import com.iflytek.crashcollect.XLog;
import com.iflytek.figi.BaseDexOptProvider;
import com.iflytek.figi.BaseReminderActivity;
import com.iflytek.figi.Config;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.servicebus.BaseBinderService;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.AppUtil;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.apm.ApmHelper;
import com.iflytek.inputmethod.depend.datacollect.apm.LeakHelper;
import com.iflytek.inputmethod.depend.datacollect.apm.StrictModeHelper;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyCrashConstants;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyExtraInfoGetter;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.datacollect.offlinewrapper.OfflineWrapperHelper;
import com.iflytek.inputmethod.depend.datacollect.testhelper.TestHelperWrapper;
import com.iflytek.inputmethod.depend.process.ProcessUtils;
import com.iflytek.inputmethod.depend.recovery.RecoveryHelper;
import com.iflytek.inputmethod.remote.AitalkProcessActivity;
import com.iflytek.inputmethod.remote.AitalkProcessService;
import com.iflytek.inputmethod.remote.AssistProcessActivity;
import com.iflytek.inputmethod.remote.MainProcessActivity;
import com.iflytek.inputmethod.remote.MainProcessService;
import com.iflytek.inputmethod.remote.MmpProcessActivity;
import com.iflytek.inputmethod.remote.MmpProcessService;
import com.iflytek.inputmethod.remote.SettingsProcessActivity;
import com.iflytek.inputmethod.remote.SettingsProcessService;
import com.iflytek.inputmethod.remote.assist.AssistAppService;
import com.iflytek.inputmethod.wizard.SpaceLowActivity;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is its own ServiceConnection so bindAssistAppService can pass this; both callbacks
 * below have empty bodies, so that binding does no work on connect or disconnect.
 */
public class FlyApp extends Application implements ServiceConnection
{
    private
    @Nullable
    AssistProcessService assistService;
    /**
     * Holds the value returned by CrashHelper.init in attachBaseContext; it is 0 until then, and
     * helpers read it through getCrashInitCode.
     */
    private int crashInitCode;

    /**
     * Maps each process key to the binder service class for that process and is handed to
     * Config.setServiceNames; it uses the same five keys as activityNames and as
     * persistentProcessNames in initConfig.
     */
    private static Map<String, Class<? extends BaseBinderService>> serviceNames = new HashMap<>();

    static {
        serviceNames.put("com.iflytek.inputmethod.oneplus", MainProcessService.class);
        serviceNames.put("com.iflytek.inputmethod.assist", AssistAppService.class);
        serviceNames.put("com.iflytek.inputmethod.settings", SettingsProcessService.class);
        serviceNames.put("com.iflytek.inputmethod.mmp", MmpProcessService.class);
        serviceNames.put("com.iflytek.inputmethod.aitalk", AitalkProcessService.class);
    }

    /**
     * Maps each process key to the reminder activity class for that process; it is handed to
     * Config.setActivityNames.
     */
    private static Map<String, Class<? extends BaseReminderActivity>> activityNames = new HashMap<>();

    static {
        activityNames.put("com.iflytek.inputmethod.oneplus", MainProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.assist", AssistProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.settings", SettingsProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.mmp", MmpProcessActivity.class);
        activityNames.put("com.iflytek.inputmethod.aitalk", AitalkProcessActivity.class);
    }

    /**
     * Handed to the framework through Config.setActivityBlackList and holds a single URI-style
     * entry.
     */
    private static List<String> activityBlackList = new ArrayList<>(1);

    static {
        activityBlackList.add("kymv_diy://record");
    }

    /**
     * Maps view names to activity class names and is handed to CorePlugins.init at the start of
     * onCreate's plugin setup.
     */
    private static Map<String, String> pluginViews = new HashMap<>();

    static {
        pluginViews.put("DetailView", "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        pluginViews.put("DefaultView", "com.iflytek.inputmethod.plugin.view.PluginDefaultActivity");
    }

    // Accessors used by the helper classes in package app
    public static AssistProcessService setAssistService(FlyApp app, AssistProcessService service)
    {
        // Stores the service and returns it, so a caller can assign and use it in one expression.
        app.assistService = service;
        return service;
    }

    public static void requestBindAssistAppService(FlyApp app)
    {
        app.bindAssistAppService();
    }

    public static void requestAddDisplayListener(FlyApp app)
    {
        app.addDisplayListener();
    }

    public static AssistProcessService getAssistService(FlyApp app)
    {
        return app.assistService;
    }

    public static int getCrashInitCode(FlyApp app)
    {
        return app.crashInitCode;
    }

    @Override
    public Context getApplicationContext()
    {
        Context context = super.getApplicationContext();
        // While attachBaseContext is still running, the base context can return null because the
        // application is not yet registered. initConfig runs at that point and needs a non-null
        // context, so this instance is returned instead.
        return context != null ? context : this;
    }

    private void initConfig()
    {
        // Maps each process key to an OS process name built from the package name. The main key
        // maps to the bare package name, and the others append a suffix, e.g. package name plus
        // ".assist" for the assist key.
        Map<String, String> persistentProcessNames = new HashMap<>(5);
        String packageName = getPackageName();
        persistentProcessNames.put("com.iflytek.inputmethod.oneplus", packageName);
        persistentProcessNames.put("com.iflytek.inputmethod.assist", packageName + ".assist");
        persistentProcessNames.put("com.iflytek.inputmethod.settings", packageName + ".settings");
        persistentProcessNames.put("com.iflytek.inputmethod.aitalk", packageName + ".aitalk");
        persistentProcessNames.put("com.iflytek.inputmethod.mmp", packageName + ".mmp");

        // Each entry pairs a logical name with a preferences XML file name and a 0 argument; the
        // list reaches the config layer through SharedPrefsFilesProvider.
        List<SharedPrefsFileInfo> sheets = new ArrayList<>(4);
        sheets.add(new SharedPrefsFileInfo("url_blc", "config_data_lib_sp.xml", 0));
        sheets.add(new SharedPrefsFileInfo("runconfig", "inner_preferences.xml", 0));
        sheets.add(new SharedPrefsFileInfo("setting", "preferences.xml", 0));
        sheets.add(new SharedPrefsFileInfo("assist_setting", "assistsettings.xml", 0));
        sheets.add(new SharedPrefsFileInfo("apm_config", "apm_config.xml", 0));

        // Runs inside attachBaseContext, so both getApplicationContext calls here depend on the
        // fallback to this; each provider and the listener also hold this app.
        ImeConfigInitializer.init(
                getApplicationContext(),
                new FlyImeConfigImport(getApplicationContext()),
                new ProcessNameProvider(this, persistentProcessNames),
                new ConfigEnvironmentProvider(this),
                new SharedPrefsFilesProvider(this, sheets),
                new ConfigEventListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        PhoneInfoUtils.setOnConfigurationChanged();
        // An exception thrown by the framework's configuration handling stops here and does not
        // propagate out of the system callback.
        try {
            BundleFacade.onConfigurationChanged(newConfig);
        } catch (Exception e) {

        }

    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Debug logging is switched off first. The RebuildLog timing markers in this class emit
        // only when isDebugLogging reports true.
        Logging.setDebugLogging(false);
        RebuildLog.setDebugLogging(false);
        LocationLogUtils.setOpen(false);
        SdCardUtils.setContext(this);
        if (RebuildLog.isDebugLogging())
            RebuildLog.d("FLYApp", "App_AttachBaseContext_Start", System.nanoTime(), null);
        PhoneInfoUtils.setUseCache(true);
        // The same OS process name feeds LogAgent here and Config.setProcessName below.
        String processName = PackageUtils.getProcessName(this);
        LogAgent.setProcessInfo(base, processName);
        // Crash collection is initialized before initConfig and the framework setup that follow.
        crashInitCode = CrashHelper.init(this);
        XLog.setCache(30480);
        initConfig();

        BuglyCrashConstants.recordRomInfo();
        FigiLogCollector logCollector = new FigiLogCollector(this);
        // Config ties the framework to this app. It supplies the per-process activity and service
        // maps, marks the assist key as the persistent process and uses SpaceLowActivity as the
        // loading activity. Kill-self comes from shouldKillSelf, which is true only for the mmp
        // and settings keys. The dexopt provider is registered with the package name plus
        // ".dexopt".
        BundleFacade.applyConfig(new Config()
                .setDebugLogging(Logging.isDebugLogging())
                .setActivityNames(FlyApp.activityNames)
                .setServiceNames(FlyApp.serviceNames)
                .setActivityBlackList(FlyApp.activityBlackList)
                .setLibVersion(FigiVersionInfo.libVersion)
                .setAPIVersions(FigiVersionInfo.apiVersions)
                .setLogCollect(logCollector)
                .setProcessName(processName)
                .setPersistentProcessName("com.iflytek.inputmethod.assist")
                .setLoadingActivityName(SpaceLowActivity.class.getName())
                .setNeedKillSelf(shouldKillSelf())
                .setPackagePrefix("com.iflytek.inputmethod.oneplus")
                .setDexOptProvider(BaseDexOptProvider.class, getPackageName() + ".dexopt")
                .setEnable(true));
        // After this init, getResources tries BundleBootstrap first.
        BundleBootstrap.init(this);

        // RecoveryHelper is told whether the current process is the assist process.
        RecoveryHelper.init(this, ProcessUtils.isAssistProcess(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void startActivity(Intent intent)
    {
        // Every application-level startActivity is routed through BundleFacade with the tag FLYApp
        // and the base context. This one-argument form passes null where the two-argument form
        // passes its options.
        BundleFacade.startActivityInternal("FLYApp", this, intent, -1, null, null, getBaseContext());
    }

    @Override
    public void startActivity(final Intent intent, @Nullable Bundle options)
    {
        BundleFacade.startActivityInternal("FLYApp", this, intent, -1, options, null, getBaseContext());
    }

    @Override
    public void onCreate()
    {
        // The trace starts before super.onCreate and ends once bundles have started, before
        // per-process setup.
        ApmHelper.startMethodTrace("com.iflytek.figi.framework.FIGIApp#onCreate");
        super.onCreate();
        FlyApp.clearPreloadedDrawables();
        String processName = PackageUtils.getProcessName(this);
        // Every process except the main key gets its own WebView data directory suffix, which is
        // its process name. The method is looked up by reflection and any Throwable is ignored, so
        // a platform without setDataDirectorySuffix, or a call after WebView has been initialized,
        // simply skips the step.
        if (!"com.iflytek.inputmethod.oneplus".equals(processName)) {
            if (DeviceUtil.isAndroidVersionOverQ()) {
                //分进程设置独立的 webView path
                try {
                    Method setDataDirectorySuffixMethod = WebView.class.getMethod("setDataDirectorySuffix", String.class);
                    setDataDirectorySuffixMethod.invoke(null, processName);
                } catch (Throwable e) {
                    // do nothing
                }
            }
        }
        // Plugins are initialized and bundles started before LogAgent is marked as initialized,
        // and onProcessCreate runs only after that.
        CorePlugins.init(this, pluginViews);
        BundleBootstrap.startBundles();
        LogAgent.setFIGIInited();
        ApmHelper.endMethodTrace();
        onProcessCreate();
        OfflineWrapperHelper.init(this, ProcessUtils.isAssistProcess(this));
        AppUtil.setApplication(this);

        TestHelperWrapper.init(this);
    }

    /**
     * Per-process startup runs APM setup first, then initForProcess between the two timing
     * markers, and RequestManager.init last.
     */
    private void onProcessCreate()
    {
        String currentProcessName = PackageUtils.getProcessName(this);
        if (Logging.isDebugLogging()) {
            Logging.i("FLYApp", "currentProcessName: " + currentProcessName
                    + " , FlyAPP: " + this
                    + " ,pid: " + android.os.Process.myPid());
        }
        initMobileApm(currentProcessName);

        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("FLYApp", "APP_OnCreate_Start", System.nanoTime(), "processname:" + currentProcessName);
        }

        initForProcess(currentProcessName);

        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("FLYApp", "APP_OnCreate_End", System.nanoTime(), "processname:" + currentProcessName);
        }

        RequestManager.init(this);
    }

    /**
     * After strict mode, each process runs the same sequence: background preload, the crash
     * extra-info callback, the image loader, the checkBlcConfig binding, the font-scale reset and
     * the assist-process binding.
     */
    private void initForProcess(String processName)
    {
        startStrictMode();
        if ("com.iflytek.inputmethod.settings".equals(processName)
                || "com.iflytek.inputmethod.aitalk".equals(processName)
                || "com.iflytek.inputmethod.plugin".equals(processName)
                || "com.iflytek.inputmethod.assist".equals(processName)) {
        } else if ("com.iflytek.inputmethod.mmp".equals(processName)) {
        }
        preloadInBackground();
        if (Logging.isDebugLogging()) {
            Logging.d("FLYApp", "ProcessName:" + processName);
        }
        CrashHelper.setExtraInfoCallback(new BuglyExtraInfoGetter());
        ImageLoader.initWrapper();
        checkBlcConfig();
        resetFontScale();
        bindAssistProcessService();
    }

    private void preloadInBackground()
    {
        // BackgroundPreloadTask receives this app and runs on AsyncExecutor, off the calling
        // thread.
        AsyncExecutor.execute(new BackgroundPreloadTask(this));
    }

    private void bindAssistProcessService()
    {
        // Binding happens through the framework's BundleContext by service class name, and only
        // while BundleFacade reports it is enabled; attachBaseContext applies Config with
        // setEnable(true).
        if (BundleFacade.isEnabled()) {
            BundleContext context = BundleFacade.getBundleContext();
            context.bindService(AssistProcessService.class.getName(), new AssistProcessServiceConnection(this));
        }
    }

    /**
     * This is a plain platform bind with BIND_AUTO_CREATE, so the assist service is created if it
     * is not already running, and this app serves as the connection. It is reached from helpers
     * through requestBindAssistAppService, and an exception from bindService stops here rather
     * than reaching the caller.
     */
    private void bindAssistAppService()
    {
        Intent intent = new Intent(this, AssistAppService.class);
        try {
            bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {

    }

    private void resetFontScale()
    {
        Resources res = getResources();
        Configuration config = new Configuration();
        if (res != null) {
            // The resources are updated with a default Configuration only when the current
            // fontScale is not 1.0; getResources repeats the same check on every call.
            if (res.getConfiguration().fontScale != 1.0f) {
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
    }

    private void startStrictMode()
    {
        StrictModeHelper.start(this);
    }

    /**
     * Resources come from FIGI; before FIGI is attached (config defaults read them during
     * initConfig) they come from the base context.
     * On every call the font scale is forced back to 1.0, e.g. a system setting of 1.3 is reset to
     * 1.0, so text sizes ignore the user's font size.
     */
    @Override
    public Resources getResources()
    {
        Resources resources = null;
        try {
            // If BundleBootstrap.getResources throws, the catch falls back to the base context's
            // resources.
            resources = BundleBootstrap.getResources();
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d("FLYApp", "handle get urlfailed in debug mode");
            }
            resources = getBaseContext().getResources();
        }
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1.0f) {
            // setToDefaults resets every field of the fresh Configuration, not only fontScale,
            // before updateConfiguration applies it.
            config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public AssetManager getAssets()
    {
        // Assets come from the same source as getResources and trigger the same font-scale reset.
        return getResources().getAssets();
    }

    /**
     * True only when the current process name equals the mmp or settings key; the result is fed to
     * Config.setNeedKillSelf.
     */
    protected boolean shouldKillSelf()
    {
        String currentProcessName = PackageUtils.getProcessName(this);
        return "com.iflytek.inputmethod.mmp".equals(currentProcessName)
                || "com.iflytek.inputmethod.settings".equals(currentProcessName);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if (Logging.isDebugLogging()) Logging.d("FLYApp", "onLowedMemory begin = " + System.currentTimeMillis());
        // Nothing happens until initForProcess has called ImageLoader.initWrapper, so memory
        // callbacks that arrive earlier are ignored.
        if (ImageLoader.isInit()) {
            ImageLoader.getWrapper().lowMemory(this);
        }
        if (Logging.isDebugLogging()) Logging.d("FLYApp", "onLowedMemory end = " + System.currentTimeMillis());
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (Logging.isDebugLogging()) Logging.d("FLYApp", "onTrimMemory begin = " + System.currentTimeMillis());
        if (ImageLoader.isInit()) {
            // The platform trim level is passed through unchanged.
            ImageLoader.getWrapper().trimMemory(this, level);
        }
        if (Logging.isDebugLogging()) Logging.d("FLYApp", "onTrimMemory end = " + System.currentTimeMillis());
    }

    /**
     * Returns early when BuglyHelper reports open and APM is disabled. Otherwise, outside the
     * assist process, it binds AssistProcessService through the framework with a
     * BlcConfigServiceConnection; a null BundleContext only logs.
     */
    private void checkBlcConfig()
    {
        if (BuglyHelper.isBuglyOpen() && !ApmHelper.isEnableApm()) {
            if (Logging.isDebugLogging()) {
                Logging.d("FLYApp", "checkBlcConfig | BuglyHelper.isBuglyOpen---> return");
            }
            return;
        }
        if (!ProcessUtils.isAssistProcess(this)) {
            BundleContext context = BundleFacade.getBundleContext();
            if (context == null) {
                if (Logging.isDebugLogging()) {
                    Logging.d("FLYApp", "bundleContext is null!");
                }
            } else {
                context.bindService(AssistProcessService.class.getName(), new BlcConfigServiceConnection(this));
            }
        }
    }

    private void initMobileApm(String processName)
    {
        if (Logging.isDebugLogging()) {
            Logging.d("FLYApp", "initMobileApm(), process name is " + processName);
        }

        // APM, leak tracking and ApmInitTask run only when ApmHelper enables APM. The task is
        // queued serially so it runs in order with other serial work.
        if (!ApmHelper.isEnableApm()) {

            return;
        }
        ApmHelper.initApm(this.getApplicationContext());
        LeakHelper.initLeakCanary(this);
        AsyncExecutor.executeSerial(new ApmInitTask(this, processName));
    }

    private void addDisplayListener()
    {
        // Display listeners need API 17 (JELLY_BEAN_MR1). The handler on the main looper delivers
        // display callbacks on the main thread, and this method is reached through
        // requestAddDisplayListener.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            if (dm != null) {
                DisplayManager.DisplayListener listener = new FlyAppDisplayListener(this);
                dm.registerDisplayListener(listener, new Handler(Looper.getMainLooper()));
            }
        }
    }

    /**
     * Runs only for one manufacturer and model on API 23, at the start of onCreate. It reads the
     * hidden static sPreloadedDrawables array by reflection and drops entries whose key lies in
     * [0x500000000, 0x600000000); e.g. key 0x500000010 is removed and 0x600000000 is kept. A
     * missing field or an access failure leaves the resources untouched.
     */
    private static void clearPreloadedDrawables()
    {
        if (Build.MANUFACTURER.equalsIgnoreCase("smartisan") && Build.MODEL.contains("SM919") && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            try {
                final Field sPreloadedDrawables = Resources.class.getDeclaredField("sPreloadedDrawables");
                sPreloadedDrawables.setAccessible(true);
                final LongSparseArray[] sparseArrays = (LongSparseArray[]) sPreloadedDrawables.get(Resources.class);
                for (final LongSparseArray array : sparseArrays) {
                    // Keys are collected first and removed afterwards, because removing inside the
                    // index loop would shift the later entries and skip some of them.
                    List<Long> removeKeys = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        long key = array.keyAt(i);
                        if (key >= 0x500000000L && key < 0x600000000L) {
                            removeKeys.add(key);
                        }
                    }
                    for (int i = 0; i < removeKeys.size(); i++) {
                        array.remove(removeKeys.get(i));
                    }
                }
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }
}
