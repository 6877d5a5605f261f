package com.iflytek.inputmethod.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.GridView;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.codescan.encoding.IEncodeService;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppInfoShareTask;
import app.DoutuShareDownloadListener;
import app.FriendShareDownloadListener;
import app.FriendShareNoFallbackListener;
import app.FriendShareOptionsListener;
import app.FriendShareUiTask;
import app.NamedAppShareDownloadListener;
import app.QqShareDownloadListener;
import app.QzoneShareDownloadListener;
import app.QqShareListener;
import app.R;
import app.ShareContentType;
import app.TencentClient;

/**
 * Shares a title, summary, link and picture to friends. The picture is downloaded first (a wait
 * dialog shows meanwhile over an activity), then the share goes out by Intent: through the share
 * sheet (launchFriendShare), to the app picked from the apps that take it (showFriendShare, then
 * launchFriendShareByAppInfo: the picture is copied to Download/iFlyIme/ first), to an app by its
 * package (launchNamedAppShare), or to QQ and Qzone through the QQ SDK (launchQQShare,
 * launchQzoneShare). A failed download shares without the
 * picture. The download listeners and tasks in app call back into it.
 */
public class ShareHelper {

    public static final String TAG = "ShareHelper";

    static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public Context mContext;

    /**
     * The QR-code encoding service while bound (EncodeServiceConnection sets both).
     */
    public IEncodeService mIEncodeService;
    public boolean mBound;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Dialog mWaitDialog;

    public ShareHelper(Context context) {
        mContext = context;
    }

    /**
     * Shares through the share sheet once the picture is downloaded; runs on the main thread.
     */
    public void launchFriendShare(Context context, String title, String summary, String link, String picUrl,
                                  ImageUrl imageUrl, String source, String extra) {
        mUiHandler.post(new FriendShareUiTask(this, context, title, summary, link, picUrl, imageUrl, source, extra));
    }

    /**
     * Shares the content of shareType (a ShareContentType ordinal) to the apps given, or through the
     * share sheet when none is given, once the picture is downloaded; runs on the main thread.
     */
    public void launchFriendShareByAppInfo(Context context, String title, String summary, String link, String picUrl,
                                           ImageUrl imageUrl, String source, String extra, int shareType, List<AppInfo> appInfos) {
        mUiHandler.post(new AppInfoShareTask(this, context, title, summary, link, picUrl, imageUrl, source, extra,
                shareType, appInfos));
    }

    /**
     * Shares to the app whose package is appName once the picture is downloaded (over the
     * helper's context).
     */
    public void launchNamedAppShare(String title, String summary, String link, String picUrl, ImageUrl imageUrl,
                                    String appName, String source, boolean shareFlag) {
        showWaitDialog(mContext);
        downloadImage(mContext, imageUrl, new NamedAppShareDownloadListener(this, title, summary, link, picUrl, appName,
                source, shareFlag));
    }

    /**
     * Shares to a QQ chat once the picture is downloaded.
     */
    public void launchQQShare(Activity activity, String title, String summary, String link, ImageUrl imageUrl, boolean shareFlag) {
        showWaitDialog(activity);
        downloadImage(activity, imageUrl, new QqShareDownloadListener(this, activity, title, summary, link, shareFlag));
    }

    /**
     * Shares to the Qzone through QQ once the picture is downloaded.
     */
    public void launchQzoneShare(Activity activity, String title, String summary, String link, ImageUrl imageUrl, boolean shareFlag) {
        showWaitDialog(activity);
        downloadImage(activity, imageUrl, new QzoneShareDownloadListener(this, activity, title, summary, link, shareFlag));
    }

    /**
     * Lists the apps that take a share of shareType in a dialog over the activity; the one tapped
     * gets it (launchFriendShareByAppInfo).
     */
    public Dialog showFriendShare(final Activity activity, final String title, final String summary, final String link,
                                  final String picUrl, final ImageUrl imageUrl, final String source, final String extra,
                                  final int shareType, int from) {
        final Dialog[] dialog = new Dialog[1];
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(new FriendShareAdapter(getShareApps(activity, shareType), from, new FriendShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AppInfo appInfo, int from) {
                dialog[0].dismiss();
                launchFriendShareByAppInfo(activity, title, summary, link, picUrl, imageUrl, source, extra, shareType,
                        Collections.singletonList(appInfo));
            }
        }));
        dialog[0] = new AlertDialog.Builder(activity).setTitle(R.string.share).setView(grid).create();
        dialog[0].show();
        return dialog[0];
    }

    /**
     * The activities that take a share of shareType, by their label.
     */
    public List<AppInfo> getShareApps(Context context, int shareType) {
        PackageManager pm = context.getPackageManager();
        Intent intent = ShareUtils.buildShareIntent(context, shareType, null, null, null, null);
        if (shareType == ShareContentType.IMAGE.ordinal()) {
            intent.setType("image/*");
        }
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            apps.add(new AppInfo(info.activityInfo.packageName, info.activityInfo.name, info.loadLabel(pm), info.loadIcon(pm)));
        }
        return apps;
    }

    public void launchFriendShareOnUiThread(Context context, String title, String summary, String link, String picUrl,
                                            ImageUrl imageUrl, String source, String extra) {
        OnImageDownloadResultListener listener;
        if (imageUrl != null && imageUrl.getFallbackPath() != null) {
            listener = new FriendShareDownloadListener(this, context, title, summary, link, picUrl, source, extra,
                    imageUrl.getFallbackPath());
        } else {
            listener = new FriendShareNoFallbackListener(this, context, title, summary, link, picUrl, source, extra);
        }
        showWaitDialog(context);
        downloadImage(context, imageUrl, listener);
    }

    public void launchFriendShareOnUiThreadByAppInfo(Context context, String title, String summary, String link, String picUrl,
                                                     ImageUrl imageUrl, String source, String extra, int shareType, List appInfos) {
        if (appInfos == null || appInfos.isEmpty()) {
            showWaitDialog(context);
            downloadImage(context, imageUrl, new FriendShareOptionsListener(this, context, title, summary, link, picUrl,
                    source, extra, false, shareType));
        } else {
            downloadImage(context, imageUrl, new DoutuShareDownloadListener(this, context, title, summary, link, picUrl,
                    source, shareType, appInfos));
        }
    }

    /**
     * Starts the share of shareType with the picture at imagePath (none when null) at the app
     * listed, or lets the user choose among the apps listed. Safe off the main thread.
     */
    public void launchFrinedShareByType(Context context, String title, String summary, String link, String picUrl,
                                        String imagePath, ImageUrl imageUrl, String source, int shareType, List appList) {
        List<Intent> targets = new ArrayList<>();
        if (appList != null) {
            for (Object item : appList) {
                AppInfo app = (AppInfo) item;
                Intent intent = ShareUtils.buildShareIntent(context, shareType, title, summary, link, imagePath);
                intent.setClassName(app.getPackageName(), app.getActivityName());
                targets.add(intent);
            }
        }
        Intent start;
        if (targets.size() == 1) {
            start = targets.get(0);
        } else if (targets.isEmpty()) {
            start = Intent.createChooser(ShareUtils.buildShareIntent(context, shareType, title, summary, link, imagePath), title);
        } else {
            start = Intent.createChooser(targets.remove(0), title);
            start.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Intent[0]));
        }
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }

    /**
     * Shares to a QQ chat through the QQ SDK; the result is broadcast (QqShareListener).
     */
    public void shareByQQ(Activity activity, String title, String summary, String link, String imagePath, boolean shareFlag) {
        TencentClient.createInstance(QQ_APP_ID, activity.getApplicationContext())
                .shareToQQ(activity, qqShareParams(title, summary, link, imagePath), new QqShareListener(activity, null));
    }

    /**
     * Shares to the Qzone through QQ; the result is broadcast (QqShareListener).
     */
    public void shareByQzoneInQQ(Activity activity, String title, String summary, String link, String imagePath, boolean shareFlag) {
        TencentClient.createInstance(QQ_APP_ID, activity.getApplicationContext())
                .shareToQzone(activity, qqShareParams(title, summary, link, imagePath), new QqShareListener(activity, null));
    }

    private static Bundle qqShareParams(String title, String summary, String link, String imagePath) {
        Bundle params = new Bundle();
        params.putString(TencentClient.SHARE_TITLE, title);
        params.putString(TencentClient.SHARE_SUMMARY, summary);
        params.putString(TencentClient.SHARE_LINK, link);
        params.putString(TencentClient.SHARE_IMAGE_PATH, imagePath);
        return params;
    }

    /**
     * The wait dialog shows over an activity only; a service has no window for it.
     */
    private void showWaitDialog(Context context) {
        dismissWaitDialog();
        if (context instanceof Activity) {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(R.string.share_wait));
            dialog.setIndeterminate(true);
            dialog.show();
            mWaitDialog = dialog;
        }
    }

    public void dismissWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    /**
     * Downloads the picture into the cache's share folder off the main thread and tells the
     * listener on the main thread: the saved file, or the HTTP code (-1 when there was no answer
     * or no URL).
     */
    private void downloadImage(final Context context, ImageUrl imageUrl, final OnImageDownloadResultListener listener) {
        final String url = imageUrl != null ? imageUrl.getUrl() : null;
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                File saved = null;
                if (!TextUtils.isEmpty(url)) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        code = connection.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            File file = new File(new File(context.getCacheDir(), "share"), Integer.toHexString(url.hashCode()) + ".jpg");
                            try (InputStream in = connection.getInputStream()) {
                                FileUtils.saveFile(file.getPath(), in);
                            }
                            saved = file;
                        }
                    } catch (Exception e) {
                        saved = null;
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                final String path = saved != null ? saved.getPath() : null;
                final int errorCode = code;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path != null) {
                            listener.onFinish(url, path);
                        } else {
                            listener.onError(url, errorCode);
                        }
                    }
                });
            }
        });
    }
}
