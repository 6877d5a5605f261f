/*
 * Keeps two views of the bundles. infos is a snapshot of the enabled record, rebuilt by
 * refreshBundles. started holds the runtimes made for this process, keyed by package. startBundles
 * moves pending updates into the record, rebuilds the snapshot, and makes a runtime for each
 * enabled bundle of this process that is not already running at its version. installBundles gives
 * BundleInstaller a process stopper and a restarter; when the install touches this process, the
 * restarter runs startBundles again.
 */
package app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.BundleEventListener;
import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the bundles of the plug-in framework (BundleFacade's queries go here): it knows the enabled
 * and pending bundles from BundleStorage, starts those of the running process, and tells
 * listeners. Installing downloaded bundle files is BundleInstaller's, with the processes it names
 * stopped and this process's bundles started again; installing a built-in bundle by name and
 * degrading have no installer here and answer code {@link #NO_INSTALLER}.
 */
public class BundleController {
    static final int NO_INSTALLER = 18;
    private static final int EVENT_STARTED = 1;

    private final Application application;
    private final BundleStorage storage;
    private final Map<String, BundleRuntime> started = new HashMap<>();
    private final List<BundleEventListener> listeners = new CopyOnWriteArrayList<>();
    private Map<String, BundleInfo> infos = new HashMap<>();

    public BundleController(Application application, BundleStorage storage) {
        this.application = application;
        this.storage = storage;
    }

    /**
     * Starts the enabled bundles of the running process whose files are in place, first making
     * its pending updates the enabled versions; a bundle running at another version is replaced.
     */
    public synchronized void startBundles() {
        refreshBundles();
        // Applying pending updates changes the enabled record, so the snapshot is rebuilt a second
        // time. Without it, the new runtimes would be given the old versions' BundleInfo.
        if (storage.applyPendingItems(RuntimeConfig.processName)) {
            refreshBundles();
        }
        for (BundleEnabledItem item : getEnabledItemsForProcess(RuntimeConfig.processName)) {
            File apk = storage.getBundleFile(item.packageName, item.version);
            BundleRuntime running = started.get(item.packageName);
            // && binds before ||, so a bundle is skipped when it already runs at this version, or
            // when its APK is missing whatever is running. Example: a bundle running at 3 with the
            // record at 4 and the version 4 file present gets a new runtime.
            if (running != null && running.getInfo().getVersion() == item.version || !apk.exists()) {
                continue;
            }
            // put replaces any runtime held for the package, so the new version takes the older
            // one's place in this map.
            started.put(item.packageName, new BundleRuntime(application, infos.get(item.packageName), apk));
            LogCollectManager.getInstance().collect("BundleController", "started " + item.packageName + " " + item.version);
            // Listeners hear one EVENT_STARTED for each bundle started here. The copy-on-write
            // list lets a listener add or remove listeners during this loop.
            for (BundleEventListener listener : listeners) {
                listener.onBundleEvent(EVENT_STARTED, item.packageName);
            }
        }
    }

    public synchronized void refreshBundles() {
        // The map is built aside and then assigned whole. A package listed twice keeps the last
        // entry read.
        Map<String, BundleInfo> fresh = new HashMap<>();
        for (BundleEnabledItem item : storage.getEnabledItems()) {
            fresh.put(item.packageName, new BundleInfo(item.packageName, item.version, item.processName));
        }
        infos = fresh;
    }

    /**
     * Looks up by package name only; the type argument is not read.
     */
    public synchronized BundleInfo getBundleInfo(int type, String name) {
        return infos.get(name);
    }

    public synchronized Map<String, BundleInfo> getBundleInfos() {
        // Returns a copy, so callers can't change the snapshot.
        return new HashMap<>(infos);
    }

    /**
     * The bundles of the running process, by package.
     */
    public synchronized Map<String, BundleInfo> getBundleInfoMap() {
        Map<String, BundleInfo> map = new HashMap<>();
        for (BundleInfo info : infos.values()) {
            if (info.getProcessName().equals(RuntimeConfig.processName)) {
                map.put(info.getPackageName(), info);
            }
        }
        return map;
    }

    public synchronized void resetBundles() {
        storage.reset();
        infos = new HashMap<>();
    }

    public List<BundleEnabledItem> getEnabledItems() {
        return storage.getEnabledItems();
    }

    public List<BundleEnabledItem> getPendingItems() {
        return storage.getPendingItems();
    }

    public List<BundleEnabledItem> getEnabledItemsForProcess(String processName) {
        List<BundleEnabledItem> items = new ArrayList<>();
        for (BundleEnabledItem item : storage.getEnabledItems()) {
            if (item.processName.equals(processName)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The started bundle that holds the named class (an activity or service), or null.
     */
    public synchronized BundleRuntime getBundle(int type, String className) {
        // Matches a package plus a dot as the class name's prefix: com.x.app.Main belongs to
        // com.x.app but not to com.x.ap. When packages nest, the runtime returned depends on the
        // HashMap's iteration order.
        for (BundleRuntime runtime : started.values()) {
            BundleInfo info = runtime.getInfo();
            if (className.startsWith(info.getPackageName() + ".")) {
                return runtime;
            }
        }
        return null;
    }

    public void addBundleListener(BundleEventListener listener) {
        listeners.add(listener);
    }

    public void removeBundleListener(BundleEventListener listener) {
        listeners.remove(listener);
    }

    public InstallResult installBundle(int bundleType, String packageName) {
        return noInstaller(packageName);
    }

    public void installBundleAsync(int bundleType, String packageName, BundleInstallCallback callback) {
        // Runs on the caller's thread, so the callback is called before this method returns.
        callback.onFinish(installBundle(bundleType, packageName));
    }

    public InstallResult installBundles(List<BundleItem> items) {
        ProcessStopper stopper = new ProcessStopper() {
            @Override
            public void stopProcesses(List<String> processNames, boolean exceptSelf) {
                ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> running = manager.getRunningAppProcesses();
                if (running == null) {
                    return;
                }
                for (ActivityManager.RunningAppProcessInfo info : running) {
                    // exceptSelf spares only the calling process; every other running process
                    // whose name is in the list is killed. A null process list stops nothing.
                    boolean self = info.pid == Process.myPid();
                    if (processNames.contains(info.processName) && !(self && exceptSelf)) {
                        Process.killProcess(info.pid);
                    }
                }
            }
        };
        ProcessRestarter restarter = new ProcessRestarter() {
            @Override
            public void restartProcesses(List<String> processNames) {
                // Only this process is restarted, by starting its bundles again; other names in
                // the list get no action here.
                if (processNames.contains(RuntimeConfig.processName)) {
                    startBundles();
                }
            }
        };
        return new BundleInstaller(application, new BundleHost(application, "BundleHost"), stopper, restarter)
                .installBundles(items);
    }

    public void installBundlesAsync(List<BundleItem> items, BundleInstallCallback callback) {
        callback.onFinish(installBundles(items));
    }

    public InstallResult degradeBundles(List<BundleDegradeItem> items) {
        // An empty list gives a result with no package identified; otherwise the first item's
        // package stands for the whole list.
        return noInstaller(items.isEmpty() ? null : items.get(0).mPackageName);
    }

    public void degradeBundlesAsync(List<BundleDegradeItem> items, BundleInstallCallback callback) {
        callback.onFinish(degradeBundles(items));
    }

    private static InstallResult noInstaller(String packageName) {
        return InstallResult.create().identify(packageName).code(NO_INSTALLER)
                .message("no bundle installer in this build").lowSpace(StorageChecker.isLowSpace(null));
    }
}
