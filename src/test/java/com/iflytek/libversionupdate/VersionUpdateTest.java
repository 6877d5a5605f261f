/*
 * Checks VersionUpdate's update check against LocalBlcServer, which serves
 * version/latest.properties and files/ime.apk from a temporary folder. Display implements IImeShow
 * and records the dialog, the int tip and the launched Intent that the check hands it. awaitShown
 * polls until either a dialog or a tip appears. The test points the "operationblc" URL at the
 * server and then runs three cases in order. A newer version gives a prompt, a download launch and
 * a notification. The running or an older version gives a tip and no dialog. With no network, a
 * tip appears at once and no request is sent.
 */
package com.iflytek.libversionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.remote.assist.AssistAppService;

import app.ImeInitializer;
import app.dst;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.LocalBlcServer;

/**
 * The update key's version check against the server stand-in, as FunctionKeyHandler runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBlcServer server;

    /**
     * What the check shows over the keyboard.
     */
    private static class Display implements IImeShow {
        Dialog dialog;
        Integer tip;
        Intent launched;

        @Override
        public boolean showDialog(Dialog dialog) {
            this.dialog = dialog;
            return true;
        }

        @Override
        public boolean showDialog(Dialog dialog, boolean dismissPopups) {
            // Every dialog variant lands in the same field, so the test sees it whichever one the
            // check calls.
            return showDialog(dialog);
        }

        @Override
        public void showDialogNotDismissPopWindow(Dialog dialog) {
            showDialog(dialog);
        }

        @Override
        public void showSystemSwitcherDialog() {
        }

        @Override
        public void showPopup(int kind, int type) {
        }

        @Override
        public void showToastTip(String text) {
        }

        @Override
        public void showToastTip(int stringId) {
            // Only tips given by id are recorded; text tips leave tip null.
            tip = stringId;
        }

        @Override
        public void launchActivity(Intent intent) {
            launched = intent;
        }

        @Override
        public void lanchSettings(Bundle extras, int type) {
        }
    }

    @After
    public void tearDown() {
        // The test can fail before the server is made.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void newerVersionPromptsAndNotifiesSameOrOlderIsCurrentNoNetworkSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs anything already queued on the main looper before the check starts.
        shadowOf(Looper.getMainLooper()).idle();
        File data = folder.newFolder("data");
        new File(data, "files").mkdirs();
        new File(data, "version").mkdirs();
        File latest = new File(data, "version/latest.properties");
        // Version 99.2 is above the manifest's "8.0.0" checked below, and "info" becomes the
        // prompt's message.
        Files.write(latest.toPath(), "version=99.2\nfile=ime.apk\ninfo=faster typing\n".getBytes(StandardCharsets.UTF_8));
        // An apk of 1234 zero bytes for the prompt's download link to point at.
        Files.write(new File(data, "files/ime.apk").toPath(), new byte[1234]);
        server = new LocalBlcServer(data);
        String base = server.start();
        // Sends the check's requests to base + "operation/blc" on the local server.
        ImeInitializer.setConfigString("url_blc", "operationblc", base + "operation/blc");
        AssistAppService assist = new AssistAppService();
        assist.attachToHost(app);

        // A newer version: the prompt with its text, and the download notification.
        Display display = new Display();
        VersionUpdate update = VersionUpdate.create(app, assist, 3, false);
        update.setDisplayCallback(display);
        update.checkUpdate();
        awaitShown(display);
        AlertDialog prompt = (AlertDialog) display.dialog;
        assertEquals("faster typing", shadowOf(prompt).getMessage().toString());
        // The prompt must be shown before getButton returns its button.
        prompt.show();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting launches an Intent whose data is the served apk's URL, base + the "file"
        // value.
        assertEquals(base + "files/ime.apk", display.launched.getDataString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification title is the download message formatted with the new version, 99.2.
        assertEquals(app.getString(dst.app_upd_download_msg, "99.2"),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Its single action carries the same apk URL as the launched Intent.
        assertEquals(1, notification.actions.length);
        assertEquals(base + "files/ime.apk",
                shadowOf(notification.actions[0].actionIntent).getSavedIntent().getDataString());
        update.destory();
        // The request carries the manifest's version name.
        assertEquals("8.0.0", server.takeRequest(0).params.get("cv"));

        // The version the client runs, or an older one: current.
        for (String version : new String[] {ClientInfoManager.getAppVersion(), "7.9.9"}) {
            // Rewrites the served properties for this round, with no "info" line.
            Files.write(latest.toPath(), ("version=" + version + "\nfile=ime.apk\n").getBytes(StandardCharsets.UTF_8));
            Display same = new Display();
            VersionUpdate again = VersionUpdate.create(app, assist, 3, false);
            again.setDisplayCallback(same);
            again.checkUpdate();
            awaitShown(same);
            // Same or older versions yield the "no need to update" tip, compared by id.
            assertEquals(Integer.valueOf(dst.message_default_need_not_update_softwire), same.tip);
            assertNull(same.dialog);
            // Takes this check's request from the server before the next check runs.
            server.takeRequest(1);
        }

        // No network: told at once, nothing sent.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the check treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Display offline = new Display();
        VersionUpdate noNet = VersionUpdate.create(app, assist, 3, false);
        noNet.setDisplayCallback(offline);
        noNet.checkUpdate();
        // The tip is set during checkUpdate itself, so no waiting is needed.
        assertEquals(Integer.valueOf(dst.tip_suggestion_send_no_net), offline.tip);
        assertNull(server.takeRequest(1));
    }

    private static void awaitShown(Display display) throws InterruptedException {
        // Idles the main looper, then sleeps 10 ms, until either field is set or 10 s pass; the
        // final assertion fails if neither was set.
        long end = System.currentTimeMillis() + 10000;
        while (display.dialog == null && display.tip == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("nothing shown within 10 s", display.dialog != null || display.tip != null);
    }
}
