package com.iflytek.inputmethod.depend.config.settings;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.util.HashMap;
import java.util.Map;

/**
 * Defaults of the run state ("runconfig" store), registered by FlyImeConfigImport. Keys not
 * listed read false, 0 or null.
 */
public class RunConfigInitDefault {

    public static void initDefaultSetting(ConfigDataInitDefault configDataImport) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(SettingsConstants.KEY_IS_FIRST_CUSTOM_CAND_NOTICE, true);
        data.put(RunConfigConstants.IS_FIRST_KEY_VIBRATE, true);
        data.put(RunConfigConstants.IS_CUSTOMPHRASE_FIRST_INSTALL, true);
        // -1: no speech language chosen yet.
        data.put(RunConfigConstants.KEY_LAST_LANGUAGE_SPEECH_TEANSLATE, -1);
        data.put(RunConfigConstants.KEY_LAST_LANGUAGE_SPEECH_DIALECTS, -1);
        // Key sound volumes start at half.
        data.put(RunConfigConstants.DEFAULT_SKIN_VOLUME, 0.5f);
        data.put(RunConfigConstants.MUSIC_KEYBOARD_VOLUME, 0.5f);
        data.put(RunConfigConstants.MUSIC_SKIN_VOLUME, 0.5f);
        configDataImport.addMapDefault("runconfig", data);
    }
}
