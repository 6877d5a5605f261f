/*
 * Prepares config, shared storage and a previous copy recorded under the doutu_qqmm_for_delete
 * key, then runs NamedAppShareTask on the test thread with a three-byte image. It checks that the
 * task deleted the recorded copy, stored the path of its new copy under the same key, and started
 * an ACTION_SEND aimed at the given package with a FileProvider uri. RunConfig carries that path
 * between the test and the task in both directions.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Environment;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NamedAppShareTaskTest {

    @Test
    public void copiesTheImageToDownloadsDeletingThePreviousCopyAndSharesItToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its folders per process; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, hence setAccessible and get(null).
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Initialises config before RunConfig is touched; the one shared-preferences entry maps
        // the runconfig name to inner_preferences.xml.
        ImeConfigInitializer.init(app, new FlyImeConfigImport(app),
                new ProcessNameProvider(app, new HashMap<String, String>()),
                new ConfigEnvironmentProvider(app), new SharedPrefsFilesProvider(app, Arrays.asList(
                        new SharedPrefsFileInfo("runconfig", "inner_preferences.xml", 0))),
                new ConfigEventListener(app));
        // As on a device, the download folder lies in shared storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String previous = download + "/iFlyIme/1.jpg";
        // The earlier copy has to exist so its removal can be seen afterwards.
        assertTrue(FileUtils.createNewFile(previous));
        RunConfig.setString("doutu_qqmm_for_delete", previous);
        File image = new File(app.getCacheDir(), "sticker.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Three bytes, so the copy's length of 3 shows the content came across.
            out.write(new byte[]{1, 2, 3});
        }

        // run() is called directly, so all effects are in place when it returns.
        new NamedAppShareTask(image.getPath(), app, "title", "summary", "http://link", null, "doutu",
                "com.tencent.mm", true).run();

        assertFalse(new File(previous).exists());
        String copy = RunConfig.getString("doutu_qqmm_for_delete", "");
        assertEquals(download + "/iFlyIme", new File(copy).getParent());
        assertEquals(3, new File(copy).length());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("com.tencent.mm", started.getPackage());
        Uri uri = started.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri has the package name plus .fileProvider as its authority.
        assertEquals(app.getPackageName() + ".fileProvider", uri.getAuthority());
    }
}
