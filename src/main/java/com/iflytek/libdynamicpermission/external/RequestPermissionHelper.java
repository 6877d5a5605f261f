/*
 * Decides how to ask for runtime permissions and builds the dialogs for it. The entry methods
 * first check whether the permissions are already granted and, if so, only run
 * OnPermissionGranted.doWork. Otherwise a caller-supplied times below TIMES_ALLOW_USER_DENIED (2)
 * leads to an explanation dialog whose button starts RequestPermissionActivity with the names
 * under "key_permissions". A times of 2 or more leads to a dialog that opens the app's system
 * settings page and then shows a delayed toast chosen by showToast. Methods that return a Dialog
 * never show it; the Activity overload and requestContactsAndPhonePermissions show their own.
 */
package com.iflytek.libdynamicpermission.external;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import app.dst;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionHelper {

    private static final String TAG = "RequestPermissionHelper";
    // toast类型
    public static final int SHOW_RECORD_PERMISSION_TOAST = 0;
    /**
     * These type codes, from 0 for the record toast to 4 for the external-storage toast, are the
     * values showToast switches on; the int passed to the settings-dialog builders should be one
     * of them.
     */
    public static final int SHOW_CONTACTS_AND_PHONE_PERMISSION_TOAST = 1;
    public static final int SHOW_CONTACTS_PERMISSION_TOAST = 2;
    public static final int SHOW_PHONE_PERMISSION_TOAST = 3;
    public static final int SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST = 4;

    // 允许用户拒绝权限次数
    public static final int TIMES_ALLOW_USER_DENIED = 2;

    /**
     * Starts RequestPermissionActivity directly, with no explanation dialog and no grant check;
     * the extra key must match the one the activity reads in onCreate. FLAG_ACTIVITY_NEW_TASK lets
     * a non-Activity context start it, and CLEAR_TOP with SINGLE_TOP reuses an instance already on
     * top instead of adding another.
     */
    public static void simpleRequestPermissions(Context context, String[] permissions) {
        Bundle bundle = new Bundle();
        // 请求的权限信息
        bundle.putStringArray("key_permissions", permissions);
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 申请SD卡读写权限
     *
     * @param requestCode 对应的请求码
     */
    public static void requestExternalStoragePermission(Activity activity, String title, String content, String cancel,
                                                        String externalStorageAgainContent, int requestCode, final int times, final OnPermissionGranted callback) {
        // If the permission is already granted, only the callback runs and no dialog appears.
        // Otherwise times decides: 0 or 1 shows the explanation dialog, which forwards
        // requestCode, and 2 or more shows the settings dialog.
        if (RequestPermissionUtil.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 权限已被允许
            if (callback != null) {
                callback.doWork();
            }
        } else {
            // 拒绝次数未达上限时申请权限，否则跳转到应用设置界面
            if (times < TIMES_ALLOW_USER_DENIED) {
                requestPermissions(activity, title, content, cancel, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
            } else {
                // 4 is SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST; this overload returns nothing, so
                // it shows the dialog itself.
                Dialog dialog = requestPermissionsToAppInfo(activity, title, externalStorageAgainContent, cancel, 4);
                dialog.show();
            }
        }
    }

    /**
     * 申请SD卡读写权限
     */
    public static Dialog requestExternalStoragePermission(Context context, String title, String content, String cancel,
                                                          String externalStorageAgainContent, final int times, final OnPermissionGranted callback) {
        // Stays null when the permission is already granted, so callers must check for null before
        // showing it.
        Dialog dialog = null;
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 权限已被允许
            if (callback != null) {
                callback.doWork();
            }
        } else {
            // 拒绝次数未达上限时申请权限，否则跳转到应用设置界面
            if (times < TIMES_ALLOW_USER_DENIED) {
                dialog = requestPermissions(context, title, content, cancel, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } else {
                dialog = requestPermissionsToAppInfo(context, title, externalStorageAgainContent, cancel, 4);
            }
        }
        return dialog;
    }

    /**
     * 申请联系人权限及电话权限
     */
    public static void requestContactsAndPhonePermissions(final Context context, final int times, final OnPermissionGranted callback) {
        // 首先判断是否具有联系人权限和电话权限
        List<String> permissionAnd = new ArrayList<String>();
        permissionAnd.add(Manifest.permission.READ_CONTACTS);
        permissionAnd.add(Manifest.permission.READ_PHONE_STATE);
        // Used as the list of permissions not yet granted: null or empty means both are granted.
        List<String> rejectPermissions = RequestPermissionUtil.checkPermissions(context, permissionAnd);
        if (rejectPermissions == null || rejectPermissions.size() == 0) {
            // 允许联系人和电话权限，执行操作
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "1, contact and phone permission has been granted, do work..");
            }
            // The callback runs only on this path; none of the dialog branches below call it, even
            // if the user grants later.
            if (callback != null) {
                callback.doWork();
            }
        } else {
            Dialog dialog;
            // Both permissions are missing, so one combined dialog asks for the pair;
            // RequestPermissionActivity reads READ_CONTACTS as the first result and
            // READ_PHONE_STATE as the second.
            if (rejectPermissions.size() == 2) {
                // 联系人权限和电话权限已被拒绝, 需要询问
                //若用户已经超过2次拒绝
                if (times < TIMES_ALLOW_USER_DENIED) {
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "2.1, both contact and phone permission has not been granted, request permissions");
                    }
                    dialog = requestPermissions(context, context.getString(dst.request_contacts_and_phone_permission_title),
                            context.getString(dst.request_contacts_and_phone_permission_content),
                            context.getString(dst.request_permission_button_text),
                            new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE});
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, "2.2, both contact and phone permission has not been granted, go to app info");
                    }
                    // The literal 1 is SHOW_CONTACTS_AND_PHONE_PERMISSION_TOAST.
                    dialog = requestPermissionsToAppInfo(context, context.getString(dst.request_contacts_and_phone_permission_title),
                            context.getString(dst.request_contacts_and_phone_permission_again_content),
                            context.getString(dst.request_permission_button_text), 1);
                }
                dialog.show();
            } else {
                // Otherwise only the first entry is checked. If that name matches neither branch,
                // no dialog is shown and the callback is not run. For example, times 3 with only
                // the phone permission missing goes to branch 3.4.
                if (rejectPermissions.get(0).equals(Manifest.permission.READ_CONTACTS)) {
                    // 单独权限不被允许时，提示联系人权限
                    if (times < TIMES_ALLOW_USER_DENIED) {
                        if (Logging.isDebugLogging()) {
                            Logging.i(TAG, "3.1, only contact permission has not been granted, request permission");
                        }
                        dialog = requestPermissions(context, context.getString(dst.request_contacts_permission_title),
                                context.getString(dst.request_contacts_permission_content),
                                context.getString(dst.request_permission_button_text),
                                new String[]{Manifest.permission.READ_CONTACTS});
                    } else {
                        if (Logging.isDebugLogging()) {
                            Logging.i(TAG, "3.2, only contact permission has not been granted, go to app info");
                        }
                        dialog = requestPermissionsToAppInfo(context, context.getString(dst.request_contacts_permission_title),
                                context.getString(dst.request_contacts_permission_again_content),
                                context.getString(dst.request_permission_button_text), SHOW_CONTACTS_PERMISSION_TOAST);
                    }
                    dialog.show();
                } else if (rejectPermissions.get(0).equals(Manifest.permission.READ_PHONE_STATE)) {
                    // 单独权限不被允许时，提示电话权限
                    if (times < TIMES_ALLOW_USER_DENIED) {
                        if (Logging.isDebugLogging()) {
                            Logging.i(TAG, "3.3, only phone permission has not been granted, request permission");
                        }
                        dialog = RequestPermissionHelper.requestPermissions(context, context.getString(dst.request_phone_permission_title) ,
                                context.getString(dst.request_phone_permission_content),
                                context.getString(dst.request_permission_button_text),
                                new String[]{Manifest.permission.READ_PHONE_STATE});
                    } else {
                        // 已经超过2次拒绝
                        if (Logging.isDebugLogging()) {
                            Logging.i(TAG, "3.4, only phone permission has not been granted, go to app info");
                        }
                        dialog = RequestPermissionHelper.requestPermissionsToAppInfo(context, context.getString(dst.request_phone_permission_title),
                                context.getString(dst.request_phone_permission_again_content),
                                context.getString(dst.request_permission_button_text), SHOW_PHONE_PERMISSION_TOAST);
                    }
                    dialog.show();
                }
            }
        }
    }

    /**
     * 请求多个权限
     *
     * @param activity    activity
     * @param title       title
     * @param content     content
     * @param cancel      cancel
     * @param permissions 所需权限
     * @param requestCode 对应请求码
     */
    public static void requestPermissions(Activity activity, String title, String content, String cancel, String[] permissions, int requestCode) {
        // The click listener only dismisses the dialog. The request itself is made by
        // RequestPermissionsDialogListener, set as the dismiss listener with the activity, names
        // and requestCode, so it runs on any dismissal of the dialog, not just the button.
        final Dialog dialog = DialogUtils.createAlertDialog(activity, title, content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, cancel);
        dialog.setOnDismissListener(new RequestPermissionsDialogListener(activity, permissions, requestCode));
        dialog.show();
    }

    /**
     * 请求多个权限，对话框将在关闭后消失
     *
     * @param context     Context
     * @param title       title
     * @param content     content
     * @param cancel      cancel
     * @param permissions 所需权限
     * @return 对话框
     */
    public static Dialog requestPermissions(final Context context, String title, String content, String cancel, final String[] permissions) {
        // Returned unshown. The button dismisses the dialog and starts RequestPermissionActivity
        // with the names; the outcome arrives only in that activity, never back here.
        return DialogUtils.createAlertDialog(context, title, content, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putStringArray("key_permissions", permissions);
                Context applicationContext = context.getApplicationContext();
                Intent intent = new Intent(applicationContext, RequestPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, cancel);
    }

    /**
     * 请求多个权限，对话框将在关闭后消失，请求完毕后执行回调
     *
     * @param context     Context
     * @param title       title
     * @param content     content
     * @param cancel      cancel
     * @param permissions 所需权限
     * @param listener    点击后的回调
     * @return 对话框
     */
    public static Dialog requestPermissions(final Context context, String title, String content, String cancel, final String[] permissions, final DialogInterface.OnClickListener listener) {
        // Same launch as the overload above, then passes the same dialog and which to the caller's
        // listener after the activity has been started; a null listener is skipped.
        return DialogUtils.createAlertDialog(context, title, content, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putStringArray("key_permissions", permissions);
                Context applicationContext = context.getApplicationContext();
                Intent intent = new Intent(applicationContext, RequestPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        }, cancel);
    }

    /**
     * 请求多个权限对应的对话框，当用户取消对话框时跳转到应用设置界面修改权限
     *
     * @param context   Context
     * @param title     title
     * @param content   content
     * @param cancel    cancel
     * @param toastType 弹出toast的类型
     * @return 对话框
     */
    public static Dialog requestPermissionsToAppInfo(final Context context, String title, String content, String cancel, final int toastType) {
        // Returned unshown. The button calls cancel() rather than dismiss(), which routes it
        // through the OnCancelListener below, so the button and any other cancellation of the
        // dialog both open settings and schedule the toast.
        Dialog dialog = DialogUtils.createAlertDialog(context, title, content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }, cancel);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Called before the settings screen is started, but showToast delays the toast
                // itself.
                showToast(context, toastType);
                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package" URI for this app opens its
                // system details page, where permissions can be changed by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return dialog;
    }

    /**
     * 请求多个权限对应的对话框，当用户点击按钮时跳转到应用设置界面修改权限，跳转到应用设置界面后执行回调
     *
     * @param context   Context
     * @param title     title
     * @param content   content
     * @param cancel    cancel
     * @param toastType 弹出toast的类型
     * @param listener  跳转后的回调
     * @return 对话框
     */
    public static Dialog requestPermissionsToAppInfo(final Context context, String title, String content, String cancel, final int toastType, final DialogInterface.OnClickListener listener) {
        // Unlike the five-argument overload, only the button opens settings, because it dismisses
        // rather than cancels. The caller's listener runs after the settings intent is sent and
        // before the toast is scheduled.
        return DialogUtils.createAlertDialog(context, title, content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                showToast(context, toastType);
            }
        }, cancel);
    }

    /**
     * 显示toast信息
     *
     * @param toastType 类型
     */
    static void showToast(final Context context, final int toastType) {
        final String message;
        // Maps the type code to a string resource; an unknown code leaves an empty message, which
        // is still posted.
        switch (toastType) {
            case SHOW_RECORD_PERMISSION_TOAST:
                message = context.getString(dst.request_record_permission_toast_tip);
                break;
            case SHOW_CONTACTS_AND_PHONE_PERMISSION_TOAST:
                message = context.getString(dst.request_contacts_and_phone_permission_toast_tip);
                break;
            case SHOW_CONTACTS_PERMISSION_TOAST:
                message = context.getString(dst.request_contacts_permission_toast_tip);
                break;
            case SHOW_PHONE_PERMISSION_TOAST:
                message = context.getString(dst.request_phone_permission_toast_tip);
                break;
            case SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST:
                message = context.getString(dst.request_external_storage_permission_toast_tip);
                break;
            default:
                message = "";
                break;
        }
        // new Handler() binds to the calling thread's Looper, so showToast must run on a thread
        // that has one, such as the main thread, or construction throws.
        Handler handler = new Handler();
        // 延迟3秒后弹出toast
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3000 ms after posting. Every caller sends the settings intent in the same
                // click or cancel callback, so the toast comes after that screen has been
                // requested, and the context is held until then.
                ToastUtils.showToastTip(context, null, message);
            }
        }, 3000);
    }

    /**
     * 申请SD卡读写权限
     */
    public static Dialog requestExternalStoragePermissionWithStyle(Context context, String title, String content, String cancel,
                                                                   String externalStorageAgainContent, final int times, final OnPermissionGranted callback) {
        // Same decision as requestExternalStoragePermission(Context, ...), but it builds the
        // WithStyle dialogs and also returns null when the permission is already granted.
        Dialog dialog = null;
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 权限已被允许
            if (callback != null) {
                callback.doWork();
            }
        } else {
            // 拒绝次数未达上限时申请权限，否则跳转到应用设置界面
            if (times < TIMES_ALLOW_USER_DENIED) {
                dialog = requestPermissionsWithStyle(context, title, content, cancel, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } else {
                dialog = requestPermissionsToAppInfoWithStyle(context, title, externalStorageAgainContent, cancel, SHOW_EXTERNAL_STORAGE_PERMISSION_TOAST);
            }
        }
        return dialog;
    }

    /**
     * Differs from requestPermissions(Context, ..., String[]) only in building the intent from the
     * given context rather than its application context.
     */
    public static Dialog requestPermissionsWithStyle(final Context context, String title, String content, String cancel, final String[] permissions) {
        return DialogUtils.createAlertDialog(context, title, content, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putStringArray("key_permissions", permissions);
                Intent intent = new Intent(context, RequestPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, cancel);
    }

    /**
     * The button alone jumps to settings, as in the six-argument requestPermissionsToAppInfo but
     * with no caller listener; the toast is scheduled after the intent is sent.
     */
    public static Dialog requestPermissionsToAppInfoWithStyle(final Context context, String title, String content, String cancel, final int toastType) {
        return DialogUtils.createAlertDialog(context, title, content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                showToast(context, toastType);
            }
        }, cancel);
    }
}
