/*
 * Checks where ChannelIdPersistentHelper takes its channel id from. The test sets up only the
 * assist_setting store, with a config handler whose methods do nothing. It writes a channel
 * setting, deletes any channel file on external storage, and loads: the setting is returned and
 * written to the file as "DF = " plus the id. A different id written into that file then wins on
 * the next load.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

/** The channel file on the storage wins over the channel setting; without it the setting is used and written out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelIdPersistentHelperTest {

    @Test
    public void channelFileWinsOverTheSetting() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImeInitializer.init(context, Collections.singletonMap("assist_setting", "assist_setting"), new ConfigDataHandler() {
            @Override
            public void doDataInitDefault(ConfigDataInitDefault defaults) {
            }

            @Override
            public void doDataImport(ConfigDataImporter importer) {
            }

            @Override
            public void doDataCompact(ConfigDataCompact compact) {
            }
        });
        ImeInitializer.setConfigString("assist_setting", "oem_channel_info", "ch-setting");
        String channelFile = SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/FlyIME_channel.txt";
        // Deleting the file first keeps a file left by an earlier run from overriding the setting.
        new File(channelFile).delete();

        assertEquals("ch-setting", load(context));
        // With no file present, the helper writes the setting out in the same "DF = " form that it
        // reads back at the next step.
        assertEquals("DF = ch-setting", FileUtils.readStringFromFile(channelFile));

        FileUtils.writeStringToFile("DF = ch-file", channelFile, false);
        assertEquals("ch-file", load(context));
    }

    /**
     * Each call builds a new helper, so the file is read again. Loading runs asynchronously and is
     * polled for up to 5 seconds; after that, getChannelId is returned anyway.
     */
    private static String load(Context context) throws InterruptedException {
        ChannelIdPersistentHelper helper = new ChannelIdPersistentHelper(context);
        long end = System.currentTimeMillis() + 5000;
        while (!helper.isLoaded() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return helper.getChannelId();
    }
}
