package com.iflytek.inputmethod.depend.config.urladdress;

import android.content.Context;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.util.HashMap;
import java.util.Map;

/**
 * Default server addresses, registered under "url_blc" by FlyImeConfigImport. The app's own
 * servers are not reachable from here, so the defaults sit under the reserved ".invalid" domain
 * until an iFlytekIME.cfg import (UrlAddressImport) points a name at a real server.
 */
public class UrlAddressInitDefault {
    private static final String DEFAULT_HOST = "https://ime.invalid/";

    public static void initDefaultUrl(Context context, ConfigDataInitDefault configDataImport) {
        Map<String, Object> urls = new HashMap<String, Object>();
        urls.put("operationblc", DEFAULT_HOST + "operation/blc");
        urls.put("login", DEFAULT_HOST + "mmp/login");
        urls.put("biubiushareurl", DEFAULT_HOST + "biubiu/share");
        urls.put("feedbackindexaddr", DEFAULT_HOST + "feedback/index");
        urls.put("integralcenter", DEFAULT_HOST + "integral/center");
        urls.put("integralmall", DEFAULT_HOST + "integral/mall");
        configDataImport.addMapDefault("url_blc", urls);
    }
}
