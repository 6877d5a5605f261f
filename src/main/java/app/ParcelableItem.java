package app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A name and value pair carried through a Parcel. It crosses processes as a Parcel through
 * CREATOR (ParcelableItemCreator).
 */
class ParcelableItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelableItemCreator();

    public String mName;
    public String mValue;

    public ParcelableItem(Parcel parcel) {
        mName = parcel.readString();
        mValue = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mValue);
    }
}
