/*
 * Installs a second version of a known bundle through BundleFacade and checks the files on disk
 * and the stored bundle state. setUp marks version 1 as enabled for this process in the bundle
 * preferences, refreshes the controller, and zips the bundle-info.json test resource into the
 * cache as the downloaded file. The success test copies that same zip into place as the running
 * version 1, then installs it as version 2 with its real MD5. The failure test passes a mismatched
 * MD5 and then none, and expects code 9 with nothing written.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A downloaded bundle whose version, MD5, package and protocol versions check out is
 * installed under files/bundles/install as the pending update of the known bundle, which the
 * restart of its process then loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleInstallerTest {
    private static final String PACKAGE = "com.iflytek.inputmethod.bundle.demo";

    private Application app;
    /**
     * The zip built in setUp; both tests install this one file, only under different MD5 values.
     */
    private File bundleFile;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Start-up work posted on the main looper runs before the bundle preferences are changed.
        shadowOf(Looper.getMainLooper()).idle();
        // version 1 of the bundle is the one the framework runs in this process
        app.getSharedPreferences("figi_enabled_bundles", 0).edit()
                .putString(PACKAGE, "1|" + RuntimeConfig.processName).commit();
        // refreshBundles makes the controller reread the enabled-bundle preference written just
        // above.
        BundleFacade.getBundleController().refreshBundles();
        bundleFile = buildBundle(new File(app.getCacheDir(), "demo.zip"));
    }

    @Test
    public void installsCheckedBundleAndTheRestartLoadsIt() throws IOException {
        // version 1 is in place and running
        File running = BundlePaths.getZipFile(app, PACKAGE, 1);
        running.getParentFile().mkdirs();
        // The same zip serves as version 1 and version 2, so only the version numbers tell them
        // apart.
        Files.copy(bundleFile.toPath(), running.toPath());
        BundleFacade.getBundleController().startBundles();
        assertEquals(1, BundleFacade.getBundle(0, PACKAGE + ".Main").getInfo().getVersion());

        InstallResult result = BundleFacade.installBundles(Collections.singletonList(
                item(Md5Utils.md5EncodeFile(bundleFile))));

        // result.toString() is the failure message, so a failed install prints its result.
        assertTrue(result.toString(), result.isSuccess());
        File installed = new File(app.getFilesDir(),
                "bundles/install/" + PACKAGE + "/version.2/com_iflytek_inputmethod_bundle_demo.zip");
        assertEquals(bundleFile.length(), installed.length());
        // this process was restarted: version 2 is the enabled and running one, nothing is pending
        BundleInfo info = new BundleHost(app, "test").getCurrentStore().getBundleInfo(PACKAGE);
        assertEquals(2, info.getVersion());
        assertFalse(info.isNeedUpdate());
        assertTrue(BundleFacade.getPendingItems().isEmpty());
        assertEquals(2, BundleFacade.getEnabledItems().get(0).version);
        // The bundle fetched after the install reports version 2, which confirms the restart
        // loaded the new files.
        assertEquals(2, BundleFacade.getBundle(0, PACKAGE + ".Main").getInfo().getVersion());
    }

    @Test
    public void wrongMd5FailsWithItsCode() {
        InstallResult result = BundleFacade.installBundles(Collections.singletonList(
                item("00000000000000000000000000000000")));

        // Code 9 comes back for a mismatched MD5 and for a null one alike; no version.2 folder is
        // made, and the store records no pending update.
        assertEquals(9, result.getCode());
        assertFalse(new File(app.getFilesDir(), "bundles/install/" + PACKAGE + "/version.2").exists());
        assertFalse(new BundleHost(app, "test").getCurrentStore().getBundleInfo(PACKAGE).isNeedUpdate());

        // No expected MD5 is refused the same way.
        result = BundleFacade.installBundles(Collections.singletonList(item(null)));
        assertEquals(9, result.getCode());
        assertFalse(new File(app.getFilesDir(), "bundles/install/" + PACKAGE + "/version.2").exists());
        assertFalse(new BundleHost(app, "test").getCurrentStore().getBundleInfo(PACKAGE).isNeedUpdate());
    }

    /**
     * The request for version 2 of the demo package points at the cached zip; md5 may be null.
     */
    private BundleItem item(String md5) {
        BundleItem item = new BundleItem();
        item.mPackageName = PACKAGE;
        item.mVersion = 2;
        item.mLocation = bundleFile.getAbsolutePath();
        item.mMD5 = md5;
        return item;
    }

    /** The bundle file: the project's bundle-info.json for the demo bundle, zipped. */
    private static File buildBundle(File file) throws IOException {
        // The resource is read from the classpath root; try-with-resources closes the zip, which
        // writes its directory, and the input stream.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
             InputStream info = BundleInstallerTest.class.getResourceAsStream("/bundle/bundle-info.json")) {
            zip.putNextEntry(new ZipEntry("bundle-info.json"));
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read signals the end of the stream.
            while ((n = info.read(buffer)) > 0) {
                zip.write(buffer, 0, n);
            }
            zip.closeEntry();
        }
        return file;
    }
}
