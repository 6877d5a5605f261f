/*
 * Parcelable.Creator for TagItem. The untyped callbacks forward to readFromParcel, which runs the
 * Parcel constructor, and to newArrayOf, which allocates a TagItem array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.TagItem;

public final class TagItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    public TagItem[] newArrayOf(int size) {
        return new TagItem[size];
    }

    public TagItem readFromParcel(Parcel parcel) {
        return new TagItem(parcel);
    }
}
