/*
 * Holds one thesaurus package with its entries and moves it between processes as a Parcel, the
 * entry list nested after the id, name and version.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ThesaurusPkgInfoCreator;

import java.util.ArrayList;

/**
 * A thesaurus package: id, name, version and its items. It crosses processes as a Parcel through
 * CREATOR (ThesaurusPkgInfoCreator).
 */
public class ThesaurusPkgInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ThesaurusPkgInfoCreator();

    public String mId;
    public String mName;
    public int mVersion;
    public ArrayList<ThesaurusPkgInfoItem> mItems;

    public ThesaurusPkgInfo(Parcel parcel) {
        mId = parcel.readString();
        mName = parcel.readString();
        mVersion = parcel.readInt();
        // Rebuilds each entry through ThesaurusPkgInfoItem.CREATOR; a list written as null reads
        // back as null, not empty.
        mItems = parcel.createTypedArrayList(ThesaurusPkgInfoItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeInt(mVersion);
        // Stays last, matching the constructor's read order.
        dest.writeTypedList(mItems);
    }
}
