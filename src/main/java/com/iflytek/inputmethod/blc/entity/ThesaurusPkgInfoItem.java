package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ThesaurusPkgInfoItemCreator;

/**
 * One entry of a thesaurus package: its word and the text it stands for. It crosses processes as
 * a Parcel through CREATOR (ThesaurusPkgInfoItemCreator).
 */
public class ThesaurusPkgInfoItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ThesaurusPkgInfoItemCreator();

    public String mWord;
    public String mContent;

    public ThesaurusPkgInfoItem(Parcel parcel) {
        mWord = parcel.readString();
        mContent = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mWord);
        dest.writeString(mContent);
    }
}
