/*
 * Recreates FeedbackFetchInfo from a Parcel via its Parcel constructor. The untyped Creator
 * callbacks delegate to typed helpers, and newArrayOf returns an array whose slots are all null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.FeedbackFetchInfo;

public final class FeedbackFetchInfoCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public FeedbackFetchInfo readFromParcel(Parcel parcel) {
        return new FeedbackFetchInfo(parcel);
    }

    public FeedbackFetchInfo[] newArrayOf(int size) {
        return new FeedbackFetchInfo[size];
    }
}
