/*
 * Parcelable.Creator for CustomCandEntry. createFromParcel delegates to the
 * CustomCandEntry(Parcel) constructor, and newArray returns a null-filled array of the requested
 * size for Parcel's typed-list reading.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomCandEntryCreator implements Parcelable.Creator {

    CustomCandEntryCreator() {
    }

    /**
     * override *
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return this.create(source);
    }

    /**
     * override *
     */
    @Override
    public Object[] newArray(int size) {
        return this.newEntryArray(size);
    }

    public CustomCandEntry create(Parcel source) {
        return new CustomCandEntry(source);
    }

    public CustomCandEntry[] newEntryArray(int size) {
        return new CustomCandEntry[size];
    }
}
