package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpAppInfoCreator;

/**
 * One recommended app of the app-update answer: id, name, package, version and download link. It
 * crosses processes as a Parcel through CREATOR (AppUpAppInfoCreator).
 */
public class AppUpAppInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpAppInfoCreator();

    public String mId;
    public String mName;
    public String mPackageName;
    public int mVersionCode;
    public String mDownloadUrl;

    public AppUpAppInfo(Parcel parcel) {
        mId = parcel.readString();
        mName = parcel.readString();
        mPackageName = parcel.readString();
        mVersionCode = parcel.readInt();
        mDownloadUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mPackageName);
        dest.writeInt(mVersionCode);
        dest.writeString(mDownloadUrl);
    }
}
