package com.iflytek.common.util.system;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks of the permission helper and the features that need storage,
 * camera, microphone or contacts.
 */
public final class RequestPermissionUtil {

    private RequestPermissionUtil() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions of the list that are not granted; empty when all are.
     */
    public static List<String> checkPermissions(Context context, List<String> permissions) {
        List<String> rejected = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!checkPermission(context, permission)) {
                    rejected.add(permission);
                }
            }
        }
        return rejected;
    }
}
