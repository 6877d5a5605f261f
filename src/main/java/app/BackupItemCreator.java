/*
 * Unparcels BackupItem objects by passing the Parcel to the BackupItem constructor. newArray goes
 * through newArrayOf, which builds a BackupItem array of the requested length with every slot
 * null.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.BackupItem;

public final class BackupItemCreator implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public BackupItem readFromParcel(Parcel parcel) {
        return new BackupItem(parcel);
    }

    public BackupItem[] newArrayOf(int size) {
        return new BackupItem[size];
    }
}
