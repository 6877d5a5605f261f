package com.iflytek.libdynamicpermission.external;

/**
 * The work to run once a runtime permission is granted; RequestPermissionHelper runs it at once
 * when the permission is already held.
 */
public interface OnPermissionGranted {

    void doWork();
}
