package com.iflytek.inputmethod.depend.plugin.entities;

import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * What is known of an installed plugin, kept across restarts as a row of PluginDataCache (each
 * stored field a column). Read back by PluginProcessor.restoreFromSummaries.
 */
public class PluginSummary extends CacheSupport {

    public String mPluginId;

    /**
     * 0 enabled, 1 disabled by the user; ClipBoardCallBackImpl derives the clipboard's start
     * status from it.
     */
    public int mPluginEnableState;
}
