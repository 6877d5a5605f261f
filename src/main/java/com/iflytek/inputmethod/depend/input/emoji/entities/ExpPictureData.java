package com.iflytek.inputmethod.depend.input.emoji.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One expression picture of the user's collection: its preview url. Handed to the picture
 * listeners (ExpPictureLoadListener, and across processes IEmojiPictureOperationListener) and to
 * the speech doutu search.
 */
public class ExpPictureData implements Parcelable {
    public String mPreUrl;

    public ExpPictureData() {
    }

    protected ExpPictureData(Parcel in) {
        mPreUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPreUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpPictureData> CREATOR = new Creator<ExpPictureData>() {
        @Override
        public ExpPictureData createFromParcel(Parcel in) {
            return new ExpPictureData(in);
        }

        @Override
        public ExpPictureData[] newArray(int size) {
            return new ExpPictureData[size];
        }
    };
}
