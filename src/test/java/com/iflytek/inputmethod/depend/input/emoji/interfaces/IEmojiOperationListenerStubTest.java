/*
 * Sends calls through the Binder proxy classes to stubs of the emoji and emoji-picture listener
 * interfaces. Each call must reach the stub in order, with its arguments intact. The proxy writes
 * every argument into a Parcel and the stub reads it back. So the checks cover the marshalling of
 * EmojiConfigItem's name and groups, ExpPictureData lists and a null item, not just dispatch. Each
 * stub records its calls as strings in a local list that one assertion compares as a whole.
 */
package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.IBinder;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.EmojiOperationListenerProxy;
import app.EmojiPictureOperationListenerProxy;

/** Calls made through the Binder proxies reach the stubs' listener methods with their arguments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IEmojiOperationListenerStubTest {

    @Test
    public void proxyCallsArriveAtTheListener() throws Exception {
        List<String> calls = new ArrayList<>();
        // The overrides only record what arrives.
        IEmojiOperationListener$Stub stub = new IEmojiOperationListener$Stub() {
            @Override
            public void onEmojiAdd(EmojiConfigItem item) {
                // Groups are joined with '|' so their order after the round trip is checked too.
                calls.add("add " + item.getName() + " " + String.join("|", item.getGroups()));
            }

            @Override
            public void onEmojiUpdate(EmojiConfigItem item) {
                calls.add("update " + item);
            }

            @Override
            public void onLoadFinish() {
                calls.add("finish");
            }

            @Override
            public void onEmojiDelete(String id, int position) {
                calls.add("delete " + id + " " + position);
            }
        };
        // In the same process asInterface finds the local interface on the binder and returns the
        // stub itself.
        IBinder binder = stub.asBinder();
        assertSame(stub, IEmojiOperationListener$Stub.asInterface(binder));

        // The proxy is what another process holds: every call becomes a transaction.
        IEmojiOperationListener remote = new EmojiOperationListenerProxy(binder);
        EmojiConfigItem item = new EmojiConfigItem();
        item.setName("Cats");
        item.setGroups(new String[] {"faces", "paws"});
        remote.onEmojiAdd(item);
        remote.onEmojiDelete("cats-1", 3);
        // A null item must arrive as null; the stub prints it as "null".
        remote.onEmojiUpdate(null);
        remote.onLoadFinish();

        // One entry per call, in call order.
        assertEquals("[add Cats faces|paws, delete cats-1 3, update null, finish]", calls.toString());
    }

    @Test
    public void pictureProxyCallsArriveAtTheListener() throws Exception {
        List<String> calls = new ArrayList<>();
        IEmojiPictureOperationListener$Stub stub = new IEmojiPictureOperationListener$Stub() {
            @Override
            public void onExpPictureAdd(ExpPictureData picture) {
                calls.add("add " + picture.mPreUrl);
            }

            @Override
            public void onExpPictureDelete(List<ExpPictureData> pictures, int position) {
                // A delete records only the first picture's URL and the position.
                calls.add("delete " + pictures.get(0).mPreUrl + " " + position);
            }

            @Override
            public void onExpPictureLoadFinish(List<ExpPictureData> pictures) {
                calls.add("finish " + pictures.size());
            }
        };
        // The proxy is built directly over the stub's binder, so calls pass through a transaction
        // even in one process.
        IEmojiPictureOperationListener remote = new EmojiPictureOperationListenerProxy(stub.asBinder());
        ExpPictureData picture = new ExpPictureData();
        picture.mPreUrl = "http://localhost/cat.gif";
        remote.onExpPictureAdd(picture);
        remote.onExpPictureDelete(Collections.singletonList(picture), 2);
        // The same picture twice, so the list must arrive with both entries.
        remote.onExpPictureLoadFinish(Arrays.asList(picture, picture));

        assertEquals("[add http://localhost/cat.gif, delete http://localhost/cat.gif 2, finish 2]", calls.toString());
    }
}
