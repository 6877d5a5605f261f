package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.TagItemCreator;

/**
 * A resource tag: its id and name. It crosses processes as a Parcel through CREATOR
 * (TagItemCreator).
 */
public class TagItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TagItemCreator();

    public String mId;
    public String mName;

    public TagItem(Parcel parcel) {
        mId = parcel.readString();
        mName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
    }
}
