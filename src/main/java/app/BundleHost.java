/*
 * Bundle host that keeps one lockable BundleInfoStore per process named by the known bundles, all
 * combined into a single StoreGroup. loadStores creates a lock for each collected process name,
 * groups them, and selects the store for the current process. getBundleStore calls ensureLoaded
 * first, so the group exists before callers use it.
 */
package app;

import android.content.Context;

import com.iflytek.figi.BundleEnabledItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleHost extends BaseBundleHost {

    private StoreGroup<BundleInfoStore> bundleStore;

    public BundleHost(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected void loadStores() {
        List<String> processNames = BundleUtils.collectProcessNames(bundleSource.getBundles().values());
        Map<String, StoreLock<BundleInfoStore>> dependantStores = new HashMap<>();
        for (String processName : processNames) {
            dependantStores.put(processName, createLock(processName));
        }
        // combine together
        bundleStore = new MapStoreGroup<>(dependantStores);
        currentStore = bundleStore.getStore(currentProcess);
    }

    public StoreGroup<BundleInfoStore> getBundleStore() {
        ensureLoaded();
        return bundleStore;
    }

    /**
     * Enabled items are loaded fresh on each call for the named process.
     */
    @Override
    public List<BundleEnabledItem> getEnabledItems(String processName) {
        return loadEnabledItems(processName);
    }

}
