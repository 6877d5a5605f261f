/*
 * Checks where the image cache folder lands: under the app's external files directory, ending in
 * iFlyIME/imagecache/, and usable to create a file in.
 */
package com.iflytek.inputmethod.common.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentTest {

    @Test
    public void imageCacheFolderIsUnderTheAppsStorageAndWritable() {
        Application app = RuntimeEnvironment.getApplication();
        // Hands SdCardUtils the application before any storage path is resolved.
        SdCardUtils.setContext(app);

        String cachePath = Environment.getSdcardImageCachePath();

        // The path checks below hold for the branch taken when isAndroidR() is true.
        assertTrue(Environment.isAndroidR());
        assertTrue(cachePath, cachePath.startsWith(app.getExternalFilesDir(null).getAbsolutePath()));
        assertTrue(cachePath, cachePath.endsWith(File.separator + "iFlyIME" + File.separator + "imagecache" + File.separator));
        // The path already ends with a separator, so the file name is appended directly.
        assertTrue(FileUtils.createNewFile(cachePath + "face.jpg"));
        assertTrue(new File(cachePath, "face.jpg").isFile());
    }
}
