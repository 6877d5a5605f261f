/*
 * Unparcels NetworkClassDictInfoItem through a two-argument constructor, passing the Parcel and
 * null as the second argument. newArray delegates to newArrayOf, which returns a typed array of
 * the requested length.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;

public final class NetworkClassDictInfoItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public NetworkClassDictInfoItem[] newArrayOf(int size) {
        return new NetworkClassDictInfoItem[size];
    }

    public NetworkClassDictInfoItem readFromParcel(Parcel parcel) {
        return new NetworkClassDictInfoItem(parcel, null);
    }
}
