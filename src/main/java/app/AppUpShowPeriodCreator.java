/*
 * Parcelable.Creator for AppUpShowPeriod. Reading goes through the AppUpShowPeriod(Parcel)
 * constructor, and newArray allocates an AppUpShowPeriod[] of the given size. The untyped Creator
 * methods forward to the typed helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpShowPeriod;

public final class AppUpShowPeriodCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public AppUpShowPeriod readFromParcel(Parcel parcel) {
        return new AppUpShowPeriod(parcel);
    }

    public AppUpShowPeriod[] newArrayOf(int size) {
        return new AppUpShowPeriod[size];
    }
}
