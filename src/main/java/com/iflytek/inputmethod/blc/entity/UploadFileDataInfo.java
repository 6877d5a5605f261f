package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.UploadFileDataInfoCreator;

/**
 * A file to send as a part of a BlcXmlRequest: the part name and the file's path.
 */
public class UploadFileDataInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new UploadFileDataInfoCreator();

    public String mName;
    public String mFilePath;

    public UploadFileDataInfo(Parcel parcel) {
        mName = parcel.readString();
        mFilePath = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mFilePath);
    }
}
