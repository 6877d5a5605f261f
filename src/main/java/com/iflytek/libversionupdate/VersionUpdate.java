package com.iflytek.libversionupdate;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.libversionupdate.data.CheckVersionProtos$UpdateInfo;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionRequest;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionResponse;

import app.DefaultNotificationFactory;
import app.NotificationAction;
import app.NotificationConfig;
import app.dst;

/**
 * The version check the keyboard's update key (-9) runs through FunctionKeyHandler: it asks the
 * BLC server for the latest version; a newer one is offered in a prompt over the keyboard (its
 * notice text, update now / later) and as a download notification, the same version is reported
 * current, and without network the user is told so. Results after destory() are dropped.
 */
public class VersionUpdate implements RequestListener<CheckVersionProtos$VersionResponse> {

    /**
     * The BLC command of the version check.
     */
    static final String CMD_CHECK_VERSION = "100100";
    static final int NOTIFICATION_ID = 0x7f0a01;
    static final String CHANNEL_ID = "version_update";

    private final Context mContext;
    private final int mOperationType;
    private final boolean mIsAuto;
    private IImeShow mDisplayCallback;
    private AlertDialog mDialog;
    private long mRequestId;
    private boolean mDestroyed;

    private VersionUpdate(Context context, int operationType, boolean isAuto) {
        mContext = context;
        mOperationType = operationType;
        mIsAuto = isAuto;
    }

    /**
     * @param assistService the assist process's service; the check itself goes over the BLC
     *                      request manager and needs nothing from it
     * @param operationType the BLC operation type the check is sent as
     * @param isAuto whether the check runs on its own rather than at the user's request; such a
     *               check stays silent unless it finds an update
     */
    public static VersionUpdate create(Context context, AssistProcessService assistService, int operationType, boolean isAuto) {
        return new VersionUpdate(context.getApplicationContext(), operationType, isAuto);
    }

    /**
     * Where the prompt and the tips show (the IME service).
     */
    public void setDisplayCallback(IImeShow displayCallback) {
        mDisplayCallback = displayCallback;
    }

    /**
     * Sends the check; a check already on its way is not sent twice.
     */
    public void checkUpdate() {
        if (mDestroyed || mRequestId != 0) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showTip(dst.tip_suggestion_send_no_net);
            return;
        }
        CheckVersionProtos$VersionRequest request = new CheckVersionProtos$VersionRequest();
        request.base = ClientInfoManager.getCommonProtos(null, null);
        request.isAuto = mIsAuto ? 1 : 0;
        mRequestId = RequestManager.addRequest(new BlcPbRequest$Builder().listener(this)
                .url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(mOperationType)
                .cmd(CMD_CHECK_VERSION).body(request).method(NetRequest$RequestType.POST).build());
    }

    @Override
    public void onSuccess(CheckVersionProtos$VersionResponse response, long requestId) {
        if (mDestroyed) {
            return;
        }
        CheckVersionProtos$UpdateInfo info = response.updateInfo;
        if (info == null || !"1".equals(info.needUpdate) || TextUtils.isEmpty(info.downloadUrl)) {
            showTip(dst.message_default_need_not_update_softwire);
            return;
        }
        String noticeText = !TextUtils.isEmpty(info.noticeDesc) ? info.noticeDesc : info.updateInfo;
        final Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postDownloadNotification(info.updateVersion, noticeText, download);
        if (mDisplayCallback != null) {
            mDialog = new AlertDialog.Builder(mContext)
                    .setTitle(dst.title_update_notice)
                    .setMessage(noticeText)
                    .setPositiveButton(dst.update_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDisplayCallback.launchActivity(download);
                        }
                    })
                    .setNegativeButton(dst.update_later, null)
                    .create();
            mDisplayCallback.showDialog(mDialog);
        }
    }

    /**
     * Server failures are told like a missing network.
     */
    @Override
    public void onError(FlyNetException e, long requestId) {
        if (!mDestroyed) {
            showTip(dst.tip_suggestion_send_no_net);
        }
    }

    @Override
    public void onComplete(long requestId) {
        mRequestId = 0;
    }

    /**
     * Stops showing anything for the check under way and closes the prompt.
     */
    public void destory() {
        mDestroyed = true;
        mDisplayCallback = null;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    private void postDownloadNotification(String version, String noticeText, Intent download) {
        PendingIntent intent = PendingIntent.getActivity(mContext, 0, download,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String message = mContext.getString(dst.app_upd_download_msg, version);
        NotificationConfig config = new NotificationConfig(mContext, CHANNEL_ID);
        config.smallIcon = android.R.drawable.stat_sys_download;
        config.title = message;
        config.text = noticeText;
        config.contentIntent = intent;
        config.autoCancel = true;
        config.actions.add(NotificationAction.CREATOR.build(android.R.drawable.stat_sys_download,
                mContext.getString(dst.update_now), intent, null, null, null, false));
        Notification notification = DefaultNotificationFactory.build(config);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

    private void showTip(int stringId) {
        if (mDisplayCallback != null && !mIsAuto) {
            mDisplayCallback.showToastTip(stringId);
        }
    }
}
