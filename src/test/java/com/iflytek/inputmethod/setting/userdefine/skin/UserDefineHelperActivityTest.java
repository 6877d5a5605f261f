/*
 * Both tests build UserDefineHelperActivity and drive it by idling the main looper and reading
 * Robolectric's shadow dialog list. The first test writes one photo into the public DCIM Camera
 * folder and registers a crop activity for that file's URI. Media-scanner started and finished
 * broadcasts must show and hide the progress dialog, then start the photo for result with request
 * code 3. With the photo deleted, a second page must show the error dialog with 900018 and finish
 * once it is dismissed. The second test feeds a missing file back as request 3's result and
 * expects 900004 and the same ending.
 */
package com.iflytek.inputmethod.setting.userdefine.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.dst;

/**
 * Skin from a photo: the media scan's broadcasts show the scanning dialog, then the newest camera
 * photo is opened for cropping; with no photo, or a picked photo that stays unreadable through the
 * retries, the error dialog appears and closing it ends the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDefineHelperActivityTest {

    @Test
    public void scanOpensTheFoundPhotoOrEndsWithTheErrorDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File photo = new File(camera, "IMG_0001.jpg");
        // A single byte makes the file exist and non-empty; this path passes without it being a
        // readable image.
        Files.write(photo.toPath(), new byte[] {1});
        Uri photoUri = Uri.fromFile(photo);
        ResolveInfo cropper = new ResolveInfo();
        cropper.activityInfo = new ActivityInfo();
        cropper.activityInfo.packageName = "org.example.crop";
        cropper.activityInfo.name = "org.example.crop.CropActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setDataAndType(photoUri, "image/*"), cropper);

        UserDefineHelperActivity activity = Robolectric.buildActivity(UserDefineHelperActivity.class).setup().get();
        scan(app, camera, Intent.ACTION_MEDIA_SCANNER_STARTED);
        // getLatestDialog gives the most recently shown dialog, which here must be the scanning
        // progress dialog.
        Dialog scanning = ShadowDialog.getLatestDialog();
        assertTrue(scanning instanceof ProgressDialog && scanning.isShowing());
        scan(app, camera, Intent.ACTION_MEDIA_SCANNER_FINISHED);
        assertFalse(scanning.isShowing());
        // Request code 3 here is the same code the second test feeds back through
        // onActivityResult.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(photoUri, crop.intent.getData());
        assertEquals(3, crop.requestCode);
        assertFalse(activity.isFinishing());

        photo.delete();
        // A second page runs the scan again, this time against a Camera folder with no photo in
        // it.
        UserDefineHelperActivity empty = Robolectric.buildActivity(UserDefineHelperActivity.class).setup().get();
        scan(app, camera, Intent.ACTION_MEDIA_SCANNER_STARTED);
        scan(app, camera, Intent.ACTION_MEDIA_SCANNER_FINISHED);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(app.getString(dst.scan_photo_fail) + " (900018)", shadowOf(error).getMessage().toString());
        error.dismiss();
        // Idling after the dismiss lets the work the dismissal posts run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void unreadablePhotoIsRetriedThenEndsWithTheErrorDialog() {
        Application app = RuntimeEnvironment.getApplication();
        UserDefineHelperActivity activity = Robolectric.buildActivity(UserDefineHelperActivity.class).setup().get();
        // The cache file is never written, so every read of the picked URI fails.
        Intent picked = new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.jpg")));
        // The crop page answers with a picture that can't be read.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, 3),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        // Advancing 30 seconds of looper time runs every delayed retry scheduled within that
        // window, without the test waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(dst.scan_photo_fail) + " (900004)", shadowOf(error).getMessage().toString());
        error.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends the scanner broadcast for the folder's file URI, then idles the main looper so the
     * receivers and anything they post have run before the caller checks the dialogs.
     */
    private static void scan(Application app, File dir, String action) {
        app.sendBroadcast(new Intent(action, Uri.fromFile(dir)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
