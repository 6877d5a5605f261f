package app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The plug-in framework's files: the bundle folders under files/bundles, the record of enabled
 * bundles (package = version|process) with their pending updates, and the resources of the
 * enabled bundles' APKs joined to the app's. Made by FigiEngine; BundleController reads it.
 */
public class BundleStorage {
    private static final String TAG = "BundleStorage";
    private static final String ENABLED = "figi_enabled_bundles";

    private final Application application;
    private Resources resources;

    public BundleStorage(Application application) {
        this.application = application;
    }

    public void init() {
        File root = new File(application.getFilesDir(), "bundles");
        for (String dir : new String[]{"install", "info", "config"}) {
            new File(root, dir).mkdirs();
        }
        resources = buildResources(readItems(ENABLED));
    }

    public List<BundleEnabledItem> getEnabledItems() {
        return readItems(ENABLED);
    }

    /**
     * The enabled bundles whose update BundleInstaller has marked pending in their process's
     * bundle-info store, each at the pending version.
     */
    public List<BundleEnabledItem> getPendingItems() {
        List<BundleEnabledItem> items = new ArrayList<>();
        StoreGroup<BundleInfoStore> stores = new BundleHost(application, TAG).getBundleStore();
        for (BundleEnabledItem item : getEnabledItems()) {
            BundleInfoStore store = stores.getStore(item.processName);
            BundleInfo info = store != null ? store.getBundleInfo(item.packageName) : null;
            if (info != null && info.isNeedUpdate()) {
                items.add(new BundleEnabledItem(item.packageName, info.getPendingUpdate().getVersion(), item.processName));
            }
        }
        return items;
    }

    /**
     * Makes the process's pending updates whose files are in place the versions of its bundles, in
     * its bundle-info store and the enabled record, as a start of the process does; true when one was.
     */
    public boolean applyPendingItems(String processName) {
        StoreGroup<BundleInfoStore> stores = new BundleHost(application, TAG).getBundleStore();
        if (stores.getStore(processName) == null) {
            return false;
        }
        boolean applied = false;
        StoreLock<BundleInfoStore> lock = stores.lock(processName);
        try {
            BundleInfoStore store = lock.read();
            for (BundleInfo info : new ArrayList<>(store.getBundles().values())) {
                BundleInfo update = info.getPendingUpdate();
                if (update != null && getBundleFile(update.getPackageName(), update.getVersion()).exists()) {
                    store.getBundles().put(update.getPackageName(), update);
                    prefs(ENABLED).edit().putString(update.getPackageName(), update.getVersion() + "|" + processName).commit();
                    applied = true;
                }
            }
            if (applied) {
                lock.write(store);
                resources = buildResources(readItems(ENABLED));
            }
        } finally {
            lock.release();
        }
        return applied;
    }

    /**
     * Drops every record, so only the bundles built into the app remain.
     */
    public void reset() {
        prefs(ENABLED).edit().clear().commit();
        resources = null;
    }

    /**
     * The installed APK of a bundle version, as the installer lays it out (BundlePaths).
     */
    public File getBundleFile(String packageName, int version) {
        return BundlePaths.getZipFile(application, packageName, version);
    }

    /**
     * The app's resources joined with the enabled bundles' APKs; null when no bundle brings any.
     */
    public Resources getResources() {
        return resources;
    }

    private Resources buildResources(List<BundleEnabledItem> items) {
        List<String> paths = new ArrayList<>();
        for (BundleEnabledItem item : items) {
            File apk = getBundleFile(item.packageName, item.version);
            if (apk.exists()) {
                paths.add(apk.getPath());
            }
        }
        if (paths.isEmpty()) {
            return null;
        }
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, application.getApplicationInfo().sourceDir);
            for (String path : paths) {
                addAssetPath.invoke(assets, path);
            }
            Resources base = application.getBaseContext().getResources();
            return new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
        } catch (Exception e) {
            Logging.e(TAG, "bundle resources failed", e);
            return null;
        }
    }

    private List<BundleEnabledItem> readItems(String name) {
        List<BundleEnabledItem> items = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs(name).getAll().entrySet()) {
            String[] value = String.valueOf(entry.getValue()).split("\\|", 2);
            if (value.length == 2) {
                items.add(new BundleEnabledItem(entry.getKey(), Integer.parseInt(value[0]), value[1]));
            }
        }
        return items;
    }

    private SharedPreferences prefs(String name) {
        return application.getSharedPreferences(name, 0);
    }
}
