/*
 * Drives BlcAlertHandler through the listener classes that wrap it, then reads the notices held by
 * the assist service's NoticeManager. In order, the single test feeds user phrase groups, custom
 * phrase categories, a successful request that starts a picture check, and an offline speech
 * resource newer than the installed one. Each step must leave a notice of its own type with the
 * expected message id. The IEmoji stub only records the picture listeners registered on it, so the
 * test can fire the load callback itself and watch the handler unregister.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.remote.assist.AssistAppService;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The alerts BlcAlertHandler's listeners raise, as notices of the assist service.
 */
@RunWith(RobolectricTestRunner.class)
public class BlcAlertHandlerTest {

    @Test
    public void userPhrasesPhrasesPicturesAndOfflineSpeechEachRaiseTheirNotice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app's start binds its services through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        AssistAppService assist = new AssistAppService();
        assist.attachToHost(context);
        NoticeManager notices = assist.getNoticeManager();
        List<OnExpPictureOperationListener> pictureListeners = new ArrayList<>();
        // The stub keeps its listeners in pictureListeners, which lets the test count
        // registrations and call a listener directly.
        IEmoji emoji = new IEmoji() {
            @Override
            public void registerPictureListener(OnExpPictureOperationListener listener) {
                pictureListeners.add(listener);
            }

            @Override
            public void unregisterPictureListener(OnExpPictureOperationListener listener) {
                pictureListeners.remove(listener);
            }
        };
        // The handler reaches the emoji through a supplier, so the stub is fetched only when the
        // handler asks for it.
        BlcAlertHandler handler = new BlcAlertHandler(context, assist, () -> emoji);

        // User phrases: an empty group, then one holding a phrase.
        UserGroupItem empty = new UserGroupItem();
        UserGroupItem group = new UserGroupItem();
        group.add("on my way");
        // The two groups are copied into an ArrayList, because List.of alone gives an unmodifiable
        // list.
        new UserGroupFinishListener(handler).onFinish(new UserGroupResult(new ArrayList<>(List.of(empty, group))));
        // The group with a phrase raises a notice of type 11 even with an empty group ahead of it
        // in the list.
        assertEquals(10047, held(notices, 11).mMsgId);

        // The custom phrases of category 10.
        ArrayList<PhraseCategory> categories = new ArrayList<>();
        categories.add(new PhraseCategory(10, List.of(new PhraseItem("see you"))));
        new ResultListFinishListener(handler).onFinish(true, categories, null);
        assertEquals(10048, held(notices, 8).mMsgId);

        // A successful BLC request starts the picture check; the loaded list raises alert 9 and
        // the listener leaves.
        BasicInfo success = new BasicInfo();
        success.mSuccessful = true;
        new RequestResultListener(handler).onSuccess(success, 1L);
        // A successful result registers exactly one picture listener on the stub.
        assertEquals(1, pictureListeners.size());
        pictureListeners.get(0).onExpPictureLoadFinish(Collections.singletonList(new ExpPictureData()));
        assertEquals(10051, held(notices, 9).mMsgId);
        // After the load callback raises its notice, the handler removes its listener, so later
        // loads go unheard.
        assertEquals(0, pictureListeners.size());

        // An offline speech resource newer than the installed one.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"arm64-v8a"});
        File res = new File(context.getFilesDir(), "aitalk");
        res.mkdirs();
        // The installed version file holds "3.1", which is below the "3.2" offered next, so an
        // update notice is due.
        Files.write(new File(res, "version").toPath(), "3.1".getBytes(StandardCharsets.UTF_8));
        AitalkInfo info = new AitalkInfo();
        info.mVersion = "3.2";
        info.mUpdateDesc = "smaller model";
        // Checking for no speech notice first proves that the notice found later comes from
        // handleAitalkRes.
        assertNull(held(notices, NoticeData.NoticeType.OFFLINE_SPEECH));
        handler.handleAitalkRes(info);
        // The notice appears asynchronously, so it is polled every 10 ms for up to 10 seconds. On
        // timeout, speech stays null and assertNotNull fails.
        long end = System.currentTimeMillis() + 10000;
        NoticeItem speech;
        while ((speech = held(notices, NoticeData.NoticeType.OFFLINE_SPEECH)) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertNotNull(speech);
        assertEquals(-43, speech.mKeyCode);
        assertEquals(context.getString(dst.offline_speech_update_prompt), speech.mPrompt);
        assertEquals("smaller model", speech.mDetail);
    }

    /**
     * The held notice of a type, without asking the notice server.
     */
    private static NoticeItem held(NoticeManager notices, int type) {
        // Scans only the menu notices held locally and returns the first whose type matches, or
        // null if none does.
        for (NoticeItem item : notices.getMenuNoticeData()) {
            if (item.mType == type) {
                return item;
            }
        }
        return null;
    }
}
