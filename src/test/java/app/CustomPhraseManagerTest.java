package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.iflytek.inputmethod.depend.config.FlyImeConfigImport;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.engine.PlainSmartDecode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Custom phrases: the status follows the phrase plugin; a group's phrases reach the decoder and
 * leave it again.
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

    private static IPluginWrapper pluginInState(int state) {
        PluginSummary summary = new PluginSummary();
        summary.mPluginEnableState = state;
        return (IPluginWrapper) java.lang.reflect.Proxy.newProxyInstance(IPluginWrapper.class.getClassLoader(),
                new Class<?>[]{IPluginWrapper.class},
                (proxy, method, args) -> method.getName().equals("getCompatPluginData")
                        && "7409B1E8-E141-D99B-F6E9-B155506E2D20".equals(args[0]) ? summary : null);
    }

    private static int statusFor(int pluginState) {
        RunConfig.setCustomPhraseStatus(0);
        CustomPhraseManager manager = new CustomPhraseManager(RuntimeEnvironment.getApplication(), null,
                new CustomPhraseCallBackImpl(new PlainSmartDecode(), pluginInState(pluginState)));
        manager.initCustomPhraseStatus();
        return manager.getCustomPhraseStatus();
    }

    @Test
    public void statusFollowsThePluginState() {
        assertEquals(1, statusFor(2));
        assertFalse(RunConfig.isCustomPhraseFirstInstall());
        assertEquals(2, statusFor(1));
        assertEquals(3, statusFor(0));
    }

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
        data.updataCustomPhrase(Collections.singletonList(group));
        assertEquals("No. 1 Main Street", firstCandidate(decode, "dz"));

        manager.deleteAllData();
        assertEquals("dz", firstCandidate(decode, "dz"));
        assertEquals(0, data.getCustomPhraseGroupDataList().size());
    }
}
