package com.iflytek.inputmethod.depend.plugin.entities;

import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * What is known of an installed plugin, kept across restarts as a row of PluginDataCache (each
 * stored field a column). Read back by PluginProcessor.restoreFromSummaries.
 */
public class PluginSummary extends CacheSupport {

    public String mPluginId;
}
