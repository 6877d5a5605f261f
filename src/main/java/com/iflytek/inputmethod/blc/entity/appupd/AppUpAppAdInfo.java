package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpAppAdInfoCreator;

/**
 * An advertised app of the app-update answer: its ad id, title, picture and link. It crosses
 * processes as a Parcel through CREATOR (AppUpAppAdInfoCreator).
 */
public class AppUpAppAdInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpAppAdInfoCreator();

    public String mAdId;
    public String mTitle;
    public String mImageUrl;
    public String mLinkUrl;

    public AppUpAppAdInfo(Parcel parcel) {
        mAdId = parcel.readString();
        mTitle = parcel.readString();
        mImageUrl = parcel.readString();
        mLinkUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAdId);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
        dest.writeString(mLinkUrl);
    }
}
