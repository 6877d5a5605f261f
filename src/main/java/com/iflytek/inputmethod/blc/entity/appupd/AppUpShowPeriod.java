package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpShowPeriodCreator;

/**
 * The time span (ms) in which the app-update recommendations are shown. It crosses processes as a
 * Parcel through CREATOR (AppUpShowPeriodCreator).
 */
public class AppUpShowPeriod implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpShowPeriodCreator();

    public long mStartTime;
    public long mEndTime;

    public AppUpShowPeriod(Parcel parcel) {
        mStartTime = parcel.readLong();
        mEndTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
    }
}
