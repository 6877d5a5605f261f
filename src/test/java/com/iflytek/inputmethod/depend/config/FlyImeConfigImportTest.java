/*
 * Starts the config layer as the app does, through ImeConfigInitializer with five named stores and
 * FlyImeConfigImport as handler. It then checks what BlcConfig, Settings, RunConfig and
 * UrlAddresses answer. One test reads registered defaults with nothing stored. The others first
 * write iFlytekIME.cfg into the private file directory, so the file must exist before start() is
 * called, since start() imports it. Each line is a key, a colon and a value; importing overrides
 * defaults, skips lines without a colon and deletes the file.
 */
package com.iflytek.inputmethod.depend.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ConfigEnvironmentProvider;
import app.ConfigEventListener;
import app.ImeConfigInitializer;
import app.ProcessNameProvider;
import app.SharedPrefsFileInfo;
import app.SharedPrefsFilesProvider;

/** The config handler registers the defaults at start and imports the private iFlytekIME.cfg. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlyImeConfigImportTest {

    /**
     * The Robolectric application; FilePathUtils resolves the private directory from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the stores as FlyApp.initConfig does. */
    private void start() {
        // Each entry names a store and the preferences file behind it.
        List<SharedPrefsFileInfo> sheets = new ArrayList<>();
        sheets.add(new SharedPrefsFileInfo("url_blc", "config_data_lib_sp.xml", 0));
        sheets.add(new SharedPrefsFileInfo("runconfig", "inner_preferences.xml", 0));
        sheets.add(new SharedPrefsFileInfo("setting", "preferences.xml", 0));
        sheets.add(new SharedPrefsFileInfo("assist_setting", "assistsettings.xml", 0));
        sheets.add(new SharedPrefsFileInfo("apm_config", "apm_config.xml", 0));
        ImeConfigInitializer.init(context, new FlyImeConfigImport(context),
                new ProcessNameProvider(context, new HashMap<String, String>()),
                new ConfigEnvironmentProvider(context), new SharedPrefsFilesProvider(context, sheets),
                new ConfigEventListener(context));
    }

    private File writeConfigFile(String... lines) throws IOException {
        // Written where the importer finds it; the parent directory may not exist yet in a fresh
        // sandbox.
        File file = new File(FilePathUtils.getPrivateFileDir(context), "iFlytekIME.cfg");
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            for (String line : lines) {
                // One config entry per line, each ended by a newline.
                writer.write(line + "\n");
            }
        }
        return file;
    }

    @After
    public void tearDown() {
        // Debug logging is a static switch; turning it back off keeps one test's setting out of
        // the next.
        Logging.setDebugLogging(false);
    }

    @Test
    public void defaultsAnswerUntilSomethingIsStored() {
        start();

        // listed in BlcConfigInitDefault
        assertEquals(3, BlcConfig.getConfigValue("110003"));
        assertEquals(30, BlcConfig.getConfigValue("110107"));
        // unset: "1…" reads -1, other prefixes 1
        assertEquals(-1, BlcConfig.getConfigValue("119999"));
        assertEquals(1, BlcConfig.getConfigValue("399999"));

        // Settings and RunConfig defaults, read before any value is stored.
        assertTrue(Settings.isClipboardEnable());
        assertEquals(-1, Settings.getSpaceSpeechMode());
        assertEquals(-2, Settings.getPinyinCloudSetting());
        assertEquals(-1, RunConfig.getLastSpeechLanguageTranslate());
        assertTrue(RunConfig.isFirstCustomCandNotice());
        // A float setting; the zero delta demands exactly 0.5.
        assertEquals(0.5f, RunConfig.getDefaultSkinVolume(), 0f);
    }

    @Test
    public void importedFileOverridesDefaultsAndIsDeleted() throws IOException {
        // Only the first colon splits a line, so the login URL keeps its own colons, and the line
        // without one is skipped without stopping the import.
        File file = writeConfigFile("110003:7", "no separator here", "login:http://localhost:8123/login");

        start();

        assertEquals(7, BlcConfig.getConfigValue("110003"));
        assertEquals("http://localhost:8123/login", UrlAddresses.getUrlNonblocking("login"));
        // The consumed file is removed, so a later start has nothing left to import.
        assertFalse(file.exists());
    }

    @Test
    public void lineWithoutSeparatorIsSkippedWithDebugLoggingOn() throws IOException {
        // With debug logging on, a line without a colon must still be skipped, and the import must
        // carry on to the next line.
        Logging.setDebugLogging(true);
        File file = writeConfigFile("no separator here", "110003:9");

        start();

        assertEquals(9, BlcConfig.getConfigValue("110003"));
        assertFalse(file.exists());
    }
}
