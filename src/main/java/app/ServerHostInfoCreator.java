/*
 * Parcelable.Creator for ServerHostInfo. createFromParcel hands the Parcel to the ServerHostInfo
 * constructor via readFromParcel, and newArray allocates a typed ServerHostInfo array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;

public final class ServerHostInfoCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public ServerHostInfo[] newArrayOf(int size) {
        return new ServerHostInfo[size];
    }

    public ServerHostInfo readFromParcel(Parcel parcel) {
        return new ServerHostInfo(parcel);
    }
}
