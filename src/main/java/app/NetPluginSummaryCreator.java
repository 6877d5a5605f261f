/*
 * Parcelable.Creator for NetPluginSummary. It rebuilds instances through the
 * NetPluginSummary(Parcel) constructor, and the untyped newArray delegates to newArrayOf for a
 * typed array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetPluginSummary;

public final class NetPluginSummaryCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public NetPluginSummary readFromParcel(Parcel parcel) {
        return new NetPluginSummary(parcel);
    }

    public NetPluginSummary[] newArrayOf(int size) {
        return new NetPluginSummary[size];
    }
}
