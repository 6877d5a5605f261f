package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;

/**
 * The assist process's service, as the other processes see it. FlyApp and RequestManager bind it
 * by this interface's name through the FIGI bundle context; the keyboard's panels keep the bound
 * object. The assist process's managers (notices, downloads, app config) come onto it with the
 * parts that use them. Implemented in-process by remote.assist.AssistAppService.
 */
public interface AssistProcessService {

    /**
     * The assist process's notices; null while the service is not yet created.
     */
    NoticeManager getNoticeManager();

    /**
     * The app's identity (version, channel, user id) for the URLs of the web pages.
     */
    AppconfigAidl getAppConfig();

    /**
     * The assist process's downloader; null while the service is not yet created.
     */
    DownloadHelper getDownloadHelper();
}
