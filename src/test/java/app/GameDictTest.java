package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stub.server.LocalBlcServer;

/**
 * The game dictionary: finishing input in a game with the game keyboard on asks the
 * stand-in server for the game dictionaries; the newer one is downloaded into the decoder with
 * the toast; the next check waits out the interval, and then a current dictionary is not
 * downloaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDictTest {

    private static final String GAME = "com.tencent.tmgp.sgame";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBlcServer server;

    @Before
    public void startServer() throws Exception {
        File data = folder.newFolder("data");
        File category = new File(data, "classdicts/" + NetworkClassDictCategoryItem.TYPE_GAME_CLASSDICT);
        category.mkdirs();
        new File(data, "files").mkdirs();
        Files.write(new File(category, "heroes.properties").toPath(),
                "id=31\nname=王者荣耀英雄\nversion=3\nfile=heroes.dict\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "files/heroes.dict").toPath(),
                "name=王者荣耀英雄\nversion=3\nyase 亚瑟\n".getBytes(StandardCharsets.UTF_8));
        server = new LocalBlcServer(data);
        String base = server.start();
        ImeInitializer.setConfigString("url_blc", "operationblc", base + "operation/blc");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerDictionaryIsLoadedOnceAndACurrentOneIsNotDownloaded() throws Exception {
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        FlyIMETest.editorActivity(editText);
        new FloatSettings().setGameKeyboardEnabled(GAME, true);
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        FlyIMETest.startOn(ime, editText, GAME);
        ime.onFinishInput();

        LocalBlcServer.Call ask = awaitRequest(10);
        assertEquals("100807", ask.params.get("c"));
        assertEquals(String.valueOf(NetworkClassDictCategoryItem.TYPE_GAME_CLASSDICT),
                GetClassifyDict.ThesaurusRequest.parseFrom(ask.body).catPath);
        assertEquals("/files/heroes.dict", awaitRequest(10).path);
        assertEquals(ime.getString(R.string.s_game_dict_loaded), FlyIMETest.awaitToast());
        SmartDecode decoder = ReflectionHelpers.getField(ime, "smartDecode");
        List<ClassDictInfo> loaded = decoder.getLoadedClassDictList();
        assertEquals("王者荣耀英雄", loaded.get(0).getDictName());
        assertEquals(3, loaded.get(0).getDictVersion());

        // Back in the game at once: the check waits out its interval and asks nothing.
        inputIn(ime, editText, "com.example.notes");
        inputIn(ime, editText, GAME);
        assertNull(awaitRequest(1));

        // A week later the server is asked again; its dictionary is the loaded one, so no file.
        Settings.setGameDictLastTryTime(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        inputIn(ime, editText, "com.example.notes");
        inputIn(ime, editText, GAME);
        assertEquals("100807", awaitRequest(10).params.get("c"));
        assertNull(awaitRequest(2));
        assertEquals(1, decoder.getLoadedClassDictList().size());
    }

    private static void inputIn(FlyIME ime, EditText editText, String packageName) {
        FlyIMETest.startOn(ime, editText, packageName);
        ime.onFinishInput();
    }

    /** The next request the server gets, running the main thread's work meanwhile; null if none came. */
    private LocalBlcServer.Call awaitRequest(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        LocalBlcServer.Call call = null;
        while (call == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            call = server.takeRequest(0);
            Thread.sleep(10);
        }
        return call;
    }
}
