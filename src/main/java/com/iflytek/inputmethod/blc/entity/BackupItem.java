package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.BackupItemCreator;

/**
 * One backed-up file on the server: its name, download link and backup time. It crosses processes
 * as a Parcel through CREATOR (BackupItemCreator).
 */
public class BackupItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new BackupItemCreator();

    public String mName;
    public String mUrl;
    public long mTime;

    public BackupItem(Parcel parcel) {
        mName = parcel.readString();
        mUrl = parcel.readString();
        mTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mUrl);
        dest.writeLong(mTime);
    }
}
