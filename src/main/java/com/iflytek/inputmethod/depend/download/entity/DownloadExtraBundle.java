/*
 * Holds typed values by key in one map: each put returns the bundle so calls can chain, and each
 * get returns the stored value only when it has the asked type.
 */
package com.iflytek.inputmethod.depend.download.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values a download carries to whoever handles its file (PluginProcessor reads the plugin
 * install flags from it).
 */
public class DownloadExtraBundle {
    private final Map<String, Object> values = new HashMap<>();

    public DownloadExtraBundle putInt(String key, int value) {
        values.put(key, value);
        return this;
    }

    public DownloadExtraBundle putString(String key, String value) {
        values.put(key, value);
        return this;
    }

    public DownloadExtraBundle putBoolean(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        // A missing key or a value of another type gives the default:
        // getInt("plugin_download_from_notice_msg_id", -1) returns 7 after putInt of 7, and -1
        // when nothing or a String was put.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
