package com.iflytek.common.util.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Package facts from the PackageManager: installed apps, versions and APK paths, the editor's
 * app, and this process's name (FlyApp sets each process up by it).
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * The package of the app that owns the editor, or null.
     */
    public static String getAppPackageName(EditorInfo editorInfo) {
        return editorInfo == null ? null : editorInfo.packageName;
    }

    /**
     * The version code of the package, or 0 when it is not installed.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(String packageName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The path of the package's APK, or null when it is not installed.
     */
    public static String getInstallApkSoureceDir(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.sourceDir;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The package names of the installed apps; system apps are left out unless withSystemApps
     * is set.
     */
    public static List<String> getInstalledApps(Context context, boolean withSystemApps) {
        List<String> names = new ArrayList<>();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                boolean system = info.applicationInfo != null
                        && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (withSystemApps || !system) {
                    names.add(info.packageName);
                }
            }
        }
        return names;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The name of the process this code runs in (the manifest's android:process of its
     * components; the package name for the main process).
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        return context.getApplicationInfo().processName;
    }
}
