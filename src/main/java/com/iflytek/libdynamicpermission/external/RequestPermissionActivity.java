/*
 * Short-lived screen that makes one runtime-permission request and then closes. onCreate reads the
 * permission names from the "key_permissions" extra, and onResume sends the request only once per
 * instance. onRequestPermissionsResult checks the first result, plus a second one for the
 * contacts-and-phone pair. For each denied permission it shows a toast and raises a denial counter
 * kept in RunConfig, then finishes. onStop also finishes the activity, so it does not stay around
 * after its request.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.dst;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

public class RequestPermissionActivity extends FlytekActivity {

    private static final String TAG = "RequestPermissionActivity";

    /**
     * Only results that carry this code are handled here; any other code is passed to super.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 101;

    /**
     * Null when the intent has no extras; onResume then finishes at once.
     */
    private String[] mPermissionsNeed;

    /**
     * The system permission dialog pauses and then resumes this activity, so without this flag
     * every resume would send a new request.
     */
    private boolean mHasRequestPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // 获取权限
            mPermissionsNeed = bundle.getStringArray("key_permissions");
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onCreate");
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onStop");
        }
        // Finishing on stop ends the screen whenever it leaves view, rather than keeping it on the
        // back stack with its request flag already set.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    protected void onResume() {
        super.onResume();
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onResume");
        }
        if (mPermissionsNeed != null && mPermissionsNeed.length > 0) {
            if (!mHasRequestPermission) {
                mHasRequestPermission = true;
                // requestPermissions is an API 23 call; its outcome comes back in
                // onRequestPermissionsResult with this request code.
                requestPermissions(mPermissionsNeed, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            } else {
                // On a later resume the request has already been sent. In multi-window mode the
                // activity finishes at that point, and the version check guards
                // isInMultiWindowMode, which exists only from API 24.
                if (Build.VERSION.SDK_INT >= 24 && super.isInMultiWindowMode()) {
                    finish();
                }
            }
        } else {
            // Nothing to request, for example no extras or an empty array, so the activity closes
            // right away.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null or empty arrays, which the platform delivers when a request is interrupted, skip
        // all handling, including finish; onStop still closes the activity later.
        if (permissions != null && permissions.length != 0 && grantResults != null && grantResults.length != 0) {
            int times;
            switch (requestCode) {
                case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                    // Only permissions[0] chooses the branch, so the order of names in the request
                    // decides which counter is touched, and a granted result changes nothing. A
                    // denied branch reads its counter, shows a toast, and stores the count plus
                    // one, so 1 becomes 2, the value at which the helper's times check switches to
                    // the settings dialog.
                    if (permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                        // 用户拒绝权限
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            times = RunConfig.getRecordPermissionDeniedTimes();
                            ToastUtils.show(getApplicationContext(), dst.request_record_permission_failed_toast_tip, false);
                            // 拒绝增加对应次数
                            RunConfig.setRecordPermissionDeniedTimes(times + 1);
                        }
                    }
                    else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // 用户拒绝权限
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            times = RunConfig.getExternalStoragePermissionDeniedTimes();
                            ToastUtils.show(getApplicationContext(), dst.request_external_storage_permission_failed_toast_tip, false);
                            // 拒绝增加对应次数
                            RunConfig.setExternalStoragePermissionDeniedTimes(times + 1);
                        }
                    }
                    else if (permissions[0].equals(Manifest.permission.READ_CONTACTS)) {
                        // 用户拒绝权限
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            times = RunConfig.getContactsPermissionDeniedTimes();
                            ToastUtils.show(getApplicationContext(), dst.request_contacts_permission_failed_toast_tip, false);
                            // 拒绝增加对应次数
                            RunConfig.setContactsPermissionDeniedTimes(times + 1);
                        }
                        // 若有两个权限，需判断第二个权限
                        if (grantResults.length == 2 && permissions[1].equals(Manifest.permission.READ_PHONE_STATE)) {
                            // 用户拒绝该权限
                            if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                                // The second entry is checked only in the contacts branch and only
                                // when exactly two results came back, which matches the
                                // contacts-then-phone pair the helper requests when both are
                                // missing.
                                times = RunConfig.getPhonePermissionDeniedTimes();
                                ToastUtils.show(getApplicationContext(), dst.request_phone_permission_failed_toast_tip, false);
                                // 拒绝增加对应次数
                                RunConfig.setPhonePermissionDeniedTimes(times + 1);
                            }
                        }
                    } else if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
                        // 用户拒绝权限
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            times = RunConfig.getPhonePermissionDeniedTimes();
                            ToastUtils.show(getApplicationContext(), dst.request_phone_permission_failed_toast_tip, false);
                            // 拒绝增加对应次数
                            RunConfig.setPhonePermissionDeniedTimes(times + 1);
                        }
                    }
                    // Reached for every handled result, granted or not, after any counters have
                    // been written.
                    finish();
                    break;
                }
                default:
                    // Other request codes go to the framework and do not finish the activity here.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

}
