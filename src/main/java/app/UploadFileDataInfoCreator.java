/*
 * Parcelable.Creator for UploadFileDataInfo. createFromParcel delegates to readFromParcel, which
 * runs the Parcel constructor, and newArray delegates to newArrayOf for a typed UploadFileDataInfo
 * array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;

public final class UploadFileDataInfoCreator implements Parcelable.Creator {

    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public UploadFileDataInfo[] newArrayOf(int size) {
        return new UploadFileDataInfo[size];
    }

    public UploadFileDataInfo readFromParcel(Parcel parcel) {
        return new UploadFileDataInfo(parcel);
    }
}
