/*
 * Parcelable.Creator for AppUpAppInfo. The untyped createFromParcel and newArray pass straight to
 * readFromParcel, which runs the Parcel constructor, and newArrayOf, which allocates an empty
 * typed array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;

public final class AppUpAppInfoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public AppUpAppInfo readFromParcel(Parcel parcel) {
        return new AppUpAppInfo(parcel);
    }

    public AppUpAppInfo[] newArrayOf(int size) {
        return new AppUpAppInfo[size];
    }
}
