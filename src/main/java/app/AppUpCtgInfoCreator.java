/*
 * Recreates AppUpCtgInfo from a Parcel through the AppUpCtgInfo(Parcel) constructor. It also
 * supplies typed arrays when Android unparcels a list or array of them, with newArray delegating
 * to newArrayOf.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpCtgInfo;

public final class AppUpCtgInfoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public AppUpCtgInfo readFromParcel(Parcel parcel) {
        return new AppUpCtgInfo(parcel);
    }

    public AppUpCtgInfo[] newArrayOf(int size) {
        return new AppUpCtgInfo[size];
    }
}
