/*
 * Reads and writes the user's settings one key at a time through ImeInitializer, passing ALIAS on
 * every call so each value lands in the "setting" store that SettingInitDefault fills with
 * defaults. The class keeps no state of its own: every getter asks the store again. A key is read
 * and written with the same value type, for example getInt with setConfig, getFloat with setFloat,
 * and getLong with setLong. registerDataListener lets other code hear of changes to chosen keys in
 * the same store.
 */
package com.iflytek.inputmethod.depend.config.settings;

import app.ImeInitializer;

import java.util.List;

/**
 * The user's settings, kept in the "setting" store under the keys of SettingsConstants (defaults
 * from SettingInitDefault). Read and written by the keyboard, clipboard, speech and float code.
 */
public class Settings extends SettingsConstants {
    /**
     * Must equal the store name SettingInitDefault hands to addMapDefault, which is "setting"; the
     * getters below see those defaults only under a store of this name.
     */
    private static final String ALIAS = "setting";
    /**
     * Keys of settings that SettingsConstants does not name.
     */
    static final String KEY_NIGHT_MODE_ENABLE = "setting_night_mode_enable";
    /**
     * Package-private so that SettingInitDefault, in this package, can give it the default true;
     * isNoticeAdRedPacketEnable therefore reads true until the stored value changes.
     */
    static final String KEY_NOTICE_AD_RED_PACKET_ENABLE = "setting_notice_ad_red_packet_enable";

    /**
     * Calls the listener when one of the keys changes in this store.
     */
    public static void registerDataListener(List<String> keys, OnOutConfigListener listener) {
        // The listener is registered under ALIAS, so the keys it watches are keys of this store;
        // keys of the "runconfig" store belong to another alias.
        ImeInitializer.registerListener(ALIAS, keys, listener);
    }

    public static boolean isClipboardEnable() {
        // Reads true on a fresh store, from the CLIPBOARD_ENABLE default in SettingInitDefault;
        // the filter and candidate switches below start true the same way.
        return ImeInitializer.getBoolean(ALIAS, CLIPBOARD_ENABLE);
    }

    public static void setClipboardEnable(boolean enable) {
        ImeInitializer.setBoolean(ALIAS, CLIPBOARD_ENABLE, enable);
    }

    public static boolean isClipBoardFilterSettingOpen() {
        return ImeInitializer.getBoolean(ALIAS, KEY_CLIPBOARD_FILTER_SWITCH);
    }

    public static void setClipBoardFilterSettingOpen(boolean open) {
        ImeInitializer.setBoolean(ALIAS, KEY_CLIPBOARD_FILTER_SWITCH, open);
    }

    public static boolean isClipBoardCandidateShow() {
        return ImeInitializer.getBoolean(ALIAS, KEY_CLIPBOARD_CANDIDATE_SWITCH);
    }

    public static void setClipBoardCandidateShow(boolean show) {
        ImeInitializer.setBoolean(ALIAS, KEY_CLIPBOARD_CANDIDATE_SWITCH, show);
    }

    /**
     * KEY_NIGHT_MODE_ENABLE has no entry in SettingInitDefault, so this reads false until
     * setNightModeEnable(true) stores a value.
     */
    public static boolean isNightModeEnable() {
        return ImeInitializer.getBoolean(ALIAS, KEY_NIGHT_MODE_ENABLE);
    }

    public static void setNightModeEnable(boolean enable) {
        ImeInitializer.setBoolean(ALIAS, KEY_NIGHT_MODE_ENABLE, enable);
    }

    public static boolean isNoticeAdRedPacketEnable() {
        return ImeInitializer.getBoolean(ALIAS, KEY_NOTICE_AD_RED_PACKET_ENABLE);
    }

    public static boolean isTraditionalChinese() {
        // With no stored value, the default is fixed from the system locale when defaults are
        // registered: zh_TW, zh_HK or zh_MO gives true, while zh_CN or en_US gives false.
        return ImeInitializer.getBoolean(ALIAS, TRADITIONAL_CHINESE_KEY);
    }

    public static void setTraditionalChinese(boolean enable) {
        ImeInitializer.setBoolean(ALIAS, TRADITIONAL_CHINESE_KEY, enable);
    }

    public static boolean isTextTranslateOn() {
        // KEY_TEXT_TRANSLATE_ON and KEY_TEXT_TRANSLATE_ENABLED are separate keys, and only the
        // latter has a default (true); on a fresh store isTextTranslateEnabled is true while
        // isTextTranslateOn is false.
        return ImeInitializer.getBoolean(ALIAS, KEY_TEXT_TRANSLATE_ON);
    }

    public static boolean isTextTranslateEnabled() {
        return ImeInitializer.getBoolean(ALIAS, KEY_TEXT_TRANSLATE_ENABLED);
    }

    public static void setTranslateMode(int mode) {
        // Written with the general setConfig rather than a typed setter, so the int goes into the
        // store as given.
        ImeInitializer.setConfig(ALIAS, KEY_TEXT_TRANSLATE_MODE, mode);
    }

    public static int getFaceTranslateStatus() {
        return ImeInitializer.getInt(ALIAS, TRANSLATE_STATUS);
    }

    public static int getOcrStatus() {
        return ImeInitializer.getInt(ALIAS, OCR_STATUS);
    }

    public static boolean isSpeechKeyboardMode() {
        return ImeInitializer.getBoolean(ALIAS, KEY_SPEECH_KEYBOARD_MODE);
    }

    public static void setSpeechKeyboardMode(boolean on) {
        ImeInitializer.setBoolean(ALIAS, KEY_SPEECH_KEYBOARD_MODE, on);
    }

    public static void setSpeechIntensiveShow(boolean show) {
        ImeInitializer.setBoolean(ALIAS, KEY_SPEECH_INTENSIVE_SHOW, show);
    }

    public static boolean isSpeechDoutuModeOpen() {
        return ImeInitializer.getBoolean(ALIAS, KEY_SPEECH_DOUTU_MODE_OPEN);
    }

    public static void setSpeechDoutuModeOpen(boolean open) {
        ImeInitializer.setBoolean(ALIAS, KEY_SPEECH_DOUTU_MODE_OPEN, open);
    }

    public static int getSpeechDoutuCount() {
        return ImeInitializer.getInt(ALIAS, KEY_SPEECH_DOUTU_COUNT);
    }

    public static void setSpeechDoutCount(int count) {
        // Writes the same key that getSpeechDoutuCount reads, so a count stored here comes back
        // through getInt.
        ImeInitializer.setConfig(ALIAS, KEY_SPEECH_DOUTU_COUNT, count);
    }

    /**
     * -1 while the user has not chosen; 1 for space-key speech on, 0 for off.
     */
    public static int getSpaceSpeechMode() {
        return ImeInitializer.getInt(ALIAS, KEY_SPACE_SPEECH_MODE);
    }

    public static void setSpaceSpeechMode(int mode) {
        ImeInitializer.setConfig(ALIAS, KEY_SPACE_SPEECH_MODE, mode);
    }

    public static boolean getSpaceSpeechAutoSend() {
        return ImeInitializer.getBoolean(ALIAS, KEY_SPACE_SPEECH_AUTO_SEND);
    }

    public static int getInputDisplayStyle() {
        return ImeInitializer.getInt(ALIAS, KEY_INPUT_DISPLAY_STYLE_KEY);
    }

    public static void setInputDisplayStyle(int style) {
        ImeInitializer.setConfig(ALIAS, KEY_INPUT_DISPLAY_STYLE_KEY, style);
    }

    public static int getKeyCapitalType() {
        return ImeInitializer.getInt(ALIAS, KEY_CAPITAL_KEY);
    }

    public static void setKeyCapitalType(int type) {
        ImeInitializer.setConfig(ALIAS, KEY_CAPITAL_KEY, type);
    }

    public static String getCurrentEnabledFontId() {
        return ImeInitializer.getConfigString(ALIAS, KEY_CURRENT_ENABLED_FONT_ID);
    }

    public static boolean isAssociativeWordUnfoldEnable() {
        return ImeInitializer.getBoolean(ALIAS, ASSOCIATIVE_WORD_OPEN_UP_KEY_SETING);
    }

    public static void setAssociativeWordUnfoldEnable(boolean enable) {
        ImeInitializer.setBoolean(ALIAS, ASSOCIATIVE_WORD_OPEN_UP_KEY_SETING, enable);
    }

    public static boolean isAutoAddSpaceEnable() {
        return ImeInitializer.getBoolean(ALIAS, AUTO_ADD_SPACE_ENABLE_KEY);
    }

    public static boolean isSpaceSelectPredictEnable() {
        return ImeInitializer.getBoolean(ALIAS, SPACE_SELECT_CANDIDATE_ENABLE_KEY);
    }

    /**
     * -2 while the user has not chosen (the cloud switch then decides).
     */
    public static int getPinyinCloudSetting() {
        return ImeInitializer.getInt(ALIAS, PINYIN_CLOUD_KEY);
    }

    public static int getHcrCloudSetting() {
        // Reads SettingsConstants.IGNORE_BLC by default, which SettingInitDefault marks as "no
        // user choice" for handwriting, while pinyin's "no choice" value is -2.
        return ImeInitializer.getInt(ALIAS, HANDWRITE_CLOUD_KEY);
    }

    public static int getHcrKeyboardSetting() {
        return ImeInitializer.getInt(ALIAS, HANDWRITE_SETTING_KEY);
    }

    public static int getHcrFloatKeyboardSetting() {
        return ImeInitializer.getInt(ALIAS, FLOAT_HANDWRITE_SETTING_KEY);
    }

    public static boolean isMagicKeyboardOn() {
        return ImeInitializer.getBoolean(ALIAS, KEY_MAGIC_KEYBOARD_ON);
    }

    public static boolean isNeedShowFloatKeyboardHint() {
        return ImeInitializer.getBoolean(ALIAS, KEY_NEED_SHOW_FLOAT_KEYBOARD_HINT);
    }

    public static void setNeedShowFloatKeyboardHint(boolean show) {
        ImeInitializer.setBoolean(ALIAS, KEY_NEED_SHOW_FLOAT_KEYBOARD_HINT, show);
    }

    public static float getLandFloatKeyboardWidth() {
        // The width ratios have no entry in SettingInitDefault, so they read 0 until a setter
        // stores one; a caller that scales by this value must handle 0.
        return ImeInitializer.getFloat(ALIAS, KEY_LAND_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY);
    }

    public static void setLandFloatKeyboardWidth(float ratio) {
        ImeInitializer.setFloat(ALIAS, KEY_LAND_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY, ratio);
    }

    public static float getPortFloatKeyboardWidth() {
        return ImeInitializer.getFloat(ALIAS, KEY_PORT_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY);
    }

    public static void setPortFloatKeyboardWidth(float ratio) {
        ImeInitializer.setFloat(ALIAS, KEY_PORT_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY, ratio);
    }

    /**
     * The landscape keyboard height ratio, of the float keyboard when {@code isFloat}.
     */
    public static float getLandKeyboardHeight(boolean isFloat) {
        // isFloat picks one of two keys, and the setter below picks from the same pair, so a ratio
        // saved for the float keyboard is never read back for the docked one.
        return ImeInitializer.getFloat(ALIAS, isFloat ? KEY_LAND_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY
                : KEY_LAND_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY);
    }

    public static void setLandKeyboardHeight(float ratio, boolean isFloat) {
        ImeInitializer.setFloat(ALIAS, isFloat ? KEY_LAND_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY
                : KEY_LAND_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY, ratio);
    }

    /**
     * The portrait keyboard height ratio, of the float keyboard when {@code isFloat}.
     */
    public static float getPortKeyboardHeight(boolean isFloat) {
        // The docked portrait key is KEY_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY, not a PORT-named key;
        // setPortKeyboardHeight(r, false) writes that same key.
        return ImeInitializer.getFloat(ALIAS, isFloat ? KEY_PORT_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY
                : KEY_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY);
    }

    public static void setPortKeyboardHeight(float ratio, boolean isFloat) {
        ImeInitializer.setFloat(ALIAS, isFloat ? KEY_PORT_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY
                : KEY_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY, ratio);
    }

    public static long getGameDictLastTryTime() {
        // getLong and setLong are paired, so the time is read with the same long type it was
        // stored with.
        return ImeInitializer.getLong(ALIAS, KEY_GAME_DICT_LAST_TRY_TIME);
    }

    public static void setGameDictLastTryTime(long time) {
        ImeInitializer.setLong(ALIAS, KEY_GAME_DICT_LAST_TRY_TIME, time);
    }
}
