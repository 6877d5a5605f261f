/*
 * Puts three notices into a local server's notice file and sets the operation blc URL to that
 * server. It then attaches an AssistAppService to the application and queries its notice manager.
 * Of the two type 1035 notices, the one with endTime 1000 is expected to be dropped, leaving msgId
 * 2 titled speech ad. The menu notice list must hold a single entry, and a type with no notice at
 * all must give null.
 */
package com.iflytek.inputmethod.depend.notice.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.remote.assist.AssistAppService;

import app.ImeInitializer;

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
 * A notice type the assist service doesn't hold is asked from the notice server, which answers
 * the unexpired notices of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeManagerImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aMissingTypeComesFromTheServerWithoutExpiredOrOtherTypes() throws Exception {
        // Running the main looper's queued tasks first lets work posted while the application
        // started finish before the test sets anything up.
        shadowOf(Looper.getMainLooper()).idle();
        File data = folder.newFolder("data");
        // The notice folder is made first because Files.write creates no parent directories.
        new File(data, "notice").mkdirs();
        Files.write(new File(data, "notice/notices.json").toPath(), ("["
                + "{\"msgId\":1,\"type\":1035,\"endTime\":1000,\"title\":\"old ad\"},"
                + "{\"msgId\":2,\"type\":1035,\"title\":\"speech ad\",\"picUrl\":\"http://127.0.0.1/ad.png\"},"
                + "{\"msgId\":3,\"type\":2006,\"title\":\"plugin installed\"}]").getBytes(StandardCharsets.UTF_8));
        LocalBlcServer server = new LocalBlcServer(data);
        try {
            // start() returns the base URL, which gets the operation/blc path appended; it is set
            // before attachToHost so the service sees this URL from its first request.
            ImeInitializer.setConfigString("url_blc", "operationblc", server.start() + "operation/blc");
            AssistAppService assist = new AssistAppService();
            assist.attachToHost(RuntimeEnvironment.getApplication());

            // Type 1035 is not held by the assist service, so this lookup is the one answered by
            // the server.
            NoticeItem notice = assist.getNoticeManager().getlNoticeDataByType(1035);
            assertEquals(2, notice.mMsgId);
            assertEquals("speech ad", notice.mTitle);
            assertEquals(1, assist.getNoticeManager().getMenuNoticeData().size());
            // No notice in notices.json has type 77, so the lookup must come back null rather than
            // throw or return another type.
            assertNull(assist.getNoticeManager().getlNoticeDataByType(77));
        } finally {
            // Stopping in finally frees the server's port even when an assertion fails.
            server.stop();
        }
    }
}
