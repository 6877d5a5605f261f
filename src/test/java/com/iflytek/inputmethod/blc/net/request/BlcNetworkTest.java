/*
 * Starts a LocalBlcServer on a temporary data folder that holds a version description and a
 * 1234-byte apk, and points the "operationblc" URL setting at it. The tests send protobuf, XML and
 * JSON BLC requests through RequestManager, plain GET, download and POST requests, raw OkHttp
 * calls and both get runnables. Each test checks both what the listener received and what
 * server.takeRequest shows the server recorded. BLC results are awaited by idling the main looper
 * in awaitOnMainLooper, while PostListener waits on a latch. Every test gets a fresh folder and
 * server, stopped in tearDown.
 */
package com.iflytek.inputmethod.blc.net.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.GetRequestRunnable;
import app.ImeInitializer;
import app.UrlGetRunnable;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.manager.HttpClientManager;
import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionRequest;
import com.iflytek.libversionupdate.data.CheckVersionProtos$VersionResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.server.LocalBlcServer;

/**
 * The BLC requests and the simple requests against the stand-in server, reached through the
 * "operationblc" URL setting; FlyApp opens the config stores and runs RequestManager.init.
 */
@RunWith(RobolectricTestRunner.class)
public class BlcNetworkTest {

    /**
     * TemporaryFolder gives each test a new root and deletes it when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBlcServer server;
    private String base;
    private File files;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, which the XML request later carries as its unikey param.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // data/ is the server's root: files/ holds what it serves for download, and
        // version/latest.properties describes the version the version check reports.
        File data = folder.newFolder("data");
        files = new File(data, "files");
        files.mkdirs();
        new File(data, "version").mkdirs();
        Files.write(new File(data, "version/latest.properties").toPath(),
                "version=99.2\nfile=ime.apk\ninfo=faster typing\n".getBytes(StandardCharsets.UTF_8));
        // 1234 zero bytes, whose length the reply gives as fileSize "1234".
        Files.write(new File(files, "ime.apk").toPath(), new byte[1234]);
        server = new LocalBlcServer(data);
        // The returned base ends with a slash, since paths are appended to it directly, as in base
        // + "files/ime.apk".
        base = server.start();
        // Stores the BLC address under key "operationblc" in group "url_blc". Every BLC request
        // below reads it back through UrlAddresses.getUrlNonblocking.
        ImeInitializer.setConfigString("url_blc", "operationblc", base + "operation/blc");
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp.
        server.stop();
    }

    @Test
    public void pbRequestRoundTripsTheVersionCheck() throws Exception {
        CheckVersionProtos$VersionRequest body = new CheckVersionProtos$VersionRequest();
        body.base = ClientInfoManager.getCommonProtos(null, null);
        body.isAuto = 1;
        final AtomicReference<CheckVersionProtos$VersionResponse> result = new AtomicReference<>();
        // Only onSuccess stores anything, so an error leaves result null and fails the 10 s wait.
        RequestListener<CheckVersionProtos$VersionResponse> listener = new RequestListener<CheckVersionProtos$VersionResponse>() {
            @Override
            public void onSuccess(CheckVersionProtos$VersionResponse response, long requestId) {
                result.set(response);
            }

            @Override
            public void onError(FlyNetException e, long requestId) {
            }

            @Override
            public void onComplete(long requestId) {
            }
        };
        // The cmd "100100" travels as the "c" query parameter, which the recorded call is checked
        // for below.
        BlcPbRequest request = new BlcPbRequest$Builder().listener(listener)
                .url(UrlAddresses.getUrlNonblocking("operationblc")).operionType(11).version("2.0")
                .cmd("100100").body(body).method(NetRequest$RequestType.POST).build();
        RequestManager.addRequest(request);
        // Blocks until onSuccess has set the response.
        awaitOnMainLooper(result);

        CheckVersionProtos$VersionResponse response = result.get();
        assertEquals("000000", response.base.retCode);
        assertEquals("1", response.updateInfo.needUpdate);
        assertEquals("99.2", response.updateInfo.updateVersion);
        assertEquals("faster typing", response.updateInfo.updateInfo);
        // The download URL is the server's base plus files/ and the file named in
        // latest.properties.
        assertEquals(base + "files/ime.apk", response.updateInfo.downloadUrl);
        assertEquals("1234", response.updateInfo.fileSize);
        // takeRequest returns the next call the server recorded, in the order the calls arrived.
        LocalBlcServer.Call call = server.takeRequest(5);
        // The protobuf body was sent gzipped, to the path taken from the configured URL.
        assertTrue(call.gzipped);
        assertEquals("/operation/blc", call.path);
        assertEquals("100100", call.params.get("c"));
        assertEquals(ClientInfoManager.getUserAgent(), call.header("User-Agent"));
    }

    @Test
    public void aServerErrorOrAnUnreadableReplyReachesTheListenerAsAnError() throws Exception {
        // With latest.properties gone, the version check fails on the server and reaches the
        // listener as error 500.
        new File(files.getParentFile(), "version/latest.properties").delete();
        // Events are appended in call order, so "error 500 complete" shows onError ran before
        // onComplete and onSuccess never ran.
        assertEquals("error 500 complete", sendVersionCheck("100100"));
        // A reply cut off inside its embedded message fails to parse: 714.
        server.addCommand("100101", call -> new byte[] {18, 7, 10, 1});
        assertEquals("error 714 complete", sendVersionCheck("100101"));
    }

    /**
     * Sends an empty VersionRequest under cmd and returns the callbacks as one string, for example
     * "error 500 complete". done is set only by onComplete, so the wait ends on success and on
     * error alike.
     */
    private String sendVersionCheck(String cmd) throws InterruptedException {
        final AtomicReference<String> events = new AtomicReference<>("");
        final AtomicReference<Boolean> done = new AtomicReference<>();
        RequestListener<CheckVersionProtos$VersionResponse> listener = new RequestListener<CheckVersionProtos$VersionResponse>() {
            @Override
            public void onSuccess(CheckVersionProtos$VersionResponse response, long requestId) {
                events.set(events.get() + "success ");
            }

            @Override
            public void onError(FlyNetException e, long requestId) {
                events.set(events.get() + "error " + e.code + " ");
            }

            @Override
            public void onComplete(long requestId) {
                events.set(events.get() + "complete");
                done.set(true);
            }
        };
        RequestManager.addRequest(new BlcPbRequest$Builder().listener(listener)
                .url(UrlAddresses.getUrlNonblocking("operationblc")).cmd(cmd)
                .body(new CheckVersionProtos$VersionRequest()).build());
        awaitOnMainLooper(done);
        return events.get();
    }

    @Test
    public void xmlAndJsonRequestsCarryTheCommonParamsAndReachTheListener() throws Exception {
        // The builder's fields are set directly. The server's desc echoes mCmdName and counts the
        // two post params and zero parts.
        BlcXmlRequest$Builder xml = new BlcXmlRequest$Builder();
        xml.url = UrlAddresses.getUrlNonblocking("operationblc");
        xml.cmd = "100501";
        xml.mCmdName = "getnotice";
        xml.requestVersion = "1.0";
        xml.mPostParams = new HashMap<>();
        xml.mPostParams.put("type", 3);
        xml.mPostParams.put("size", 20);
        AtomicReference<BasicInfo> xmlResult = new AtomicReference<>();
        // ResultListener also turns an error into a BasicInfo, so a failure ends the wait and then
        // fails on mSuccessful.
        xml.listener = new ResultListener(xmlResult);
        RequestManager.addRequest(new BlcXmlRequest(xml));
        awaitOnMainLooper(xmlResult);
        assertTrue(xmlResult.get().mSuccessful);
        assertEquals("getnotice: 2 params, 0 parts", xmlResult.get().mDesc);
        LocalBlcServer.Call call = server.takeRequest(5);
        // Besides its cmd, the request carries each of these common query params.
        for (String param : new String[] {"c", "v", "t", "cv", "df"}) {
            assertNotNull(param, call.params.get(param));
        }
        assertEquals("100501", call.params.get("c"));
        // The unikey comes from the ANDROID_ID set in setUp.
        assertEquals("a1b2c3", call.params.get("unikey"));
        // The t param must be exactly 14 characters long.
        assertEquals(14, call.params.get("t").length());

        BlcJsonRequest$Builder json = new BlcJsonRequest$Builder();
        json.url = UrlAddresses.getUrlNonblocking("operationblc");
        json.cmd = "100502";
        // Three top-level fields, so the server reports "3 fields".
        json.jsonData = "{\"a\":1,\"b\":[2],\"c\":\"x\"}";
        AtomicReference<BasicInfo> jsonResult = new AtomicReference<>();
        json.listener = new ResultListener(jsonResult);
        RequestManager.addRequest(new BlcJsonRequest(json));
        awaitOnMainLooper(jsonResult);
        assertTrue(jsonResult.get().mSuccessful);
        assertEquals("cmd 100502: 3 fields", jsonResult.get().mDesc);
        assertEquals("100502", server.takeRequest(5).params.get("c"));
    }

    @Test
    public void simpleRequestsGetDownloadPostAndFailOnAClosedPort() throws Exception {
        byte[] content = "plain file body".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(files, "plain.txt").toPath(), content);
        SimpleGetRequest get = new SimpleGetRequest();
        get.setUrl(base + "files/plain.txt");
        // execute() returns the response body as bytes; download() below writes the same body to a
        // path.
        assertArrayEquals(content, get.execute());
        SimpleGetRequest download = new SimpleGetRequest();
        download.setUrl(base + "files/plain.txt");
        File target = new File(folder.getRoot(), "downloaded.txt");
        download.download(target.getPath());
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        // a file the server doesn't have fails the download, and nothing is saved
        SimpleGetRequest missing = new SimpleGetRequest();
        missing.setUrl(base + "files/missing.txt");
        File none = new File(folder.getRoot(), "missing.txt");
        assertThrows(IOException.class, () -> missing.download(none.getPath()));
        // The failed download leaves no file at the target path.
        assertFalse(none.exists());

        PostListener posted = new PostListener();
        SimplePostRequest post = new SimplePostRequest();
        // The id set here must come back as requestId in onSuccess.
        post.setRequestId(42);
        post.setListener(posted);
        post.post(base + "echo", "ping".getBytes(StandardCharsets.UTF_8));
        // Waits on the latch counted down in onComplete, without idling the looper.
        posted.await();
        assertEquals("ping", new String(posted.data, StandardCharsets.UTF_8));
        assertEquals(42, posted.id);

        int closedPort;
        // Port 0 binds any free port, and closing the socket leaves nothing listening there when
        // the POST is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PostListener failed = new PostListener();
        SimplePostRequest refused = new SimplePostRequest();
        refused.setListener(failed);
        refused.post("http://127.0.0.1:" + closedPort + "/echo", new byte[] {1});
        failed.await();
        assertNull(failed.data);
        // The refused connection reaches onError as NETWORK_ERROR, and onSuccess never sets data.
        assertEquals(FlyNetException.NETWORK_ERROR, failed.error.code);
    }

    @Test
    public void gzipInterceptorFollowsTheTagAndHeaderInterceptorSetsTheUserAgent() throws Exception {
        // The client registered as "blc_default_config" is the one whose gzip and header
        // interceptors the checks below observe.
        OkHttpClient client = HttpClientManager.getClient("blc_default_config");
        Map<String, Object> tag = new HashMap<>();
        // The tag map is what the gzip interceptor looks at; without a no_gzip entry the body goes
        // gzipped with a Content-Encoding header.
        Request zipped = new Request.Builder().url(base + "operation/blc").tag(tag)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"k\":1}")).build();
        try (Response response = client.newCall(zipped).execute()) {
            // "cmd null" because this raw request has no c param; "1 fields" because the body is
            // {"k":1}.
            assertEquals("{\"retcode\":\"000000\",\"desc\":\"cmd null: 1 fields\"}", response.body().string());
        }
        LocalBlcServer.Call call = server.takeRequest(5);
        assertTrue(call.gzipped);
        assertEquals("gzip", call.header("Content-Encoding"));
        assertEquals(ClientInfoManager.getUserAgent(), call.header("User-Agent"));

        // no_gzip is put into the same map, and newBuilder().tag(tag) carries that map into the
        // second request, turning compression off.
        tag.put("no_gzip", true);
        Request plain = zipped.newBuilder().tag(tag).build();
        try (Response response = client.newCall(plain).execute()) {
            assertEquals("{\"retcode\":\"000000\",\"desc\":\"cmd null: 1 fields\"}", response.body().string());
        }
        call = server.takeRequest(5);
        assertFalse(call.gzipped);
        assertNull(call.header("Content-Encoding"));
    }

    @Test
    public void getRunnablesFireTheirRequests() throws Exception {
        SimpleGetRequest request = new SimpleGetRequest();
        request.setUrl(base + "files/ping?from=runnable");
        // run() is called on the test thread; takeRequest then reads the GET it made, with the
        // query param recorded apart from the path.
        new GetRequestRunnable(request).run();
        LocalBlcServer.Call call = server.takeRequest(5);
        assertEquals("GET", call.method);
        assertEquals("runnable", call.params.get("from"));

        // UrlGetRunnable takes the URL string itself rather than a request object.
        new UrlGetRunnable(base + "files/ping?from=url").run();
        call = server.takeRequest(5);
        assertEquals("/files/ping", call.path);
        assertEquals("url", call.params.get("from"));
    }

    /**
     * Polls for up to 10 s. Each round runs the main looper's due tasks, where these listeners'
     * results arrive, then sleeps 10 ms so the network threads can progress.
     */
    private static void awaitOnMainLooper(AtomicReference<?> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no result within 10 s", result.get());
    }

    /**
     * Stores the info on success. On error it stores a new BasicInfo whose mDesc is "error " plus
     * the code, leaving mSuccessful unset.
     */
    private static final class ResultListener implements RequestListener<BasicInfo> {
        private final AtomicReference<BasicInfo> result;

        ResultListener(AtomicReference<BasicInfo> result) {
            this.result = result;
        }

        @Override
        public void onSuccess(BasicInfo info, long requestId) {
            result.set(info);
        }

        @Override
        public void onError(FlyNetException e, long requestId) {
            BasicInfo failed = new BasicInfo();
            failed.mDesc = "error " + e.code;
            result.set(failed);
        }

        @Override
        public void onComplete(long requestId) {
        }
    }

    /**
     * Keeps a simple request's outcome. The callback thread writes the fields before counting the
     * latch down, and the latch's countDown-before-await ordering makes them visible to the test
     * thread after await().
     */
    private static final class PostListener implements SimpleRequestListener {
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        byte[] data;
        long id;
        FlyNetException error;

        @Override
        public void onSuccess(byte[] data, long requestId) {
            this.data = data;
            this.id = requestId;
        }

        @Override
        public void onError(FlyNetException e, long requestId) {
            this.error = e;
        }

        @Override
        public void onComplete(long requestId) {
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test when onComplete has not run within 10 s.
            assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
        }
    }
}
