/*
 * Parcelable.Creator for NetworkRecommendSkinBannerItem. readFromParcel calls the two-argument
 * constructor with the Parcel and null, and newArrayOf allocates a typed array; the untyped
 * Creator callbacks forward to both.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;

public final class NetworkRecommendSkinBannerItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public NetworkRecommendSkinBannerItem[] newArrayOf(int size) {
        return new NetworkRecommendSkinBannerItem[size];
    }

    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    public NetworkRecommendSkinBannerItem readFromParcel(Parcel parcel) {
        return new NetworkRecommendSkinBannerItem(parcel, null);
    }
}
