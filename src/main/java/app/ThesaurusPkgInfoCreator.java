/*
 * Parcelable.Creator for ThesaurusPkgInfo. Reading goes through the ThesaurusPkgInfo(Parcel)
 * constructor, and newArray returns a typed array of the requested size with every element null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfo;

public final class ThesaurusPkgInfoCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public ThesaurusPkgInfo[] newArrayOf(int size) {
        return new ThesaurusPkgInfo[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public ThesaurusPkgInfo readFromParcel(Parcel parcel) {
        return new ThesaurusPkgInfo(parcel);
    }
}
