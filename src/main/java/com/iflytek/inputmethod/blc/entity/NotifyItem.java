package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NotifyItemCreator;

/**
 * A notification the server sends: id, title, text and the link it opens. It crosses processes as
 * a Parcel through CREATOR (NotifyItemCreator).
 */
public class NotifyItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new NotifyItemCreator();

    public String mId;
    public String mTitle;
    public String mContent;
    public String mUrl;

    public NotifyItem(Parcel parcel) {
        mId = parcel.readString();
        mTitle = parcel.readString();
        mContent = parcel.readString();
        mUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mUrl);
    }
}
