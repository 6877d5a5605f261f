/*
 * Parcelable.Creator for FeedbackFetchItem. createFromParcel passes its Parcel to readFromParcel,
 * which builds the item with the Parcel constructor, and newArray returns a typed
 * FeedbackFetchItem array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.FeedbackFetchItem;

public final class FeedbackFetchItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public FeedbackFetchItem[] newArrayOf(int size) {
        return new FeedbackFetchItem[size];
    }

    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    public FeedbackFetchItem readFromParcel(Parcel parcel) {
        return new FeedbackFetchItem(parcel);
    }
}
