/*
 * Recreates NotifyItem from a Parcel with its Parcel constructor. newArray returns a NotifyItem[]
 * of the given size, built through newArrayOf, with all slots null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NotifyItem;

public final class NotifyItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public NotifyItem readFromParcel(Parcel parcel) {
        return new NotifyItem(parcel);
    }

    public NotifyItem[] newArrayOf(int size) {
        return new NotifyItem[size];
    }
}
