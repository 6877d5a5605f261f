/*
 * Turns parcelled data back into AppUpRcmdCtgInfo through its Parcel constructor. The Object-typed
 * Creator callbacks forward to the typed readFromParcel and newArrayOf helpers, so callers can use
 * either form.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpRcmdCtgInfo;

public final class AppUpRcmdCtgInfoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public AppUpRcmdCtgInfo readFromParcel(Parcel parcel) {
        return new AppUpRcmdCtgInfo(parcel);
    }

    public AppUpRcmdCtgInfo[] newArrayOf(int size) {
        return new AppUpRcmdCtgInfo[size];
    }
}
