package com.iflytek.inputmethod.blc.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.ChannelIdPersistentHelper;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonRequest;

import java.util.Map;

/**
 * What the BLC requests tell the server about this client: app version, channel, unique key,
 * user agent and network type, as URL params, protobuf header or XML body. Reads the context
 * RequestManager.init was given.
 */
public class ClientInfoManager {

    private static ChannelIdPersistentHelper sChannelHelper;

    /**
     * The version name of this app, "" before RequestManager.init.
     */
    public static String getAppVersion() {
        Context context = RequestManager.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The channel id, loaded in the background on first use; null until it has loaded.
     */
    public static synchronized String getChannelId() {
        if (sChannelHelper == null) {
            sChannelHelper = new ChannelIdPersistentHelper(RequestManager.getContext());
        }
        return sChannelHelper.getChannelId();
    }

    /**
     * The device's unique key (its Android id), or null when there is none.
     */
    public static String getUnikey() {
        Context context = RequestManager.getContext();
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent() {
        Context context = RequestManager.getContext();
        String packageName = context == null ? "" : context.getPackageName();
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + "; " + Build.MODEL + ") "
                + packageName + "/" + getAppVersion();
    }

    /**
     * The network type ("wifi", an APN name, or "" without a network).
     */
    public static String getAllApnType() {
        Context context = RequestManager.getContext();
        if (context == null) {
            return "";
        }
        String apn = NetworkUtils.getApnType(context, true);
        return apn == null ? "" : apn;
    }

    /**
     * The common header of a protobuf request, or null before RequestManager.init.
     *
     * @param uid user id, or null for the device's unique key
     * @param sid session id, or null for none
     */
    public static CommonProtos$CommonRequest getCommonProtos(String uid, String sid) {
        if (RequestManager.getContext() == null) {
            return null;
        }
        CommonProtos$CommonRequest request = new CommonProtos$CommonRequest();
        request.version = getAppVersion();
        String channel = getChannelId();
        if (channel != null) {
            request.df = channel;
        }
        String key = uid != null ? uid : getUnikey();
        if (key != null) {
            request.uid = key;
        }
        request.ua = getUserAgent();
        if (sid != null) {
            request.sid = sid;
        }
        return request;
    }

    /**
     * The XML body of a BlcXmlRequest: the action, then each param as an element whose text is the
     * value (a Map value becomes nested elements).
     */
    public static String packXmlData(String action, Map<String, Object> params) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><action>");
        xml.append(escape(action)).append("</action><params>");
        appendParams(xml, params);
        xml.append("</params></request>");
        return xml.toString();
    }

    private static void appendParams(StringBuilder xml, Map<?, ?> params) {
        for (Map.Entry<?, ?> param : params.entrySet()) {
            String name = String.valueOf(param.getKey());
            xml.append('<').append(name).append('>');
            if (param.getValue() instanceof Map) {
                appendParams(xml, (Map<?, ?>) param.getValue());
            } else if (param.getValue() != null) {
                xml.append(escape(String.valueOf(param.getValue())));
            }
            xml.append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
