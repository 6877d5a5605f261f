/*
 * Rebuilds AppUpAppAdInfo objects from a Parcel for Android's Parcelable machinery. The untyped
 * createFromParcel and newArray delegate to typed helpers that call the Parcel constructor or
 * allocate an array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppAdInfo;

public final class AppUpAppAdInfoCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public AppUpAppAdInfo readFromParcel(Parcel parcel) {
        return new AppUpAppAdInfo(parcel);
    }

    public AppUpAppAdInfo[] newArrayOf(int size) {
        return new AppUpAppAdInfo[size];
    }
}
