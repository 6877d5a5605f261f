/*
 * Carries the app-update answer across processes in one fixed layout: the category list, the ad
 * list, an int flag, then the show period only when the flag is 1. The Parcel constructor reads
 * these fields in the same order as writeToParcel writes them, so the two methods must change
 * together.
 */
package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpInfoCreator;

import java.util.ArrayList;

/**
 * The app-update answer: its categories, the ads and the period they are shown in. It crosses
 * processes as a Parcel through CREATOR (AppUpInfoCreator).
 */
public class AppUpInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppUpInfoCreator();

    public ArrayList<AppUpCtgInfo> mCtgs;
    public ArrayList<AppUpAppAdInfo> mAds;
    public AppUpShowPeriod mShowPeriod;

    public AppUpInfo(Parcel parcel) {
        mCtgs = parcel.createTypedArrayList(AppUpCtgInfo.CREATOR);
        mAds = parcel.createTypedArrayList(AppUpAppAdInfo.CREATOR);
        // A nonzero flag means period fields follow. With 0, mShowPeriod stays null, so a null
        // period survives the round trip.
        if (parcel.readInt() != 0) {
            mShowPeriod = (AppUpShowPeriod) AppUpShowPeriod.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mCtgs);
        dest.writeTypedList(mAds);
        dest.writeInt(mShowPeriod != null ? 1 : 0);
        if (mShowPeriod != null) {
            mShowPeriod.writeToParcel(dest, flags);
        }
    }
}
