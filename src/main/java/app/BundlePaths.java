/*
 * Builds every on-disk location used for bundles under the app's files directory.
 * bundles/install/<package>/version.<n> holds each version's zip, dex and lib directory;
 * bundles/info/<package> holds the info JSON and its lock file; bundles/config holds the enable
 * config. The Installed variants resolve against RuntimeConfig.application, so
 * BundleBootstrap.init must have stored it first.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;

public class BundlePaths {
    /**
     * Example: package a.b at version 2 gives files/bundles/install/a.b/version.2/a_b.zip. The
     * directory keeps the dots, but the file name replaces them with underscores.
     */
    public static File getZipFile(Context context, String packageName, int version) {
        return new File(getVersionDir(context, packageName, version), toFileName(packageName) + ".zip");
    }

    public static File getInfoFile(Context context, String packageName) {
        return new File(getFilesRoot(context), "bundles/info/" + packageName + File.separator + "bundle-info.json");
    }

    public static File getInfoLockFile(Context context, String packageName) {
        return new File(getFilesRoot(context), "bundles/info/" + packageName + File.separator + "bundle-info_lock");
    }

    public static File getInstalledZipFile(String packageName, int version) {
        return getZipFile(RuntimeConfig.application, packageName, version);
    }

    /**
     * This file sits in the lib directory beside files rather than inside a version directory; for
     * a.b its name is liba_b.so.
     */
    public static File getLibSoFile(String packageName) {
        return new File(getLibRoot(RuntimeConfig.application), "lib" + toFileName(packageName) + ".so");
    }

    /**
     * Returns a relative path string with a fixed armeabi segment, not a File.
     */
    public static String getLibSoPath(String packageName) {
        return "lib/armeabi/lib" + toFileName(packageName) + ".so";
    }

    public static File getDexFile(Context context, String packageName, int version) {
        return new File(getVersionDir(context, packageName, version), toFileName(packageName) + ".dex");
    }

    public static File getInstalledDexFile(String packageName, int version) {
        return getDexFile(RuntimeConfig.application, packageName, version);
    }

    public static File getLibDir(Context context, String packageName, int version) {
        return new File(getVersionDir(context, packageName, version), "lib");
    }

    public static File getInstalledLibDir(String packageName, int version) {
        return getLibDir(RuntimeConfig.application, packageName, version);
    }

    private static String toFileName(String packageName) {
        return packageName.replace('.', '_');
    }

    public static File getEnableConfigFile(Context context) {
        return new File(getFilesRoot(context), "bundles/config/bundle_enable");
    }

    public static File getLibRoot(Context context) {
        // Falls back to a hard-coded /data/data path built from the package name when getFilesDir
        // returns null.
        File root = context.getFilesDir();
        return root != null ? new File(root.getParent(), "lib") : new File("/data/data/" + context.getPackageName() + "/lib/");
    }

    public static File getFilesRoot(Context context) {
        File root = context.getFilesDir();
        return root != null ? root : new File("/data/data/" + context.getPackageName() + "/files/");
    }

    public static File getInstallRoot(Context context) {
        return new File(getFilesRoot(context), "bundles/install/");
    }

    public static File getInstallDir(Context context, String packageName) {
        return new File(getFilesRoot(context), "bundles/install/" + packageName);
    }

    public static File getVersionDir(Context context, String packageName, int version) {
        return new File(getFilesRoot(context), "bundles/install/" + packageName + File.separator + "version." + version);
    }

    /**
     * Passes the version directory for the info's package and version to FileUtils.deleteFile; a
     * null info does nothing.
     */
    public static void deleteBundle(Context context, BundleInfo item) {
        if (item != null) {
            deleteVersion(context, item.getPackageName(), item.getVersion());
        }
    }

    public static void deleteVersion(Context context, String packageName, int version) {
        FileUtils.deleteFile(getVersionDir(context, packageName, version));
    }
}
