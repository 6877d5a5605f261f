/*
 * Feeds values to BlcConfig.setBlcConfig as if they came from the server and checks what ends up
 * stored, against the per-key rules that method applies. setUp opens only the url_blc store. It
 * registers the defaults from BlcConfigInitDefault and does no compaction or import, so every
 * value starts from those defaults.
 */
package com.iflytek.inputmethod.depend.config.blcconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import app.ConfigDataCompact;
import app.ConfigDataHandler;
import app.ConfigDataImporter;
import app.ImeInitializer;

/** Server values pass BlcConfig.setBlcConfig's per-key rules before they are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlcConfigTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // One store only, the name BlcConfig reads and writes, mapped to its file.
        Map<String, String> stores = Collections.singletonMap("url_blc", "config_data_lib_sp.xml");
        // the cloud switches' store with the defaults FlyImeConfigImport registers for it
        ImeInitializer.init(context, stores, new ConfigDataHandler() {
            @Override
            public void doDataInitDefault(ConfigDataInitDefault configDataImport) {
                BlcConfigInitDefault.initDefaultConfig(configDataImport);
            }

            @Override
            public void doDataCompact(ConfigDataCompact compactConfigData) {
            }

            @Override
            public void doDataImport(ConfigDataImporter configDataImporter) {
            }
        });
    }

    /**
     * Sends one key per call as a single-entry map, so each rule is met in isolation.
     */
    private static void receive(String key, int value) {
        BlcConfig.setBlcConfig(Collections.singletonMap(key, value));
    }

    @Test
    public void serverValuesFollowTheKeyRules() {
        // 110087 stays at -3 once it is there
        receive("110087", -3);
        receive("110087", 1);
        // Read straight from the url_blc store rather than through getConfigValue.
        assertEquals(Integer.valueOf(-3), ImeInitializer.getConfig("url_blc", "110087"));

        // 110107 outside 0..50 becomes 30
        receive("110107", 40);
        assertEquals(40, BlcConfig.getConfigValue("110107"));
        receive("110107", 75);
        // 75 is replaced by 30, not clamped to 50.
        assertEquals(30, BlcConfig.getConfigValue("110107"));

        // 110124 takes only 0 or 1
        receive("110124", 1);
        receive("110124", 5);
        // The 5 is refused and the earlier 1 stays.
        assertEquals(1, BlcConfig.getConfigValue("110124"));
    }
}
