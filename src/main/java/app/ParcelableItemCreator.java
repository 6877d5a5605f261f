/*
 * Parcelable creator that rebuilds a ParcelableItem from a Parcel and allocates ParcelableItem
 * arrays of the requested size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableItemCreator implements Parcelable.Creator {

    public ParcelableItem createFromParcel(Parcel source) {
        return new ParcelableItem(source);
    }

    public ParcelableItem[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
