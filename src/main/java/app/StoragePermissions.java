package app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app may read and write external storage; the stroke layouts need it for their data.
 */
public final class StoragePermissions {

    private StoragePermissions() {
    }

    public static boolean isGranted(Context context) {
        return PermissionCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && PermissionCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
