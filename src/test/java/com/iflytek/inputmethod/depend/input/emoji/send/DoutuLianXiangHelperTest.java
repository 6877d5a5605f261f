/*
 * Checks that DoutuLianXiangHelper.createNoMedia writes a marker file beside an image. The test
 * points Robolectric's external storage at a folder three levels above the app's external files
 * dir and hands SdCardUtils the application. It then creates 1.jpg in the doutu folder under
 * Environment.getSdcardFlyImePath(). Finally it checks that a regular file named
 * Environment.Q_STORAGE_SKIP_SCANNER sits in that image's folder.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.util.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoutuLianXiangHelperTest {

    @Test
    public void createNoMediaPutsTheMarkerInTheImagesFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, the app's own folder (<storage>/Android/data/<package>) lies inside
        // shared storage; Robolectric keeps the two apart unless told.
        File storage = app.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        SdCardUtils.setContext(app);
        String image = Environment.getSdcardFlyImePath() + "doutu" + File.separator + "1.jpg";
        // The assertion stops the test early if the image could not be created, and a true result
        // also means its doutu folder now exists.
        assertTrue(FileUtils.createNewFile(image));

        DoutuLianXiangHelper.createNoMedia(image);

        // isFile fails both for a missing marker and for a directory of the same name.
        assertTrue(new File(new File(image).getParentFile(), Environment.Q_STORAGE_SKIP_SCANNER).isFile());
    }
}
