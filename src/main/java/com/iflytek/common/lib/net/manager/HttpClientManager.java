package com.iflytek.common.lib.net.manager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Holds the HTTP clients NetRequest sends through, one per client key (its interceptors and
 * timeouts). RequestManager.init sets them from BlcNetConfigFactory; a key with no client gets a
 * plain one.
 */
public class HttpClientManager {

    private static final Map<String, OkHttpClient> sClients = new HashMap<>();
    private static OkHttpClient sPlainClient;

    public static synchronized void setClientConfigs(Map<String, OkHttpClient> clients) {
        sClients.putAll(clients);
    }

    public static synchronized OkHttpClient getClient(String clientKey) {
        OkHttpClient client = clientKey == null ? null : sClients.get(clientKey);
        if (client == null) {
            if (sPlainClient == null) {
                sPlainClient = new OkHttpClient();
            }
            client = sPlainClient;
        }
        return client;
    }
}
