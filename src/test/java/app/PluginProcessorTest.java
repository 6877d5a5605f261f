/*
 * Exercises PluginProcessor against plugin packages built at test time: buildPluginPackage zips
 * plugin.cfg and its icon from test resources and, when asked, signs the zip with the PKCS12 key
 * through JarSigner, while setUp makes the app's recorded signature that same certificate. Each
 * processor from newProcessor posts results to a handler on the main looper, which appends what
 * and error code to the shared results list. assertResult consumes them front first, so expected
 * results must be asserted in arrival order. Main-looper idles deliver posted results, and init
 * runs on a separate thread through initOffMain.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import jdk.security.jarsigner.JarSigner;

/**
 * A signed plugin package is checked, copied and enabled; it comes back after a restart
 * from the cache database; disable and enable flip it; uninstall removes it; an unsigned package
 * is refused with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginProcessorTest {
    /**
     * Must match the id inside the packaged plugin.cfg, since every lookup after install uses this
     * value.
     */
    static final String PLUGIN_ID = "com.iflytek.inputmethod.plugin.demo";

    private Application app;
    /**
     * Shared by all processors in a test; entries are {what, errorCode}, appended on the main
     * looper.
     */
    private final List<int[]> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Flushes work queued on the main looper before any processor is created.
        shadowOf(Looper.getMainLooper()).idle();
        trustPluginSigner(app);
    }

    /** The app is signed with the plugins' signing key, and the storage is mounted. */
    static void trustPluginSigner(Application app) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        X509Certificate signer = (X509Certificate) signerKeys().getCertificate("plugin");
        // Replaces the app's recorded signatures with the single certificate from the keystore.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(signer.getEncoded())};
    }

    @Test
    public void installSurvivesRestartFlipsAndUninstalls() throws Exception {
        File source = buildPluginPackage(new File(app.getCacheDir(), "demo.apk"), true);
        PluginProcessor processor = newProcessor();
        PluginInstallRequest install = new PluginInstallRequest();
        install.pluginPath = source.getAbsolutePath();
        processor.installFromFile(install);
        // Results are posted, so they reach results only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // A successful install yields two results, what 1 then 2, both with code 0.
        assertResult(1, 0);
        assertResult(2, 0);
        File installed = new File(PluginFileUtils.getInstallPath(app, PLUGIN_ID));
        assertTrue(installed.exists());
        // The source package does not stay behind after a successful install.
        assertFalse(source.exists());
        assertEquals(2, processor.getPluginData(PLUGIN_ID).getState());

        PluginOperation disable = new PluginOperation();
        disable.pluginId = PLUGIN_ID;
        processor.disable(disable);
        assertFalse(processor.getPluginData(PLUGIN_ID).isEnable());
        // After disable the state drops from 2 to 1.
        assertEquals(1, processor.getPluginData(PLUGIN_ID).getState());
        PluginOperation enable = new PluginOperation();
        enable.pluginId = PLUGIN_ID;
        processor.enable(enable);
        shadowOf(Looper.getMainLooper()).idle();
        // Disable posted nothing: the first result after this idle is the enable's what 4, then 2.
        assertResult(4, 0);
        assertResult(2, 0);
        assertTrue(processor.getPluginData(PLUGIN_ID).isEnable());

        // a restart finds the plugin in the cache database, enabled
        PluginProcessor restarted = newProcessor();
        // A fresh processor has only the cache database to go on, so these checks show that
        // install and enable state were stored.
        initOffMain(restarted);
        PluginData restored = restarted.getPluginData(PLUGIN_ID);
        assertEquals("Demo plugin", restored.getSummary().mPluginName);
        assertEquals(2, restored.getState());
        assertTrue(restored.isEnable());

        PluginInstallRequest uninstall = new PluginInstallRequest();
        uninstall.pluginId = PLUGIN_ID;
        restarted.uninstall(uninstall);
        shadowOf(Looper.getMainLooper()).idle();
        assertResult(3, 0);
        assertNull(restarted.getPluginData(PLUGIN_ID));
        assertFalse(installed.exists());
        // A further restart confirms the uninstall reached the cache as well.
        PluginProcessor again = newProcessor();
        initOffMain(again);
        assertNull(again.getPluginData(PLUGIN_ID));
    }

    @Test
    public void restartDropsPluginWhoseFileIsGone() throws Exception {
        PluginProcessor processor = newProcessor();
        PluginInstallRequest install = new PluginInstallRequest();
        install.pluginPath = buildPluginPackage(new File(app.getCacheDir(), "demo.apk"), true).getAbsolutePath();
        processor.installFromFile(install);
        // The installed file already exists right after installFromFile returns, before any idle;
        // deleting it leaves a cache entry with no file behind.
        assertTrue(new File(PluginFileUtils.getInstallPath(app, PLUGIN_ID)).delete());

        PluginProcessor restarted = newProcessor();
        initOffMain(restarted);
        assertNull(restarted.getPluginData(PLUGIN_ID));
        // dropped from the cache too, so the next start doesn't see it either
        PluginProcessor again = newProcessor();
        initOffMain(again);
        assertNull(again.getPluginData(PLUGIN_ID));
    }

    @Test
    public void unsignedPackageIsRefused() throws Exception {
        File source = buildPluginPackage(new File(app.getCacheDir(), "unsigned.apk"), false);
        PluginProcessor processor = newProcessor();
        PluginInstallRequest install = new PluginInstallRequest();
        install.pluginPath = source.getAbsolutePath();
        processor.installFromFile(install);
        shadowOf(Looper.getMainLooper()).idle();

        // The unsigned package gets a single result, what 1 with code 700004, and nothing else is
        // queued.
        assertResult(1, 700004);
        assertTrue(results.isEmpty());
        assertNull(processor.getPluginData(PLUGIN_ID));
        assertFalse(new File(PluginFileUtils.getInstallPath(app, PLUGIN_ID)).exists());
    }

    private PluginProcessor newProcessor() {
        ResultHandler handler = new ResultHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message must carry a PluginCallbackResult in obj; returning true marks it
                // handled.
                results.add(new int[]{msg.what, ((PluginCallbackResult) msg.obj).errorCode});
                return true;
            }
        });
        // Each call gives a new processor over the same app storage, which the tests use as a
        // restart; all share results.
        return new PluginProcessor(app, handler, new PluginPackageReader(), null);
    }

    /** The cache is read synchronously, which it allows off the main thread only. */
    private static void initOffMain(final PluginProcessor processor) throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                processor.init(new PluginInitRequest());
            }
        });
        thread.start();
        // Waits at most 10 seconds for init before the test carries on.
        thread.join(10000);
    }

    private void assertResult(int what, int code) {
        // Takes the oldest result; with none recorded, remove(0) throws and the test fails.
        int[] result = results.remove(0);
        assertEquals(what, result[0]);
        assertEquals(code, result[1]);
    }

    private static KeyStore signerKeys() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = PluginProcessorTest.class.getResourceAsStream("/plugin/plugin-signer.p12")) {
            // Loaded from test resources; the key inside is read with the same password.
            keys.load(in, "plugin".toCharArray());
        }
        return keys;
    }

    /** The demo plugin package: the project's plugin.cfg zipped and, when asked, signed. */
    static File buildPluginPackage(File file, boolean signed) throws Exception {
        // When signing, the plain zip goes to a .unsigned sibling and the signed copy is written
        // to file.
        File unsigned = signed ? new File(file.getPath() + ".unsigned") : file;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(unsigned))) {
            // the config and the menu shortcut's icon that it names
            for (String entry : new String[] {PluginPackageReader.CONFIG_ENTRY, "demo.png"}) {
                zip.putNextEntry(new ZipEntry(entry));
                try (InputStream in = PluginProcessorTest.class.getResourceAsStream("/plugin/" + entry)) {
                    byte[] buffer = new byte[4096];
                    int n;
                    // read returns -1 at the end, so the loop stops there.
                    while ((n = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
        if (signed) {
            KeyStore keys = signerKeys();
            PrivateKey key = (PrivateKey) keys.getKey("plugin", "plugin".toCharArray());
            JarSigner jarSigner = new JarSigner.Builder(key, CertificateFactory.getInstance("X.509")
                    .generateCertPath(Collections.singletonList((X509Certificate) keys.getCertificate("plugin"))))
                    .build();
            try (ZipFile in = new ZipFile(unsigned); OutputStream out = new FileOutputStream(file)) {
                // JarSigner reads the plain zip and writes the signed jar to file, after which the
                // temporary zip is deleted.
                jarSigner.sign(in, out);
            }
            unsigned.delete();
        }
        return file;
    }
}
