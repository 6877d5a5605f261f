/*
 * Wraps another DownloadHelper so that its observers run on the main thread. bindObserver builds a
 * wrapper that posts each callback to a Handler on the context's main looper, binds that wrapper
 * to the inner downloader, and records it under the caller's callback. unBindObserver finds and
 * unbinds that same wrapper; download passes straight through.
 */
package com.iflytek.inputmethod.depend.download;

import android.content.Context;
import android.os.Handler;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The keyboard side of the assist process's downloader: downloads go to it, and what it tells
 * the bound observers reaches them on the main thread of the given context. The game dictionary
 * and the speech panel's ad build one over AssistProcessService.getDownloadHelper.
 */
public class DownloadHelperImpl implements DownloadHelper {

    private final Handler mainHandler;
    private final DownloadHelper downloader;
    /**
     * Maps the caller's callback to its wrapper; the inner downloader knows only the wrappers, so
     * unBindObserver needs this map to remove one. Binding the same callback twice replaces the
     * entry.
     */
    private final Map<DownloadTaskCallBack, DownloadTaskCallBack> bound = new HashMap<>();

    public DownloadHelperImpl(Context context, DownloadHelper downloader) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.downloader = downloader;
    }

    @Override
    public void bindObserver(int type, final DownloadTaskCallBack callBack) {
        DownloadTaskCallBack onMain = new DownloadTaskCallBack() {
            @Override
            public void onAdded(final DownloadObserverInfo info) {
                // Posted, not called: the callback runs later on the main thread, so one posted
                // just before unBindObserver may still arrive after it.
                mainHandler.post(() -> callBack.onAdded(info));
            }

            @Override
            public void onProgress(final DownloadObserverInfo info) {
                mainHandler.post(() -> callBack.onProgress(info));
            }

            @Override
            public void onStatusChanged(final DownloadObserverInfo info) {
                mainHandler.post(() -> callBack.onStatusChanged(info));
            }

            @Override
            public void onRemoved(final DownloadObserverInfo info) {
                mainHandler.post(() -> callBack.onRemoved(info));
            }
        };
        // Bind and unbind lock the map against each other, while the calls into the downloader
        // stay outside the lock.
        synchronized (bound) {
            bound.put(callBack, onMain);
        }
        downloader.bindObserver(type, onMain);
    }

    @Override
    public void unBindObserver(DownloadTaskCallBack callBack) {
        DownloadTaskCallBack onMain;
        synchronized (bound) {
            onMain = bound.remove(callBack);
        }
        if (onMain != null) {
            downloader.unBindObserver(onMain);
        }
    }

    @Override
    public void download(int type, String title, String desc, String url, String dirPath, int flag, String backupUrl) {
        downloader.download(type, title, desc, url, dirPath, flag, backupUrl);
    }
}
