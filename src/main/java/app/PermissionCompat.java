package app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Checks a runtime permission of this app: PackageManager.PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED. The expression key checks the storage permissions with it.
 */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return PackageManager.PERMISSION_DENIED;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
