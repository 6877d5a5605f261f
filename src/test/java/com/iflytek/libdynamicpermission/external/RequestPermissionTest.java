/*
 * Checks RequestPermissionActivity and RequestPermissionHelper under Robolectric.
 * startRecordRequest launches the activity with the permissions to ask in "key_permissions". The
 * first test answers the recorded request by calling onRequestPermissionsResult directly, then
 * checks whether the activity finishes, the toast, and the record-denial counter in RunConfig. The
 * second test calls requestExternalStoragePermission with a denial count of 1, then 2, then with
 * the permission granted, and follows where each dialog click leads. openConfigStores runs
 * ImeInitializer before each test so RunConfig has its stores.
 */
package com.iflytek.libdynamicpermission.external;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ImeInitializer;
import app.dst;

/** The runtime permission screen and the explanation dialogs that lead to it or to App-Info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPermissionTest {

    private Application app;

    @Before
    public void openConfigStores() {
        app = RuntimeEnvironment.getApplication();
        // Maps each config store name to its preferences file; a LinkedHashMap keeps them in
        // insertion order.
        Map<String, String> stores = new LinkedHashMap<>();
        stores.put("runconfig", "inner_preferences.xml");
        stores.put("setting", "preferences.xml");
        stores.put("assist_setting", "assistsettings.xml");
        ImeInitializer.init(app, stores, new FlyImeConfigImport(app));
    }

    /**
     * setup() drives the activity through create, start and resume, so its permission request is
     * already recorded when this returns.
     */
    private ActivityController<RequestPermissionActivity> startRecordRequest() {
        Intent intent = new Intent(app, RequestPermissionActivity.class);
        intent.putExtra("key_permissions", new String[]{Manifest.permission.RECORD_AUDIO});
        return Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup();
    }

    @Test
    public void recordAudioGrantedFinishesDeniedToastsAndCountsTheDenial() {
        RequestPermissionActivity granted = startRecordRequest().get();
        // The recorded request gives back the request code, which the answer below must repeat.
        ShadowActivity.PermissionsRequest request = shadowOf(granted).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        // A grant leaves the counter at its starting 0.
        assertEquals(0, RunConfig.getRecordPermissionDeniedTimes());

        // Starting from 1, one denial must take the counter to 2: each denial adds one.
        RunConfig.setRecordPermissionDeniedTimes(1);
        RequestPermissionActivity denied = startRecordRequest().get();
        request = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertEquals(app.getString(dst.request_record_permission_failed_toast_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(2, RunConfig.getRecordPermissionDeniedTimes());
    }

    @Test
    public void externalStorageRunsTheWorkOrExplainsOrSendsToAppInfo() {
        // A one-element array lets the lambda count how often the work runs.
        final int[] work = {0};
        OnPermissionGranted callback = () -> work[0]++;

        // Under two denials: the explanation dialog; its button starts the request screen.
        Dialog dialog = RequestPermissionHelper.requestExternalStoragePermission(app, "title", "content", "allow",
                "again", 1, callback);
        // The dialog must be shown before getButton can return its button.
        dialog.show();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click posted to the main looper.
        ShadowLooper.idleMainLooper();
        // The request screen is started from the application context, so the application's shadow
        // holds the Intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                started.getStringArrayExtra("key_permissions"));

        // From two denials on: the dialog opens this app's App-Info screen, the hint follows 3 s later.
        dialog = RequestPermissionHelper.requestExternalStoragePermission(app, "title", "content", "allow",
                "again", 2, callback);
        dialog.show();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), started.getData());
        // The hint is not shown at once.
        assertNull(ShadowToast.getLatestToast());
        // Moves the looper's clock on by 3 s so the delayed hint posts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(app.getString(dst.request_external_storage_permission_toast_tip), ShadowToast.getTextOfLatestToast());
        // Neither denied path ran the work.
        assertEquals(0, work[0]);

        // Granted: the work runs at once and there is no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission held, no dialog is built and null comes back.
        assertNull(RequestPermissionHelper.requestExternalStoragePermission(app, "title", "content", "allow",
                "again", 2, callback));
        assertEquals(1, work[0]);
    }
}
