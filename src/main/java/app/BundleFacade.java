/*
 * Static entry point that copies a Config into the shared RuntimeConfig fields and forwards bundle
 * operations to the engine built by BundleBootstrap.init. The configuration getters read
 * RuntimeConfig directly. Bundle lookups, installs, degrades, listeners and refreshes delegate to
 * the engine's controller, registry or storage. Call applyConfig before BundleBootstrap.init,
 * because init reads RuntimeConfig.enabled to decide whether to create the engine. Each
 * engine-backed method dereferences engine, so init must already have run with bundles enabled.
 */
package app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.DisplayMetrics;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.BundleEventListener;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.Config;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.figi.services.ActivityOrServiceHook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BundleFacade {
    private static final String tag = BundleFacade.class.getSimpleName();

    /**
     * Stays null until BundleBootstrap.init assigns it, which happens only when bundles are
     * enabled; it is package-private so that init can set it.
     */
    static FigiEngine engine;

    /**
     * Overwrites the RuntimeConfig fields from config, so calling this again replaces the earlier
     * values, including the maps and the black list.
     */
    public static void applyConfig(Config config) {
        RuntimeConfig.enabled = config.isEnable();
        RuntimeConfig.needKillSelf = config.getNeedKillSelf();
        RuntimeConfig.logCollect = config.getLogCollect();
        RuntimeConfig.loadingActivityName = config.getLoadingActivityName();
        RuntimeConfig.processName = config.getProcessName();
        RuntimeConfig.persistentProcessName = config.getPersistentProcessName();
        // config.getProcessName() must not be null, because equals is called on it here.
        RuntimeConfig.isPersistentProcess = RuntimeConfig.processName.equals(config.getPersistentProcessName());
        RuntimeConfig.packagePrefix = config.getPackagePrefix();
        RuntimeConfig.dexOptAction = config.getDexOptAction();
        RuntimeConfig.libVersion = config.getLibVersion();
        // Entries go into a fresh ArrayMap that is then wrapped as unmodifiable, so callers of
        // getApiVersions can't change it and later changes to config's own map don't show through.
        RuntimeConfig.apiVersions = new ArrayMap();
        for (Map.Entry<String, ProtocolVersion> entry : config.getAPIVersions().entrySet()) {
            RuntimeConfig.apiVersions.put(entry.getKey(), entry.getValue());
        }
        RuntimeConfig.apiVersions = Collections.unmodifiableMap(RuntimeConfig.apiVersions);

        RuntimeConfig.serviceNames = new ArrayMap<String, String>();
        // Only each class's fully qualified name is stored, so the service and activity maps hold
        // strings rather than Class objects.
        for (Map.Entry<String, ? extends Class<?>> entry : config.getServiceNames().entrySet()) {
            RuntimeConfig.serviceNames.put(entry.getKey(), entry.getValue().getName());
        }
        RuntimeConfig.serviceNames = Collections.unmodifiableMap(RuntimeConfig.serviceNames);

        RuntimeConfig.activityNames = new ArrayMap<String, String>();
        for (Map.Entry<String, ? extends Class<?>> entry : config.getActivityNames().entrySet()) {
            RuntimeConfig.activityNames.put(entry.getKey(), entry.getValue().getName());
        }
        RuntimeConfig.activityNames = Collections.unmodifiableMap(RuntimeConfig.activityNames);

        // Unlike the maps above, this list is left mutable; a null black list from config gives an
        // empty list, not null.
        RuntimeConfig.activityBlackList = new ArrayList<>();
        if (config.getActivityBlackList() != null) {
            for (String blackEntry : config.getActivityBlackList()) {
                RuntimeConfig.activityBlackList.add(blackEntry);
            }
        }

        // booleanValue() unboxes the flag, so isDebugLogging() must return a non-null Boolean.
        DebugLog.setDebug(config.isDebugLogging().booleanValue());
        DebugLog.setLogCollect(RuntimeConfig.logCollect);
        // The same log-collect flag goes to both DebugLog and the LogCollectManager singleton, so
        // the two stay consistent.
        LogCollectManager.getInstance().setLogCollect(RuntimeConfig.logCollect);

    }

    public static boolean isEnabled() {
        return RuntimeConfig.enabled;
    }

    public static Map<String, String> getServiceNames() {
        return RuntimeConfig.serviceNames;
    }

    public static Map<String, String> getActivityNames() {
        return RuntimeConfig.activityNames;
    }

    public static String getPersistentProcessName() {
        return RuntimeConfig.persistentProcessName;
    }

    public static String getPackagePrefix() {
        return RuntimeConfig.packagePrefix;
    }

    public static String getProcessName() {
        return RuntimeConfig.processName;
    }

    public static ProtocolVersion getLibVersion() {
        return RuntimeConfig.libVersion;
    }

    public static Map<String, ProtocolVersion> getApiVersions() {
        return RuntimeConfig.apiVersions;
    }

    public static BundleContext getBundleContext() {
        return engine.getBundleContext();
    }

    public static BundleInfo getBundleInfo(int type, String name) {
        return engine.getBundleController().getBundleInfo(type, name);
    }

    public static Map<String, BundleInfo> getBundleInfos() {
        return engine.getBundleController().getBundleInfos();
    }

    public static Map<String, BundleInfo> getBundleInfoMap() {
        return engine.getBundleController().getBundleInfoMap();
    }

    public static void resetBundles() {
        engine.getBundleController().resetBundles();
    }

    public static List<BundleEnabledItem> getEnabledItems() {
        return engine.getBundleController().getEnabledItems();
    }

    public static List<BundleEnabledItem> getPendingItems() {
        return engine.getBundleController().getPendingItems();
    }

    public static BundleRuntime getBundle(int type, String name) {
        return engine.getBundleController().getBundle(type, name);
    }

    /**
     * Looks up the bundle registered for this activity's class name under type 1 and returns that
     * bundle's wrapped context. Returns null when no bundle matches; the failure is logged only in
     * debug mode.
     */
    public static Context hookActivityContext(Activity activity, Context base) {
        BundleRuntime bundle = getBundle(1, activity.getClass().getName());
        if (bundle == null) {
            if (DebugLog.isDebug()) {
                DebugLog.log(tag, "FIGI hook activity bundle context failed");
            }
            return null;
        }

        return bundle.wrapContext(base);
    }

    /**
     * Same lookup as for activities, but by the service's class name under type 3; returns null
     * when no bundle matches.
     */
    public static Context hookServiceContext(Service service, Context base) {
        BundleRuntime bundle = getBundle(3, service.getClass().getName());
        if (bundle == null) {
            if (DebugLog.isDebug()) {
                DebugLog.log(tag, "FIGI hook service bundle context failed");
            }
            return null;
        }

        return bundle.wrapContext(base);
    }

    /**
     * The synchronous variants return an InstallResult directly; the Async variants report through
     * the supplied callback instead.
     */
    public static InstallResult installBundle(int bundleType, final String packageName) {
        return engine.getBundleController().installBundle(bundleType, packageName);
    }

    public static void installBundleAsync(int bundleType, final String packageName, final BundleInstallCallback callback) {
        engine.getBundleController().installBundleAsync(bundleType, packageName, callback);
    }

    public static InstallResult installBundles(List<BundleItem> items) {
        return engine.getBundleController().installBundles(items);
    }

    public static void installBundlesAsync(List<BundleItem> items, final BundleInstallCallback callback) {
        engine.getBundleController().installBundlesAsync(items, callback);
    }

    /**
     * Does nothing for a null configuration, before BundleBootstrap.init has stored the
     * application, or when display metrics can't be obtained; otherwise the configuration is
     * updated from the current metrics.
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null && RuntimeConfig.application != null) {
            DisplayMetrics dm = PhoneInfoUtils.getDisplayMetrics(RuntimeConfig.application);
            if (dm != null) {
                ConfigurationUpdater.update(newConfig, dm);
            }
        }
    }

    /**
     * Degrades go through the same controller as installs and report with the same InstallResult
     * type and callback.
     */
    public static InstallResult degradeBundles(List<BundleDegradeItem> items) {
        return engine.getBundleController().degradeBundles(items);
    }

    public static void degradeBundlesAsync(List<BundleDegradeItem> items, final BundleInstallCallback callback) {
        engine.getBundleController().degradeBundlesAsync(items, callback);
    }

    public static void addBundleListener(final BundleEventListener listener) {
        engine.getBundleController().addBundleListener(listener);
    }

    public static void removeBundleListener(final BundleEventListener listener) {
        engine.getBundleController().removeBundleListener(listener);
    }

    public static BundleRegistry getBundleRegistry() {
        return engine.getBundleRegistry();
    }

    public static BundleStorage getBundleStorage() {
        return engine.getBundleStorage();
    }

    public static BundleController getBundleController() {
        return engine.getBundleController();
    }

    public static void refreshBundles() {
        engine.getBundleController().refreshBundles();
    }

    public static List<BundleEnabledItem> getEnabledItemsForProcess(String processName) {
        return engine.getBundleController().getEnabledItemsForProcess(processName);
    }

    /**
     * Passes every argument unchanged to ActivityOrServiceHook; it does no checks of its own.
     */
    public static void startActivityInternal(final String TAG, Context context, Intent intent, int requestCode,
                                             Bundle options, ActivityOrServiceHook.StartActivityCallBack callBack, Context bundleContext) {
        ActivityOrServiceHook.startActivityInternal(TAG, context, intent, requestCode, options, callBack, bundleContext);
    }
}
