/*
 * Unparcels ThesaurusPkgInfoItem through its Parcel constructor. The Object-typed Creator methods
 * forward to readFromParcel and to newArrayOf, which builds a typed array of the given length.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfoItem;

public final class ThesaurusPkgInfoItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public ThesaurusPkgInfoItem[] newArrayOf(int size) {
        return new ThesaurusPkgInfoItem[size];
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public ThesaurusPkgInfoItem readFromParcel(Parcel parcel) {
        return new ThesaurusPkgInfoItem(parcel);
    }
}
