package com.iflytek.inputmethod.depend.download;

/**
 * Downloads files for the app's parts and tells the observers bound to a download type how each
 * download goes. The assist process's downloader (AssistProcessService.getDownloadHelper) does
 * the work; DownloadHelperImpl is the side the keyboard's parts hold. Used by the game dictionary
 * and the speech panel's ad.
 */
public interface DownloadHelper {

    void bindObserver(int type, DownloadTaskCallBack callBack);

    void unBindObserver(DownloadTaskCallBack callBack);

    /**
     * Downloads url into the folder dirPath under the file name taken from the url; backupUrl is
     * tried when url fails. A flag with FLAG_INSTALL set hands the file to the installer of its
     * type once downloaded (status 8, with the installer's error code).
     */
    void download(int type, String title, String desc, String url, String dirPath, int flag, String backupUrl);
}
