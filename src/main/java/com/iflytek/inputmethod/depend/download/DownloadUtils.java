package com.iflytek.inputmethod.depend.download;

import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;

/**
 * Where the app's downloads are saved: the download folder under the app's storage folder. The
 * game dictionary downloads there.
 */
public class DownloadUtils {

    public static String getDownloadPath() {
        return Environment.getSdcardFlyImePath() + "download" + File.separator;
    }
}
