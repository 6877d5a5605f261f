package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.TagResItemCreator;

/**
 * A resource under a tag: its id, name, tag id and download link. It crosses processes as a
 * Parcel through CREATOR (TagResItemCreator).
 */
public class TagResItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TagResItemCreator();

    public String mId;
    public String mName;
    public String mTagId;
    public String mUrl;

    public TagResItem(Parcel parcel) {
        mId = parcel.readString();
        mName = parcel.readString();
        mTagId = parcel.readString();
        mUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mTagId);
        dest.writeString(mUrl);
    }
}
