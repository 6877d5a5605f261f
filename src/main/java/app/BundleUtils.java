/*
 * Turns bundle descriptions to and from JSON, reads a bundle file's own description, and compares
 * protocol versions. parseBundleInfo opens the file as a zip and reads its bundle-info.json entry.
 * It adds the file's size and whether any entry passes SoEntryFilter, then builds the BundleInfo
 * through fromJson. toJson writes the same keys that fromJson reads. The grouping helpers keep
 * processes in the order they first appear.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers of the bundle installer and hosts: bundle infos grouped by process, a bundle file's own
 * info (its bundle-info.json entry), protocol version checks and the JSON form of a BundleInfo.
 */
public final class BundleUtils {
    private static final String TAG = "BundleUtils";
    static final String INFO_ENTRY = "bundle-info.json";

    private BundleUtils() {
    }

    /**
     * Each process name is kept once, at the position of its first info. A null process name is
     * kept as one entry like any other.
     */
    public static List<String> collectProcessNames(Collection<BundleInfo> infos) {
        List<String> names = new ArrayList<>();
        for (BundleInfo info : infos) {
            if (!names.contains(info.getProcessName())) {
                names.add(info.getProcessName());
            }
        }
        return names;
    }

    /**
     * The LinkedHashMap keeps processes in first-seen order, and each group keeps the input order.
     * For example, infos in processes a, b, a give {a: [first, third], b: [second]}.
     */
    public static Map<String, List<BundleInfo>> groupByProcess(List<BundleInfo> infos) {
        Map<String, List<BundleInfo>> map = new LinkedHashMap<>();
        for (BundleInfo info : infos) {
            List<BundleInfo> group = map.get(info.getProcessName());
            if (group == null) {
                group = new ArrayList<>();
                map.put(info.getProcessName(), group);
            }
            group.add(info);
        }
        return map;
    }

    /**
     * The info a bundle file gives of itself, its size and whether it carries native libraries;
     * null when the file isn't a bundle.
     */
    public static BundleInfo parseBundleInfo(Context context, File bundleFile) {
        // The try-with-resources block closes the zip on every path. A missing or non-zip file
        // throws IOException, which is logged below and gives null.
        try (ZipFile zip = new ZipFile(bundleFile)) {
            ZipEntry infoEntry = zip.getEntry(INFO_ENTRY);
            // Without the info entry the file is not a bundle, and null is returned without
            // logging.
            if (infoEntry == null) {
                return null;
            }
            boolean hasSO = false;
            // Every entry is scanned. Once any name passes the filter, hasSO stays true. The
            // filter gets null for the directory and only the entry name.
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (new SoEntryFilter().accept(null, entries.nextElement().getName())) {
                    hasSO = true;
                }
            }
            JSONObject json;
            try (InputStream in = zip.getInputStream(infoEntry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The loop copies the whole entry into memory and stops when read returns 0 or -1.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // The entry is decoded as UTF-8. Malformed JSON throws JSONException, which is
                // logged and gives null.
                json = new JSONObject(out.toString("UTF-8"));
            }
            // Size and hasSO come from the file itself and replace any values written in the
            // entry.
            json.put("size", bundleFile.length()).put("hasSO", hasSO);
            // Depth 0 lets fromJson read one level of pendingUpdate.
            return fromJson(json, 0);
        } catch (IOException | JSONException e) {
            Logging.e(TAG, "not a bundle: " + bundleFile, e);
            return null;
        }
    }

    /**
     * The host offers the protocol at the version the bundle needs, or newer.
     */
    public static boolean isCompatible(ProtocolVersion host, ProtocolVersion needed) {
        // Names must match and the host's version must reach the needed one. For example, host 5
        // against needed 3 is true, and host 2 against needed 3 is false. A null on either side
        // gives false.
        return host != null && needed != null && host.getName().equals(needed.getName())
                && host.getVersion() >= needed.getVersion();
    }

    /**
     * The bundle implements the host's API at the version the host expects, or newer.
     */
    public static boolean isApiImplCompatible(ProtocolVersion host, ProtocolVersion impl) {
        // This is the reverse of isCompatible: the bundle's version must reach the host's. For
        // example, a host expecting 4 against an implementation at 3 gives false.
        return host != null && impl != null && host.getName().equals(impl.getName())
                && impl.getVersion() >= host.getVersion();
    }

    public static String versionToString(ProtocolVersion version) {
        // A null version gives the text "null"; any other version gives its toString.
        return String.valueOf(version);
    }

    /**
     * Nested versions, dependAPIs and pendingUpdate are written only when non-null, so fromJson
     * reads them back as null. A JSONException is rethrown unchecked, so callers need not catch
     * it.
     */
    static JSONObject toJson(BundleInfo info) {
        try {
            JSONObject json = new JSONObject()
                    .put("packageName", info.getPackageName())
                    .put("version", info.getVersion())
                    .put("processName", info.getProcessName())
                    .put("size", info.getSize())
                    .put("hasSO", info.isHasSO())
                    .put("needDegrade", info.isNeedDegrade())
                    .put("whole", info.isWhole())
                    .put("extractApk", info.isExtractApk())
                    .put("installed", info.isInstalled());
            if (info.getLibVersion() != null) {
                json.put("libVersion", toJson(info.getLibVersion()));
            }
            if (info.getAPIVersion() != null) {
                json.put("apiVersion", toJson(info.getAPIVersion()));
            }
            if (info.getDependAPIs() != null) {
                JSONArray depends = new JSONArray();
                for (ProtocolVersion depend : info.getDependAPIs()) {
                    depends.put(toJson(depend));
                }
                json.put("dependAPIs", depends);
            }
            if (info.getPendingUpdate() != null) {
                // The pending update is written in full, including any pendingUpdate of its own,
                // although fromJson reads only the first level.
                json.put("pendingUpdate", toJson(info.getPendingUpdate()));
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth counts pendingUpdate nesting. packageName, version and processName are required, and a
     * missing one throws JSONException. A missing size gives 0, and missing flags give false
     * except whole.
     */
    static BundleInfo fromJson(JSONObject json, int depth) throws JSONException {
        List<ProtocolVersion> depends = null;
        JSONArray dependArray = json.optJSONArray("dependAPIs");
        if (dependArray != null) {
            depends = new ArrayList<>();
            for (int i = 0; i < dependArray.length(); i++) {
                depends.add(versionFromJson(dependArray.getJSONObject(i)));
            }
        }
        BundleInfo info = new BundleInfo(json.getString("packageName"), json.getInt("version"),
                json.getString("processName"), json.optLong("size"), json.optBoolean("hasSO"),
                versionFromJson(json.optJSONObject("libVersion")), versionFromJson(json.optJSONObject("apiVersion")),
                depends);
        info.setNeedDegrade(json.optBoolean("needDegrade"));
        // whole defaults to true when absent, unlike the other flags.
        info.setWhole(json.optBoolean("whole", true));
        info.setIsExtractApk(json.optBoolean("extractApk"));
        info.setInstalled(json.optBoolean("installed"));
        JSONObject pending = json.optJSONObject("pendingUpdate");
        // A pending update is read only at depth 0, so a pending update nested inside it is
        // dropped.
        if (pending != null && depth == 0) {
            info.setPendingUpdate(fromJson(pending, 1));
        }
        return info;
    }

    private static JSONObject toJson(ProtocolVersion version) throws JSONException {
        return new JSONObject().put("name", version.getName()).put("version", version.getVersion());
    }

    private static ProtocolVersion versionFromJson(JSONObject json) throws JSONException {
        // A missing object gives null. A present object must hold both name and version.
        return json == null ? null : new ProtocolVersion(json.getString("name"), json.getInt("version"));
    }
}
