package app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Where PluginProcessor keeps plugins (files/plugin/&lt;id&gt;/: the installed package and the
 * folder it is unpacked to), whether a plugin's file is still there, and the data of a
 * third-party APK plugin read from the system's package.
 */
public final class PluginFileUtils {

    private PluginFileUtils() {
    }

    public static String getPluginDataDir(Context context, String pluginId) {
        return new File(context.getFilesDir(), "plugin/" + pluginId).getAbsolutePath();
    }

    public static String getInstallPath(Context context, String pluginId) {
        return new File(getPluginDataDir(context, pluginId), pluginId + ".apk").getAbsolutePath();
    }

    public static boolean isInvalid(PluginData data) {
        return data.getSummary() == null || !FileUtils.isExist(data.getPath());
    }

    /**
     * Unpacks the plugin's package (all but its signature files) into its cache folder.
     */
    public static void preparePlugin(Context context, PluginData data) {
        File cacheDir = new File(getPluginDataDir(context, data.getPluginId()), "cache");
        boolean unpacked = ZipUtils.unZip(new File(data.getPath()), cacheDir, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !name.startsWith("META-INF/") && !name.endsWith("/");
            }
        });
        data.setCachePath(unpacked ? cacheDir.getAbsolutePath() : null);
    }

    /**
     * The data of a third-party APK plugin from its installed package, or with its id alone when
     * it is green-installed; null when it is neither.
     */
    @SuppressWarnings("deprecation")
    public static PluginData createThirdApkPluginData(Context context, String pluginId, PluginFileReader reader,
                                                      boolean isAutoInstall) {
        PluginSummary summary = new PluginSummary();
        summary.mPluginId = pluginId;
        summary.setPluginType(PluginSummary.PLUGIN_TYPE_THIRD_APK);
        summary.mIsAutoInstall = isAutoInstall;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pluginId, 0);
            summary.mPluginVersion = info.versionCode;
            summary.mPluginPath = info.applicationInfo.sourceDir;
            summary.mPluginName = String.valueOf(info.applicationInfo.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            if (!GreenPluginUtils.isGreenInstallByPackageName(pluginId)) {
                return null;
            }
        }
        PluginData data = new PluginData();
        data.setSummary(summary);
        return data;
    }
}
