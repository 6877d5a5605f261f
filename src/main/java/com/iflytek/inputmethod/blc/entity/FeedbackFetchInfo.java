package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.FeedbackFetchInfoCreator;

import java.util.ArrayList;

/**
 * The feedback answers fetched from the server. It crosses processes as a Parcel through CREATOR
 * (FeedbackFetchInfoCreator).
 */
public class FeedbackFetchInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new FeedbackFetchInfoCreator();

    public ArrayList<FeedbackFetchItem> mItems;

    public FeedbackFetchInfo(Parcel parcel) {
        mItems = parcel.createTypedArrayList(FeedbackFetchItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mItems);
    }
}
