/*
 * Parcelable.Creator for ContentInfo. newArray and createFromParcel forward to typed helpers that
 * allocate a ContentInfo[] or run the ContentInfo(Parcel) constructor.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.ContentInfo;

public final class ContentInfoCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public ContentInfo[] newArrayOf(int size) {
        return new ContentInfo[size];
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public ContentInfo readFromParcel(Parcel parcel) {
        return new ContentInfo(parcel);
    }
}
