/*
 * Reads and writes integer and string switches kept in the "url_blc" configuration group through
 * ImeInitializer. setBlcConfig stores a server-sent map while applying per-key rules.
 * getConfigValue reads a value with hard-coded overrides and prefix-based fallbacks, and
 * hasPermission, isPUpLog, isCrashLogProcessCollect and showTranslatorLink turn that value into a
 * yes or no. BlcConfigInitDefault seeds the same group with its defaults.
 */
package com.iflytek.inputmethod.depend.config.blcconfig;

import android.text.TextUtils;

import app.ImeInitializer;

import com.iflytek.inputmethod.blc.constants.BlcConfigConstants;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * PUp日志采集开关配置获取工具
 */
public class BlcConfig extends BlcConfigConstants {
    private static final String TAG = "BlcConfig";

    /**
     * The first character of a key picks the fallback in getConfigValue when nothing is stored:
     * "0" keys read as 0, "1" keys as -1.
     */
    private static final String P_HEAD = "0";
    private static final String C_HEAD = "1";

    /**
     * 更新某项配置值
     *
     * @param key   Key
     * @param value Value
     */
    public static void setConfigValue(String key, int value) {
        // A null key is ignored without error.
        if (key != null) {
            ImeInitializer.setConfig("url_blc", key, value);
        }
    }

    /**
     * 更新服务器接收到配置信息
     *
     * @param BlcValues 服务器返回的配置值
     */
    public static void setBlcConfig(Map<String, Integer> BlcValues) {

        // A null or empty map changes nothing.
        if (BlcValues != null && !BlcValues.isEmpty()) {
            Set<Map.Entry<String, Integer>> entries = BlcValues.entrySet();
            Iterator<Map.Entry<String, Integer>> it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> blcinfo = it.next();
                String blcCode = blcinfo.getKey();
                Integer blcValue = blcinfo.getValue();
                // "110098" is also forwarded to CrashHelper, then falls through and is stored like
                // any other key.
                if (blcCode.equals("110098")) {
                    CrashHelper.grayContrl(blcValue);
                }

                // While "110087" is stored as -3, the server value is discarded so the -3 is kept.
                if (blcCode.equals("110087") && Integer.valueOf(-3).equals(ImeInitializer.getConfig("url_blc", blcCode))) {
                    continue;
                }

                // 超出0~50范围时使用30
                if (blcCode.equals("110107") && (BlcValues.get(blcCode) < 0 || BlcValues.get(blcCode) > 50)) {
                    // For example, a server value of 60 or -5 is stored as 30; a null value would
                    // fail when unboxed for the range check.
                    ImeInitializer.setConfig("url_blc", blcCode, 30);
                    continue;
                }
                // 只接受0或1
                if ("110124".equals(blcCode) && blcValue != 0 && 1 != blcValue) {
                    continue;
                }
                // Keys without a special rule are stored as sent.
                ImeInitializer.setConfig("url_blc", blcCode, blcValue);
            }
        }

    }

    /**
     * 更新服务器接收到配置信息
     *
     * @param blcStr 服务器返回的配置值
     */
    public static void setBlcConfigString(Map<String, String> blcStr) {
        if (blcStr != null && !blcStr.isEmpty()) {
            // Strings are written as one batch, with none of the per-key rules that setBlcConfig
            // applies.
            ImeInitializer.setConfigStrings("url_blc", blcStr);
        }
    }

    /**
     * 清空BLC配置信息 当云开关设置成初始化时使用
     */
    public static void clearBlcConfigString() {
        // Removes a fixed set of 16 keys from the group, one call per key.
        ImeInitializer.removeConfig("url_blc", "300001");
        ImeInitializer.removeConfig("url_blc", "300002");
        ImeInitializer.removeConfig("url_blc", "300003");
        ImeInitializer.removeConfig("url_blc", "300004");
        ImeInitializer.removeConfig("url_blc", "300005");
        ImeInitializer.removeConfig("url_blc", "300007");
        ImeInitializer.removeConfig("url_blc", "300008");
        ImeInitializer.removeConfig("url_blc", "300009");
        ImeInitializer.removeConfig("url_blc", "300010");
        ImeInitializer.removeConfig("url_blc", "300011");
        ImeInitializer.removeConfig("url_blc", "300012");
        ImeInitializer.removeConfig("url_blc", "410001");
        ImeInitializer.removeConfig("url_blc", "300015");
        ImeInitializer.removeConfig("url_blc", "300016");
        ImeInitializer.removeConfig("url_blc", "300013");
        ImeInitializer.removeConfig("url_blc", "110136");
    }

    /**
     * 验证是否配置错误
     *
     * @param errorConfig 配置项
     * @return 超出-1~2范围时返回-1，否则原值
     */
    private static int correctConfig(int errorConfig) {
        if (errorConfig > 2 || errorConfig < -1) {
            errorConfig = -1;
        }
        return errorConfig;
    }

    /**
     * 获取字符串配置
     *
     * @param key Key
     * @return String 值
     */
    public static String getConfigValueString(String key) {
        // A null or empty key returns null without a lookup.
        return !TextUtils.isEmpty(key) ? ImeInitializer.getConfigString("url_blc", key) : null;
    }

    /**
     * 获取配置项值
     *
     * @param key Key
     * @return Value
     */
    public static int getConfigValue(String key) {
        int workValue = 0;
        if (TextUtils.isEmpty(key)) {
            return workValue;
        }
        // Keys listed here read as 0 whatever is stored or was sent by the server, and "110040"
        // always reads as -1, so setting them through setConfigValue or setBlcConfig does not
        // change what this method returns.
        switch (key) {
            case "110026":
            case "110062":
            case "110105":
            case "010062":
            case "110043":
            case "110050":
            case "010059":
            case "010140":
            case "010139":
            case "110137":
            case "110169":
            case "300021":
            case "010023":
            case "110147":
            case "010042":
            case "110087":
            case "110089":
            case "110091":
            case "110166":
            case "010138":
            case "010127":
            case "010144":
            case "110078":
            case "010101":
            case "110064":
            case "110054":
            case "110071":
            case "110092":
            case "010099":
            case "110069":
            case "110070":
            case "110075":
                workValue = 0;
                break;
            case "110040":
                workValue = -1;
                break;
            default:
                // Any other key returns its stored value. If none is stored, the prefix decides:
                // an unset "0..." key gives 0, a "1..." key gives -1, and any other prefix, such
                // as "300099", gives 1.
                Integer settingValue = ImeInitializer.getConfig("url_blc", key);
                if (settingValue != null) {
                    workValue = settingValue;
                } else if (key.startsWith(P_HEAD)) {
                    workValue = 0;
                } else if (key.startsWith(C_HEAD)) {
                    workValue = -1;
                } else {
                    workValue = 1;
                }
                break;
        }
        return workValue;
    }

    /**
     * 云开关是否允许P_XX日志收集
     *
     * @param key key
     * @return boolean 是否允许某项PUp采集
     */
    public static boolean hasPermission(String key) {
        boolean result = false;
        // Only "0"-prefixed keys are considered, and only a value of exactly 1 grants; -1, 0 or 2
        // all give false.
        if (!TextUtils.isEmpty(key) && key.startsWith(P_HEAD)) {
            int workValue = getConfigValue(key);
            result = workValue == 1;
        }
        return result;
    }

    /**
     * PUp日志开关判断
     *
     * @param logType 日志类型
     * @return boolean 是/否上传
     */
    public static boolean isPUpLog(int logType) {
        int workValue;
        boolean result;
        String tag = null;
        // Maps a log type to its switch key. Types 2 and 5 share "010001" and types 12 and 13
        // share "010033"; types 7, 8 and any other unlisted value have no key and return false.
        switch (logType) {
            case 0:
                tag = "010006";
                break;
            case 1:
                tag = "010005";
                break;
            case 2:
            case 5:
                tag = "010001";
                break;
            case 3:
                tag = "010007";
                break;
            case 4:
                tag = "010002";
                break;
            case 6:
                tag = "010008";
                break;
            case 9:
                tag = "010029";
                break;
            case 10:
                tag = "010031";
                break;
            case 11:
                tag = "010032";
                break;
            case 12:
            case 13:
                tag = "010033";
                break;
            case 14:
                tag = "010034";
                break;
            default:
                break;
        }

        if (tag != null) {
            workValue = getConfigValue(tag);
            result = (workValue == 1);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Crash日志是否需要进行进程收集判断。
     *
     * @return boolean 是/否收集
     */
    public static boolean isCrashLogProcessCollect() {
        // Any non-zero value, including -1, counts as on, unlike the checks against exactly 1
        // elsewhere in this class.
        return getConfigValue("110056") != 0;
    }

    /**
     * 是否显示翻译链接
     *
     * @return boolean 是否显示翻译链接
     */
    public static boolean showTranslatorLink() {
        // With nothing stored, the "0" prefix makes this read 0, so the link is not shown.
        return getConfigValue("010118") == 1;
    }
}
