package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's plugin list as PluginListRequester parses it: the plugins of all categories,
 * their count, whether the list ends here and the statistics URL.
 */
public class NetPluginRes extends BasicInfo {
    public boolean mIsEnd;
    public int mTotal;
    private String mStatUrl;
    private final List<NetPluginSummary> mPlugins = new ArrayList<>();

    public void setStatUrl(String statUrl) {
        mStatUrl = statUrl;
    }

    public void addPluginInfo(NetPluginSummary summary) {
        mPlugins.add(summary);
    }

    public List<NetPluginSummary> getPluginInfos() {
        return mPlugins;
    }
}
