package com.iflytek.inputmethod.depend.download;

import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assist process's downloader (AssistProcessService.getDownloadHelper): fetches each file
 * over HTTP on a worker thread, saves it in the asked folder and tells the observers bound to
 * its type. With FLAG_INSTALL in the flag the saved file goes to the installer registered for
 * its type (the IME service registers the class dictionaries, type 2).
 */
public class DownloadTaskManager implements DownloadHelper {

    /**
     * The flag bit asking for the downloaded file to be installed: the game dictionary's flag
     * (262158) has it, the speech ad's (262156) not.
     */
    public static final int FLAG_INSTALL = 0x2;

    /** The error code of an install with no installer for the type. */
    public static final int ERROR_NO_INSTALLER = -1;

    /**
     * Installs a downloaded file; answers 0 when done, else an error code.
     */
    public interface Installer {
        int install(String filePath);
    }

    private static final Map<Integer, Installer> INSTALLERS = new ConcurrentHashMap<>();

    private final Map<Integer, List<DownloadTaskCallBack>> observers = new ConcurrentHashMap<>();

    public static void setInstaller(int type, Installer installer) {
        INSTALLERS.put(type, installer);
    }

    @Override
    public synchronized void bindObserver(int type, DownloadTaskCallBack callBack) {
        List<DownloadTaskCallBack> list = observers.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(type, list);
        }
        list.add(callBack);
    }

    @Override
    public void unBindObserver(DownloadTaskCallBack callBack) {
        for (List<DownloadTaskCallBack> list : observers.values()) {
            list.remove(callBack);
        }
    }

    @Override
    public void download(final int type, final String title, String desc, final String url, final String dirPath,
                         final int flag, final String backupUrl) {
        tellAdded(new DownloadObserverInfo(type, DownloadObserverInfo.STATUS_RUNNING, 0));
        AsyncExecutor.execute(() -> {
            String path = fetch(url, dirPath, title);
            if (path == null && !TextUtils.isEmpty(backupUrl)) {
                path = fetch(backupUrl, dirPath, title);
            }
            if (path == null) {
                tellStatus(new DownloadObserverInfo(type, DownloadObserverInfo.STATUS_ERROR, 1));
            } else if ((flag & FLAG_INSTALL) != 0) {
                Installer installer = INSTALLERS.get(type);
                int error = installer == null ? ERROR_NO_INSTALLER : installer.install(path);
                tellStatus(new DownloadObserverInfo(type, DownloadObserverInfo.STATUS_INSTALLED, error));
            } else {
                tellStatus(new DownloadObserverInfo(type, DownloadObserverInfo.STATUS_FINISHED, 0));
            }
        });
    }

    /**
     * Saves the url's body as dirPath plus the url's last path segment (the title when the url
     * ends in "/"); null when the url gives nothing or is no http address.
     */
    private static String fetch(String url, String dirPath, String title) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        SimpleGetRequest request = new SimpleGetRequest();
        request.setUrl(url);
        try {
            byte[] body = request.execute();
            if (body == null) {
                return null;
            }
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            File file = new File(dirPath, TextUtils.isEmpty(name) ? title : name);
            FileUtils.saveFile(file.getPath(), new ByteArrayInputStream(body));
            return file.getPath();
        } catch (IOException | IllegalArgumentException e) {
            // A failed transfer, or a url that is no http address.
            return null;
        }
    }

    private void tellAdded(DownloadObserverInfo info) {
        List<DownloadTaskCallBack> list = observers.get(info.getType());
        if (list != null) {
            for (DownloadTaskCallBack callBack : list) {
                callBack.onAdded(info);
            }
        }
    }

    private void tellStatus(DownloadObserverInfo info) {
        List<DownloadTaskCallBack> list = observers.get(info.getType());
        if (list != null) {
            for (DownloadTaskCallBack callBack : list) {
                callBack.onStatusChanged(info);
            }
        }
    }
}
