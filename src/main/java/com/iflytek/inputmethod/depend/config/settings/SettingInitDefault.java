package com.iflytek.inputmethod.depend.config.settings;

import android.content.Context;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Defaults of the user settings ("setting" store), registered by FlyImeConfigImport. Settings
 * not listed read false, 0 or null.
 */
public class SettingInitDefault {

    public static void initDefaultSetting(ConfigDataInitDefault configDataImport, Context context) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(SettingsConstants.CLIPBOARD_ENABLE, true);
        data.put(SettingsConstants.KEY_CLIPBOARD_FILTER_SWITCH, true);
        data.put(SettingsConstants.KEY_CLIPBOARD_CANDIDATE_SWITCH, true);
        // -1: the user has not chosen space-key speech yet.
        data.put(SettingsConstants.KEY_SPACE_SPEECH_MODE, -1);
        // -2 (pinyin) and -1 (handwriting): no user choice, the cloud switch decides.
        data.put(SettingsConstants.PINYIN_CLOUD_KEY, -2);
        data.put(SettingsConstants.HANDWRITE_CLOUD_KEY, SettingsConstants.IGNORE_BLC);
        data.put(SettingsConstants.KEY_NEED_SHOW_FLOAT_KEYBOARD_HINT, true);
        data.put(SettingsConstants.SPACE_SELECT_CANDIDATE_ENABLE_KEY, true);
        data.put(SettingsConstants.AUTO_ADD_SPACE_ENABLE_KEY, true);
        data.put(SettingsConstants.KEY_TEXT_TRANSLATE_ENABLED, true);
        data.put(Settings.KEY_NOTICE_AD_RED_PACKET_ENABLE, true);
        // Traditional characters start on where the system writes them (Taiwan, Hong Kong, Macau).
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale.getCountry();
        data.put(SettingsConstants.TRADITIONAL_CHINESE_KEY, "zh".equals(locale.getLanguage())
                && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)));
        configDataImport.addMapDefault("setting", data);
    }
}
