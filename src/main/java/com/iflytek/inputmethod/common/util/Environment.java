/*
 * Holds constants for package names of common messaging and social apps and for storage directory
 * names. Helpers build external-storage paths, check the platform version, and test whether a
 * package belongs to the QQ/WeChat group.
 */
package com.iflytek.inputmethod.common.util;

import android.os.Build;

import com.iflytek.common.util.system.SdCardUtils;

import java.io.File;

/**
 * 环境信息导出类
 */
public final class Environment {

    public static final int MDPI_320 = 320;

    /**
     * 微信包名
     */
    public static final String WEIXIN_PACKAGE = "com.tencent.mm";
    /**
     * QQ 包名
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * 微博包名
     */
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    /**
     * 贴吧包名
     */
    public static final String TIEBA_PACKAGE = "com.baidu.tieba";

    /**
     * QQ和微信相关包名
     */
    public static final String[] QQ_AND_MM = new String[]{WEIXIN_PACKAGE, QQ_PACKAGE, "com.tencent.mobileqqi", "com.tencent.qqlite", "com.tencent.tim"};



    /**
     * 微信免扫二维码
     */
    public static final String WEIXIN_CLASS_NAME = "com.tencent.mm.ui.qrcode.GetQRCodeInfoUI";
    /**
     * sd卡iFlyIME目录
     */
    public static final String FLYIME_DIR = "iFlyIME";

    /**
     * sd卡iFlyIME隐藏目录
     */
    public static final String FLYIME_HIDEN_DIR = "." + FLYIME_DIR;

    /**
     * Android Q 存储目录名
     */
    public static final String Q_STORAGE_LIMIT_OKPATH = "iFlyIme";

    /**
     * 文件夹内含.nomedia时，系统媒体库会忽略该文件夹，其内容不在系统相册上显示
     */
    public static final String Q_STORAGE_SKIP_SCANNER = ".nomedia";

    /**
     * @return sd卡Flyime目录
     */
    public static String getSdcardFlyImePath() {
        // The path ends with a separator, so callers such as getSdcardImageCachePath append child
        // names directly, giving the external storage root, then iFlyIME, then imagecache, then a
        // trailing separator.
        return SdCardUtils.getExternalStorageDirectory() + File.separator + FLYIME_DIR + File.separator;
    }

    /**
     * sd卡Flyime缓存目录
     */
    public static String getSdcardImageCachePath() {
        return getSdcardFlyImePath() + "imagecache" + File.separator;
    }

    /**
     * 是否为Android Q（API 29）及以上
     */
    public static boolean isAndroidR() {
        // True from API 29 upward, the same threshold as DeviceUtil.isAndroidVersionOverQ.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 是否是QQ/微信
     */
    public static boolean isQQWx(String packgeName) {
        // Matching ignores case and stops at the first hit. A null name matches nothing and
        // returns false, because equalsIgnoreCase(null) is false.
        boolean isQQWx = false;
        for (String QQ_wx : QQ_AND_MM) {
            if (QQ_wx.equalsIgnoreCase(packgeName)) {
                isQQWx = true;
                break;
            }
        }
        return isQQWx;
    }

}
