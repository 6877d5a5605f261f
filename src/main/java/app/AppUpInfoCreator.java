/*
 * Parcelable.Creator for AppUpInfo. createFromParcel hands the Parcel to the AppUpInfo constructor
 * through readFromParcel, and newArray returns a typed AppUpInfo array of the requested size whose
 * slots are all null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;

public final class AppUpInfoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public AppUpInfo readFromParcel(Parcel parcel) {
        return new AppUpInfo(parcel);
    }

    public AppUpInfo[] newArrayOf(int size) {
        return new AppUpInfo[size];
    }
}
