/*
 * Writes a parcel by hand in the order AppUpInfo.CREATOR reads, rebuilds an AppUpInfo from it,
 * writes that back and reads the result with a separate AppUpInfoCreator. Field checks on the
 * second copy and equal parcel sizes show both creators agree with writeToParcel.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-commit creators rebuild their server entities from a Parcel, nested lists included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelCreatorsTest {

    @Test
    public void appUpInfoRoundTripsThroughItsCreator() {
        Parcel in = Parcel.obtain();
        // One category holding one app, no ads, a show period.
        in.writeInt(1);
        in.writeInt(1);
        in.writeString("c1");
        in.writeString("Tools");
        in.writeInt(1);
        in.writeInt(1);
        in.writeString("a1");
        in.writeString("Notes");
        in.writeString("org.example.notes");
        // The app's version code, checked as 7 on the copy.
        in.writeInt(7);
        in.writeString("http://localhost/notes.apk");
        in.writeInt(0);
        in.writeInt(1);
        in.writeLong(1000L);
        in.writeLong(2000L);
        // Rewinds so the creator reads from the first written int.
        in.setDataPosition(0);

        AppUpInfo info = (AppUpInfo) AppUpInfo.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        info.writeToParcel(out, 0);
        out.setDataPosition(0);
        AppUpInfo copy = new AppUpInfoCreator().readFromParcel(out);

        assertEquals("Tools", copy.mCtgs.get(0).mCtgName);
        assertEquals("org.example.notes", copy.mCtgs.get(0).mApps.get(0).mPackageName);
        assertEquals(7, copy.mCtgs.get(0).mApps.get(0).mVersionCode);
        assertEquals(0, copy.mAds.size());
        assertEquals(2000L, copy.mShowPeriod.mEndTime);
        // Same byte count both ways: writeToParcel writes as many bytes as the hand-built input
        // held.
        assertEquals(in.dataSize(), out.dataSize());
        // newArray only allocates; its slots stay null.
        assertNull(new AppUpInfoCreator().newArray(2)[1]);
        in.recycle();
        out.recycle();
    }
}
