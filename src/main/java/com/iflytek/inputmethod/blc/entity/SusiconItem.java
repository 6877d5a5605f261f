package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.SusiconItemCreator;

/**
 * A floating-icon entry: id, icon, link and the time span it shows in. It crosses processes as a
 * Parcel through CREATOR (SusiconItemCreator).
 */
public class SusiconItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SusiconItemCreator();

    public String mId;
    public String mIconUrl;
    public String mLinkUrl;
    public long mStartTime;
    public long mEndTime;

    public SusiconItem(Parcel parcel) {
        mId = parcel.readString();
        mIconUrl = parcel.readString();
        mLinkUrl = parcel.readString();
        mStartTime = parcel.readLong();
        mEndTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mIconUrl);
        dest.writeString(mLinkUrl);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
    }
}
