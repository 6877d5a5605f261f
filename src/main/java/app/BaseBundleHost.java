/*
 * Keeps per-process bundle stores behind a load-once guard: ensureLoaded runs the subclass's
 * loadStores the first time the current store is asked for. createLock ties a process to its info
 * file and lock file. It reads the JSON store or, when that file is missing or unreadable, builds
 * one from the source's bundles of that process, and it saves through a temporary file.
 * loadEnabledItems reads a process's store through such a lock and lists each bundle with its
 * version.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.BundleEnabledItem;
import com.iflytek.figi.osgi.BundleInfo;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundle-info stores of the app's processes (files/bundles/info/&lt;process&gt;/bundle-info.json):
 * the bundles the framework knows (its source, from the bundle controller) and, per process, what
 * is installed and pending. BundleHost groups the stores; BundleInstaller updates them.
 */
public abstract class BaseBundleHost {
    protected final Context context;
    protected final String tag;
    protected final String currentProcess;
    protected final BundleInfoStore bundleSource;
    protected BundleInfoStore currentStore;
    private boolean loaded;

    public BaseBundleHost(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        // Without a configured process name the package name is used, which is Android's default
        // name for an app's main process.
        this.currentProcess = RuntimeConfig.processName != null ? RuntimeConfig.processName : context.getPackageName();
        this.bundleSource = new BundleInfoStore(BundleFacade.getBundleController().getBundleInfos().values());
    }

    protected abstract void loadStores();

    public abstract List<BundleEnabledItem> getEnabledItems(String processName);

    /**
     * Synchronized so that concurrent callers run loadStores only once; the flag is set only after
     * it returns, so a loadStores that throws is retried on the next call.
     */
    protected synchronized void ensureLoaded() {
        if (!loaded) {
            loadStores();
            loaded = true;
        }
    }

    /**
     * Triggers the one-time load, then returns whatever loadStores left in currentStore.
     */
    public BundleInfoStore getCurrentStore() {
        ensureLoaded();
        return currentStore;
    }

    /**
     * The lock of a process's store; a process without a store file starts from the source's
     * bundles of that process.
     */
    protected StoreLock<BundleInfoStore> createLock(final String processName) {
        final File infoFile = BundlePaths.getInfoFile(context, processName);
        return new StoreLock<BundleInfoStore>(BundlePaths.getInfoLockFile(context, processName)) {
            @Override
            protected BundleInfoStore load() {
                if (infoFile.exists()) {
                    try {
                        return BundleInfoStore.fromJson(new String(Files.readAllBytes(infoFile.toPath()),
                                StandardCharsets.UTF_8));
                    } catch (IOException | JSONException e) {
                        // A malformed or unreadable file is logged and then handled like a missing
                        // one.
                        Logging.e(tag, "bad bundle info " + infoFile, e);
                    }
                }
                List<BundleInfo> infos = new ArrayList<>();
                for (BundleInfo info : bundleSource.getBundles().values()) {
                    if (info.getProcessName().equals(processName)) {
                        infos.add(info);
                    }
                }
                return new BundleInfoStore(infos);
            }

            @Override
            protected void save(BundleInfoStore store) {
                infoFile.getParentFile().mkdirs();
                // Writing a temporary file and renaming it over the info file means a failed write
                // leaves the previous file in place; either failure surfaces as an
                // IllegalStateException.
                File temp = new File(infoFile.getPath() + ".tmp");
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(store.toJson().getBytes(StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    FileUtils.deleteFile(temp);
                    throw new IllegalStateException("can't write " + infoFile, e);
                }
                if (!temp.renameTo(infoFile)) {
                    throw new IllegalStateException("can't write " + infoFile);
                }
            }
        };
    }

    /**
     * The bundles of the process's store, each at its version.
     */
    protected List<BundleEnabledItem> loadEnabledItems(String processName) {
        List<BundleEnabledItem> items = new ArrayList<>();
        StoreLock<BundleInfoStore> lock = createLock(processName);
        for (BundleInfo info : lock.get().getBundles().values()) {
            // Each call builds a new lock for the process, and every item carries the requested
            // process name, not the bundle's own.
            items.add(new BundleEnabledItem(info.getPackageName(), info.getVersion(), processName));
        }
        return items;
    }
}
