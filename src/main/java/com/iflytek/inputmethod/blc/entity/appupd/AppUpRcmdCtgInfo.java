package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpRcmdCtgInfoCreator;

/**
 * A recommended category of the app-update answer: its id, name and icon. It crosses processes as
 * a Parcel through CREATOR (AppUpRcmdCtgInfoCreator).
 */
public class AppUpRcmdCtgInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpRcmdCtgInfoCreator();

    public String mCtgId;
    public String mCtgName;
    public String mIconUrl;

    public AppUpRcmdCtgInfo(Parcel parcel) {
        mCtgId = parcel.readString();
        mCtgName = parcel.readString();
        mIconUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCtgId);
        dest.writeString(mCtgName);
        dest.writeString(mIconUrl);
    }
}
