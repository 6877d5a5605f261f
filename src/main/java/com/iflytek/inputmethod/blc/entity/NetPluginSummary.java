package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResItem;

import app.NetPluginSummaryCreator;

/**
 * One plugin of the server's plugin list (PluginListRequester), as the plugin centre shows it:
 * id, name, description, version and download URL. Parcelable, to hand it to a detail page.
 */
public class NetPluginSummary implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NetPluginSummaryCreator();

    public String mPluginId;
    public String mPluginName;
    public String mPluginDesc;
    public String mPluginVersion;
    public String mDownloadUrl;

    public NetPluginSummary(PluginProtos$PluginResItem item) {
        mPluginId = item.id;
        mPluginName = item.name;
        mPluginDesc = item.desc;
        mPluginVersion = item.version;
        mDownloadUrl = item.downUrl;
    }

    public NetPluginSummary(Parcel parcel) {
        mPluginId = parcel.readString();
        mPluginName = parcel.readString();
        mPluginDesc = parcel.readString();
        mPluginVersion = parcel.readString();
        mDownloadUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPluginId);
        dest.writeString(mPluginName);
        dest.writeString(mPluginDesc);
        dest.writeString(mPluginVersion);
        dest.writeString(mDownloadUrl);
    }
}
