/*
 * Opens the file as a zip, reads its config entry whole into memory, parses it and builds
 * PluginData from the first parsed item only. A null path, a missing entry, an item without an id
 * or any IO failure all give null.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads a plugin package: a signed zip whose plugin.cfg (PluginConfigParser's form) names the
 * plugin's id, name and menu shortcut. The PluginFileReader that PluginProcessor is made with.
 */
public class PluginPackageReader implements PluginFileReader {
    private static final String TAG = "PluginPackageReader";
    static final String CONFIG_ENTRY = "plugin.cfg";

    @Override
    public PluginData getPluginDataFromFile(String path) {
        // Checked first because constructing a ZipFile from a null path would not fail with an
        // IOException, so the catch below would not handle it.
        if (path == null) {
            return null;
        }
        // Try-with-resources closes the zip on every return path, the early nulls included; a file
        // that is no zip fails here with a ZipException, which the IOException catch handles.
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry(CONFIG_ENTRY);
            if (entry == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = zip.getInputStream(entry)) {
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the entry; each pass appends up to 4096 bytes.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            List<Object> infos = new PluginConfigParser().parse(out.toString("UTF-8"));
            // Any further plugins listed in the same config are ignored.
            if (infos.isEmpty() || ((ImePluginInfo) infos.get(0)).getId() == null) {
                return null;
            }
            ImePluginInfo info = (ImePluginInfo) infos.get(0);
            PluginSummary summary = new PluginSummary();
            summary.mPluginId = info.getId();
            summary.mPluginName = info.getName();
            // Only id, name and path are set here; version and type stay at the summary's
            // defaults.
            summary.mPluginPath = path;
            PluginData data = new PluginData();
            data.setSummary(summary);
            data.setMenuShortcut(info.getMenuShortcutName(), info.getMenuShortcutIcon());
            return data;
        } catch (IOException e) {
            Logging.e(TAG, "not a plugin package: " + path, e);
            return null;
        }
    }
}
