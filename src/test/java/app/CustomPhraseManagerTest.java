/*
 * Tests CustomPhraseManager at three levels: the status it derives from the phrase plugin's enable
 * state, the way a group's phrases go into a PlainSmartDecode and out again, and the full FlyIME
 * service loading stored phrases and offering menu item 1062. In the first two, plugin state is
 * faked with a dynamic proxy of IPluginWrapper. The service test instead writes a real plugin
 * package and saves it in the plugin cache. Before each test the settings stores are set up, so
 * RunConfig reads and writes the runconfig store in inner_preferences.xml.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.iflytek.inputmethod.FlyIME;
import com.iflytek.inputmethod.FlyIMETest;

import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.engine.PlainSmartDecode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Custom phrases: the status follows the phrase plugin; a group's phrases reach the decoder and
 * leave it again; the running IME loads the stored phrases and shows the menu item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomPhraseManagerTest {

    @Before
    public void openSettings() {
        Map<String, String> stores = new LinkedHashMap<>();
        stores.put("runconfig", "inner_preferences.xml");
        ImeInitializer.init(RuntimeEnvironment.getApplication(), stores,
                new FlyImeConfigImport(RuntimeEnvironment.getApplication()));
    }

    /**
     * The proxy answers only getCompatPluginData for this one plugin ID, returning a summary with
     * the given enable state; any other method returns null.
     */
    private static IPluginWrapper pluginInState(int state) {
        PluginSummary summary = new PluginSummary();
        summary.mPluginEnableState = state;
        return (IPluginWrapper) java.lang.reflect.Proxy.newProxyInstance(IPluginWrapper.class.getClassLoader(),
                new Class<?>[]{IPluginWrapper.class},
                (proxy, method, args) -> method.getName().equals("getCompatPluginData")
                        && "7409B1E8-E141-D99B-F6E9-B155506E2D20".equals(args[0]) ? summary : null);
    }

    /**
     * Resets the stored status to 0 first, so every call starts from the same point. It then
     * builds a manager around the fake plugin and returns the status the manager derived.
     */
    private static int statusFor(int pluginState) {
        RunConfig.setCustomPhraseStatus(0);
        CustomPhraseManager manager = new CustomPhraseManager(RuntimeEnvironment.getApplication(), null,
                new CustomPhraseCallBackImpl(new PlainSmartDecode(), pluginInState(pluginState)));
        manager.initCustomPhraseStatus();
        return manager.getCustomPhraseStatus();
    }

    @Test
    public void statusFollowsThePluginState() {
        // Plugin states 2, 1 and 0 map to statuses 1, 2 and 3, and the first call also clears the
        // first-install flag.
        assertEquals(1, statusFor(2));
        assertFalse(RunConfig.isCustomPhraseFirstInstall());
        assertEquals(2, statusFor(1));
        assertEquals(3, statusFor(0));
    }

    /**
     * Resets the decoder, feeds each character as a key code and returns the top candidate. When
     * no phrase matches, the typed letters themselves come first, as the checks on dz and qm show.
     */
    private static String firstCandidate(SmartDecode decode, String typed) {
        decode.reset();
        for (char c : typed.toCharArray()) {
            decode.inputKeyCode(c);
        }
        return decode.getSmartDecodeResult().getCandidateWord(0).getWord();
    }

    @Test
    public void groupPhrasesReachTheDecoderAndLeaveIt() {
        SmartDecode decode = new PlainSmartDecode();
        CustomPhraseManager manager = new CustomPhraseManager(RuntimeEnvironment.getApplication(), null,
                new CustomPhraseCallBackImpl(decode, pluginInState(2)));
        CustomPhraseGroupData group = new CustomPhraseGroupData();
        group.mGroupName = "home";
        group.mPhrases.add(new CustomPhraseGroupData.Phrase("dz", "No. 1 Main Street", 1));
        ICustomPhraseDataManager data = manager.getCustomPhraseDataManager();
        // updataCustomPhrase pushes the group's phrases into the decoder given to the callback, so
        // typing dz now puts the phrase first.
        data.updataCustomPhrase(Collections.singletonList(group));
        assertEquals("No. 1 Main Street", firstCandidate(decode, "dz"));

        // deleteAllData clears both the decoder's phrases and the stored groups.
        manager.deleteAllData();
        assertEquals("dz", firstCandidate(decode, "dz"));
        assertEquals(0, data.getCustomPhraseGroupDataList().size());
    }

    /** The phrase plugin as the plugin processor finds it at start: its package, saved enabled. */
    private static void phrasePluginOn(Application app) throws Exception {
        // Writes a zip holding only the config entry the package reader looks for, with the
        // plugin's ID and name. The plugin read back is then saved enabled with state 2, the state
        // that statusFor maps to status 1.
        File file = new File(app.getFilesDir(), "phrase.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(PluginPackageReader.CONFIG_ENTRY));
            zip.write("[PLUGIN]\nID=7409B1E8-E141-D99B-F6E9-B155506E2D20\nNAME=Phrases\n".getBytes(StandardCharsets.UTF_8));
        }
        PluginData plugin = new PluginPackageReader().getPluginDataFromFile(file.getPath());
        plugin.setState(2);
        plugin.setEnable(true);
        new DataCacheFactory(app).getDataCache(PluginDataCache.class).savePlugin(plugin);
    }

    @Test
    public void storedGroupIsOfferedByTheRestartedServiceAndItsMenuItemShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlyIMETest.openConfig();
        RunConfig.setCustomPhraseStatus(0);
        phrasePluginOn(app);
        CustomPhraseGroupData group = new CustomPhraseGroupData();
        group.mGroupName = "work";
        group.mPhrases.add(new CustomPhraseGroupData.Phrase("qm", "Quarterly meeting at 10", 1));
        // Stored through a manager with no callback, so until the service starts the group is only
        // in the data store.
        new CustomPhraseManager(app, null, null).getCustomPhraseDataManager().updataCustomPhrase(Collections.singletonList(group));

        // the service starts: the stored phrases reach its decoder once the plugins are read
        FlyIME ime = Robolectric.buildService(FlyIME.class).create().get();
        SmartDecode decode = ReflectionHelpers.getField(ime, "smartDecode");
        // The phrases arrive only after the plugins are read in the background, so this polls up
        // to 500 times at 10 ms. If the phrase never shows up, the assert after the loop fails.
        for (int i = 0; i < 500 && !"Quarterly meeting at 10".equals(firstCandidate(decode, "qm")); i++) {
            Thread.sleep(10);
        }
        assertEquals("Quarterly meeting at 10", firstCandidate(decode, "qm"));

        // the phrase plugin is on: the menu shows item 1062
        MenuDataLoader menu = (MenuDataLoader) ((ImeContext) ReflectionHelpers.getField(ime, "imeContext")).getMenuDataProvider();
        AtomicReference<List<MenuItem>> items = new AtomicReference<>();
        menu.loadMenus(1, (type, success, page) -> items.set(page.getItems()));
        for (int i = 0; i < 500 && items.get() == null; i++) {
            Thread.sleep(10);
            // Idling the main looper lets the loader deliver its result to the callback.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(items.get().stream().anyMatch(item -> item.getId() == 1062));

        // deleting the group takes its phrase out of the decoder
        menu.service.customPhraseManager.deleteAllData();
        assertEquals("qm", firstCandidate(decode, "qm"));
    }
}
