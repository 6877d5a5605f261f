/*
 * Wraps an insertion-ordered map of BundleInfo by package and converts it to and from a JSON
 * object holding one "bundles" array.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bundles of one process by package, as kept in the process's bundle-info.json (BundleHost's
 * stores) and as the bundle-info.json inside a bundle file describes the bundle.
 */
public class BundleInfoStore {
    /**
     * Insertion order keeps the JSON array in the order the bundles were given. A repeated package
     * keeps its first position but takes the later info.
     */
    private final Map<String, BundleInfo> bundles = new LinkedHashMap<>();

    public BundleInfoStore(Collection<BundleInfo> infos) {
        for (BundleInfo info : infos) {
            bundles.put(info.getPackageName(), info);
        }
    }

    public BundleInfo getBundleInfo(String packageName) {
        return bundles.get(packageName);
    }

    public Map<String, BundleInfo> getBundles() {
        // Returns the live map, not a copy: BundleStorage.applyPendingItems replaces entries
        // through it before writing the store back.
        return bundles;
    }

    public String toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (BundleInfo info : bundles.values()) {
            array.put(BundleUtils.toJson(info));
        }
        return new JSONObject().put("bundles", array).toString();
    }

    public static BundleInfoStore fromJson(String json) throws JSONException {
        // A missing or non-array "bundles" key throws JSONException. Duplicate packages in the
        // array collapse to one entry each.
        JSONArray array = new JSONObject(json).getJSONArray("bundles");
        Map<String, BundleInfo> infos = new LinkedHashMap<>();
        for (int i = 0; i < array.length(); i++) {
            BundleInfo info = BundleUtils.fromJson(array.getJSONObject(i), 0);
            infos.put(info.getPackageName(), info);
        }
        return new BundleInfoStore(infos.values());
    }
}
