/*
 * Rebuilds SusiconItem objects from a Parcel with the SusiconItem(Parcel) constructor. The typed
 * newArrayOf backs newArray when Android needs an array of them.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.SusiconItem;

public final class SusiconItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public SusiconItem[] newArrayOf(int size) {
        return new SusiconItem[size];
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public SusiconItem readFromParcel(Parcel parcel) {
        return new SusiconItem(parcel);
    }
}
