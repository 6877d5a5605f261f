package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.FeedbackFetchItemCreator;

/**
 * One feedback entry: the question sent, the answer and its time. It crosses processes as a
 * Parcel through CREATOR (FeedbackFetchItemCreator).
 */
public class FeedbackFetchItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new FeedbackFetchItemCreator();

    public String mQuestion;
    public String mAnswer;
    public long mTime;

    public FeedbackFetchItem(Parcel parcel) {
        mQuestion = parcel.readString();
        mAnswer = parcel.readString();
        mTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQuestion);
        dest.writeString(mAnswer);
        dest.writeLong(mTime);
    }
}
