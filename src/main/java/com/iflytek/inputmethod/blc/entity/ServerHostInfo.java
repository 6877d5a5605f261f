package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ServerHostInfoCreator;

/**
 * A server host the client may use: its name, address and port. It crosses processes as a Parcel
 * through CREATOR (ServerHostInfoCreator).
 */
public class ServerHostInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ServerHostInfoCreator();

    public String mName;
    public String mHost;
    public int mPort;

    public ServerHostInfo(Parcel parcel) {
        mName = parcel.readString();
        mHost = parcel.readString();
        mPort = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mHost);
        dest.writeInt(mPort);
    }
}
