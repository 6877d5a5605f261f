package com.iflytek.inputmethod.remote.assist;

import android.content.pm.PackageManager;

import com.iflytek.figi.servicebus.BaseBinderService;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskManager;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.impl.NoticeManagerImpl;

/**
 * The assist process's service (FlyApp's serviceNames): the AssistProcessService the other
 * processes bind through the bundle context, and the Android service FlyApp binds to keep the
 * assist process up. Its managers come with the parts that use them.
 */
public class AssistAppService extends BaseBinderService implements AssistProcessService {

    private NoticeManager mNoticeManager;

    private DownloadHelper mDownloadHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        mNoticeManager = new NoticeManagerImpl();
        mDownloadHelper = new DownloadTaskManager();
    }

    @Override
    public NoticeManager getNoticeManager() {
        return mNoticeManager;
    }

    /**
     * The installed version, the channel this build was given (its manifest meta-data "channel",
     * if any) and the logged-in user's id from the assist settings, read when asked.
     */
    @Override
    public AppconfigAidl getAppConfig() {
        return new AppconfigAidl() {
            @Override
            public String getVersion() {
                try {
                    return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public String getChannelId() {
                try {
                    android.os.Bundle meta = getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
                    return meta != null ? meta.getString("channel") : null;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public String getUserId() {
                return AssistSettings.getString("setting_user_id");
            }
        };
    }

    @Override
    public DownloadHelper getDownloadHelper() {
        return mDownloadHelper;
    }
}
