package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpCtgInfoCreator;

import java.util.ArrayList;

/**
 * A category of the app-update answer and the apps in it. It crosses processes as a Parcel
 * through CREATOR (AppUpCtgInfoCreator).
 */
public class AppUpCtgInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpCtgInfoCreator();

    public String mCtgId;
    public String mCtgName;
    public ArrayList<AppUpAppInfo> mApps;

    public AppUpCtgInfo(Parcel parcel) {
        mCtgId = parcel.readString();
        mCtgName = parcel.readString();
        mApps = parcel.createTypedArrayList(AppUpAppInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCtgId);
        dest.writeString(mCtgName);
        dest.writeTypedList(mApps);
    }
}
