/*
 * Holds one named binary part and carries it between processes as a Parcel; the name goes first
 * and the bytes second, in the same order on write and read.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ContentInfoCreator;

/**
 * One binary part sent after the XML of a BlcXmlRequest: its name and bytes.
 */
public class ContentInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ContentInfoCreator();

    public String mName;
    public byte[] mData;

    public ContentInfo(String name, byte[] data) {
        mName = name;
        mData = data;
    }

    public ContentInfo(Parcel parcel) {
        mName = parcel.readString();
        // A null mData written by writeByteArray comes back here as null.
        mData = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeByteArray(mData);
    }
}
