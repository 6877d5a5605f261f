package com.iflytek.libdynamicpermission.external;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Dismiss listener of RequestPermissionHelper's explanation dialog shown in an activity: once the
 * dialog closes, the activity itself asks for the permissions, so its onRequestPermissionsResult
 * gets the answer under the request code.
 */
public class RequestPermissionsDialogListener implements DialogInterface.OnDismissListener {

    private final Activity mActivity;

    private final String[] mPermissions;

    private final int mRequestCode;

    public RequestPermissionsDialogListener(Activity activity, String[] permissions, int requestCode) {
        mActivity = activity;
        mPermissions = permissions;
        mRequestCode = requestCode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
    }
}
