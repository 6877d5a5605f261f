package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NetworkClassDictInfoItemCreator;

/**
 * One class dictionary the server offers: its id, name, version and download URLs. Made by
 * PbResultHelper from the class-dictionary list; it crosses processes as a Parcel through
 * CREATOR (NetworkClassDictInfoItemCreator).
 */
public class NetworkClassDictInfoItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new NetworkClassDictInfoItemCreator();

    public String mDictId;
    public String mDictName;
    public int mDictVersion;
    public String mDownloadUrl;
    public String mBackupDownloadUrl;

    public NetworkClassDictInfoItem() {
    }

    /**
     * Reads the item as writeToParcel wrote it; the class loader is not needed for its plain
     * fields.
     */
    public NetworkClassDictInfoItem(Parcel parcel, ClassLoader loader) {
        mDictId = parcel.readString();
        mDictName = parcel.readString();
        mDictVersion = parcel.readInt();
        mDownloadUrl = parcel.readString();
        mBackupDownloadUrl = parcel.readString();
    }

    public String getDictId() {
        return mDictId;
    }

    public String getDictName() {
        return mDictName;
    }

    public int getDictVersion() {
        return mDictVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDictId);
        dest.writeString(mDictName);
        dest.writeInt(mDictVersion);
        dest.writeString(mDownloadUrl);
        dest.writeString(mBackupDownloadUrl);
    }
}
