/*
 * Checks that ShareHelper downloads a picture from a local HTTP server and hands it to whoever
 * receives the share: an app picked from the friend-share grid, the system chooser, or QQ. Each
 * test writes the served files into a temporary folder, starts LocalBlcServer on it, and builds a
 * Robolectric Activity to share from. It then triggers the share and calls awaitStarted, which
 * pumps the main looper until an Intent is started. Finally it checks that Intent's component and
 * extras and the files left on disk. openStores runs before every test and stopServer after it, so
 * each test must have assigned server by then.
 */
package com.iflytek.inputmethod.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.GridView;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.FlyIMETest;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import app.ShareContentType;
import app.TencentClient;
import stub.server.LocalBlcServer;

/** Sharing a picture from the net to a friend through the app picked from the share list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareHelperTest {

    /**
     * Gives each test its own data folder, removed afterwards, so served files never leak between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Assigned by every test before its share starts and stopped in stopServer.
     */
    private LocalBlcServer server;

    @Before
    public void openStores() throws Exception {
        FlyIMETest.openConfig();
        // FileProvider keeps its folders per process; each test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible and is read with a null
        // receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        // Every test assigns server, so this never meets null here.
        server.stop();
    }

    /** Runs the main looper until the share's Intent has been started. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Gives the background download five seconds; if nothing starts, null is returned and the
        // caller's assertions fail on it.
        long end = System.currentTimeMillis() + 5000;
        Intent started;
        // getNextStartedActivity removes the Intent it returns, so the next call waits for a newer
        // share. Between tries, the main looper is idled so callbacks posted by the download can
        // run.
        while ((started = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return started;
    }

    @Test
    public void thePickedAppGetsTheDownloadedPictureCopiedToDownloadsAndWithoutItWhenTheDownloadFails() throws Exception {
        // Makes the parent of Downloads the external storage root, so the copy made under
        // Downloads lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A leftover copy from an earlier share; its path is saved under "doutu_qqmm_for_delete"
        // so the share should delete it, as checked below.
        String previous = download + "/iFlyIme/1.jpg";
        FileUtils.createNewFile(previous);
        RunConfig.setString("doutu_qqmm_for_delete", previous);
        File data = folder.newFolder("data");
        new File(data, "files").mkdirs();
        // Four bytes, so the copy's length of 4 shows it is this file.
        Files.write(new File(data, "files/pic.jpg").toPath(), new byte[]{7, 7, 7, 7});
        server = new LocalBlcServer(data);
        // The server's base URL; files are reached as base + "files/<name>".
        String base = server.start();

        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.ShareActivity";
        chat.activityInfo.applicationInfo = app.getApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), chat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(activity);
        int image = ShareContentType.IMAGE.ordinal();

        // The content type goes in as the enum's ordinal.
        android.app.AlertDialog list = (android.app.AlertDialog) helper.showFriendShare(activity, "title", "summary",
                "http://link", null, new ImageUrl(base + "files/pic.jpg", null), "doutu", null, image, 1);
        GridView grid = (GridView) shadowOf(list).getView();
        // Builds the first grid item and clicks it, which picks the chat app.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent shared = awaitStarted(activity);

        assertFalse(new File(previous).exists());
        // The key now holds the path of the new copy.
        File copy = new File(RunConfig.getString("doutu_qqmm_for_delete", ""));
        assertEquals(download + "/iFlyIme", copy.getParent());
        assertEquals(4, copy.length());
        assertEquals("com.example.chat.ShareActivity", shared.getComponent().getClassName());
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a Uri of this app's ".fileProvider" authority, not as a raw file
        // path.
        assertEquals(app.getPackageName() + ".fileProvider", uri.getAuthority());

        // A picture the server doesn't have: the app gets the text and link alone.
        helper.launchFriendShareByAppInfo(activity, "title", "summary", "http://link", null,
                new ImageUrl(base + "files/missing.jpg", null), "doutu", null, image,
                helper.getShareApps(activity, image));
        // Only this second share's Intent can be returned, because the first was already taken.
        shared = awaitStarted(activity);
        assertEquals("com.example.chat.ShareActivity", shared.getComponent().getClassName());
        assertNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without a picture, the text is title, summary and link, each on its own line.
        assertEquals("title\nsummary\nhttp://link", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedDownloadSharesTheFallbackPictureThroughTheShareSheet() throws Exception {
        // An empty data folder, so every file request fails.
        server = new LocalBlcServer(folder.newFolder("data"));
        String base = server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ImageUrl's second argument points here and is shared when the download fails.
        File fallback = new File(activity.getCacheDir(), "logo.png");
        Files.write(fallback.toPath(), new byte[]{1});

        new ShareHelper(activity).launchFriendShare(activity, "title", "summary", "http://link", null,
                new ImageUrl(base + "files/missing.jpg", fallback.getPath()), "menu", null);
        Intent chooser = awaitStarted(activity);

        // With no app picked, the send Intent travels wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri names the fallback file in the cache folder, not the missing download.
        assertEquals("/cache/logo.png", uri.getPath());
        // The dialog shown last is closed once the chooser starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qqGetsTheDownloadedPictureAndTheCompletedShareIsBroadcast() throws Exception {
        File data = folder.newFolder("data");
        new File(data, "files").mkdirs();
        Files.write(new File(data, "files/pic.jpg").toPath(), new byte[]{7});
        server = new LocalBlcServer(data);
        String base = server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new ShareHelper(activity).launchQQShare(activity, "title", "summary", "http://link",
                new ImageUrl(base + "files/pic.jpg", null), false);
        Intent qq = awaitStarted(activity);

        // The share Intent is addressed to QQ's package.
        assertEquals(TencentClient.QQ_PACKAGE, qq.getPackage());
        // The image path extra names a local file of 1 byte, the downloaded picture.
        assertEquals(1, new File(qq.getStringExtra(TencentClient.SHARE_IMAGE_PATH)).length());
        // TencentClient reports completed shares unless told otherwise, and nothing here changes
        // that, so a success broadcast is expected as the first one.
        Intent success = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_share_success", success.getAction());
    }
}
