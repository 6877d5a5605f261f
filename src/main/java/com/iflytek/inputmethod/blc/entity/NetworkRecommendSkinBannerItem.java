/*
 * Holds one recommended-skin banner and moves it between processes as a Parcel, four strings
 * written and read in one fixed order.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NetworkRecommendSkinBannerItemCreator;

/**
 * A banner of the recommended-skin page: id, title, picture and link. It crosses processes as a
 * Parcel through CREATOR (NetworkRecommendSkinBannerItemCreator).
 */
public class NetworkRecommendSkinBannerItem implements Parcelable {

    /**
     * Parcel looks up this public static CREATOR field by name to rebuild the object.
     */
    public static final Parcelable.Creator CREATOR = new NetworkRecommendSkinBannerItemCreator();

    public String mId;
    public String mTitle;
    public String mImageUrl;
    public String mLinkUrl;

    /**
     * Reads must follow writeToParcel's order, since a Parcel holds the strings by position with
     * no names.
     */
    public NetworkRecommendSkinBannerItem(Parcel parcel, ClassLoader loader) {
        mId = parcel.readString();
        mTitle = parcel.readString();
        mImageUrl = parcel.readString();
        mLinkUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
        dest.writeString(mLinkUrl);
    }
}
