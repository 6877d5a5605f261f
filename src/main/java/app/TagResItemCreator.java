/*
 * Recreates TagResItem objects from a Parcel. The Creator's untyped createFromParcel and newArray
 * delegate to typed helpers that call the Parcel constructor or allocate a TagResItem array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.TagResItem;

public final class TagResItemCreator implements Parcelable.Creator {
    public TagResItem[] newArrayOf(int size) {
        return new TagResItem[size];
    }

    public TagResItem readFromParcel(Parcel parcel) {
        return new TagResItem(parcel);
    }

    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }
}
