package com.iflytek.inputmethod.depend.config.settings;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.util.HashMap;
import java.util.Map;

/**
 * Defaults of the input assistant's settings ("assist_setting" store), registered by
 * FlyImeConfigImport: no background cloud requests, no notice, no badge, and the OEM prompt shown.
 */
public class AssistSettingsInitDefault {

    public static void initDefaultSetting(ConfigDataInitDefault configDataImport) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(AssistSettings.KEY_BLC_BACKGROUND, false);
        data.put(AssistSettings.KEY_NOTICE_STATE, 0);
        data.put(AssistSettings.KEY_NOTIFY_BADGE_NUMBER, 0);
        data.put(RunConfigConstants.OEM_IS_NOT_SHOW_PROMPT, false);
        configDataImport.addMapDefault("assist_setting", data);
    }
}
