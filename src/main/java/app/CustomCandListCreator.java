/*
 * Parcelable.Creator for CustomCandList. createFromParcel delegates to the CustomCandList(Parcel)
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomCandListCreator implements Parcelable.Creator {

    CustomCandListCreator() {
    }

    /**
     * override *
     */
    @Override
    public Object createFromParcel(Parcel source) {
        return this.createList(source);
    }

    /**
     * override *
     */
    @Override
    public Object[] newArray(int size) {
        return this.newListArray(size);
    }

    public CustomCandList createList(Parcel source) {
        return new CustomCandList(source);
    }

    public CustomCandList[] newListArray(int size) {
        return new CustomCandList[size];
    }
}
