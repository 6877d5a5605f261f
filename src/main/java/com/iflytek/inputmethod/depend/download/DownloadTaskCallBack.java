package com.iflytek.inputmethod.depend.download;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

/**
 * An observer of the downloads of one type, bound with DownloadHelper.bindObserver: told when a
 * download is added, progresses, changes status (DownloadObserverInfo's STATUS_*) and is removed.
 */
public abstract class DownloadTaskCallBack {

    public abstract void onAdded(DownloadObserverInfo info);

    public abstract void onProgress(DownloadObserverInfo info);

    public abstract void onStatusChanged(DownloadObserverInfo info);

    public abstract void onRemoved(DownloadObserverInfo info);
}
