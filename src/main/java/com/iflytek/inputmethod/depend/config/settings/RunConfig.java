/*
 * Keeps the app's run state in one flat key space under a single store alias. Each method is a
 * one-line pass-through to ImeInitializer that pairs ALIAS with a key and reads or writes one
 * typed value. Keys come from three places: the constants inherited from RunConfigConstants (used
 * unqualified), the package-private constants declared here, and SettingsConstants for the custom
 * candidate entries. The class keeps no copy of any value, so each getter calls ImeInitializer
 * again. Ints are written with setConfig and read with getInt; booleans, longs, floats and strings
 * each use their own typed pair.
 */
package com.iflytek.inputmethod.depend.config.settings;

import app.ImeInitializer;

/**
 * The app's run state (guides shown, counters, last times, volumes, per-feature status), kept in
 * the "runconfig" store under the keys of RunConfigConstants (defaults from RunConfigInitDefault).
 * The custom candidate keys are named in SettingsConstants but live here, their only store.
 */
public class RunConfig extends RunConfigConstants {
    /**
     * Every accessor passes this alias, so all keys here share one namespace; renaming it would
     * point every read at a different store and leave values written under the old name unread.
     */
    private static final String ALIAS = "runconfig";
    /**
     * Keys of run state that RunConfigConstants does not name.
     */
    static final String KEY_MAGIC_KEYBOARD_SHOWING = "magic_keyboard_showing";
    /**
     * These three speech ad keys belong together: the message id of the ad in play, plus separate
     * show counters for the panel ad and the side ad.
     */
    static final String KEY_SPEECH_AD_MSG_ID = "speech_ad_msg_id";
    static final String KEY_SPEECH_PANEL_AD_SHOW_TIMES = "speech_panel_ad_show_times";
    static final String KEY_SPEECH_PANEL_SIDE_AD_SHOW_TIMES = "speech_panel_side_ad_show_times";
    static final String KEY_CLIPBOARD_STATUS = "clipboard_status";
    static final String KEY_CLIPBOARD_FIRST_SHOW = "is_clipboard_first_show";
    static final String KEY_CLIPBOARD_GUIDE_SHOW = "is_clipboard_guide_show";
    static final String KEY_CLIPBOARD_SUPERSCRIPT_SHOW = "is_clipboard_superscript_show";
    static final String KEY_GAME_KEYBOARD_GUIDE_SHOW = "is_game_keyboard_guide_show";
    /**
     * Landscape and portrait are stored under separate keys, so forcing normal mode in one
     * orientation leaves the other unchanged.
     */
    static final String KEY_ONEPLUS_FLOAT_FORCE_NORMAL_LAND = "oneplus_float_force_show_normal_mode_land";
    static final String KEY_ONEPLUS_FLOAT_FORCE_NORMAL_PORT = "oneplus_float_force_show_normal_mode_port";
    /**
     * Only a prefix; the plugin id is appended per call, so each plugin gets its own boolean under
     * this store.
     */
    static final String KEY_PLUGIN_ENABLE_PREFIX = "plugin_enable_";

    /**
     * Only a null result from the store is replaced by defaultValue; any other stored value,
     * including a blank one, comes back as stored.
     */
    public static String getString(String key, String defaultValue) {
        String value = ImeInitializer.getConfigString(ALIAS, key);
        return value != null ? value : defaultValue;
    }

    /**
     * Generic writer for any string key, pairing with getString above; no default is applied on
     * the way in.
     */
    public static void setString(String key, String value) {
        ImeInitializer.setConfigString(ALIAS, key, value);
    }

    /**
     * This class only reads the magic keyboard flag; no setter for it is declared here.
     */
    public static boolean isMagicKeyboardShowing() {
        return ImeInitializer.getBoolean(ALIAS, KEY_MAGIC_KEYBOARD_SHOWING);
    }

    /**
     * The layout id and the skin type below are read-only here; their keys are inherited from
     * RunConfigConstants.
     */
    public static int getLayoutID() {
        return ImeInitializer.getInt(ALIAS, CURRENT_LAYOUT_ID);
    }

    public static int getCurrentSkinType() {
        return ImeInitializer.getInt(ALIAS, CURRENT_SKIN_TYPE);
    }

    public static boolean isDefaultSkinEnabled() {
        return ImeInitializer.getBoolean(ALIAS, KEY_DEFAULT_SKIN_ENABLE);
    }

    public static void setDefaultSkinEnable(boolean enable) {
        ImeInitializer.setBoolean(ALIAS, KEY_DEFAULT_SKIN_ENABLE, enable);
    }

    /**
     * The music type is an int written with setConfig, so it must keep being read with getInt to
     * match its setter.
     */
    public static int getCurrentMusicType() {
        return ImeInitializer.getInt(ALIAS, CURRENT_MUSIC_TYPE);
    }

    public static void setCurrentMusicType(int type) {
        ImeInitializer.setConfig(ALIAS, CURRENT_MUSIC_TYPE, type);
    }

    public static boolean getMusicSkinEnabled() {
        return ImeInitializer.getBoolean(ALIAS, MUSIC_SKIN_ENABLED);
    }

    /**
     * The no-music-skin effect is only written here; no getter for it is declared in this class.
     */
    public static void setNoMusicSkinEffect(int effect) {
        ImeInitializer.setConfig(ALIAS, NO_MUSIC_SKIN_EFFECT, effect);
    }

    /**
     * The three volumes below are floats with their own keys for the music keyboard, the music
     * skin and the default skin; no range is enforced here, so callers must pass what the sound
     * code expects.
     */
    public static float getMusicKeyboardVolume() {
        return ImeInitializer.getFloat(ALIAS, MUSIC_KEYBOARD_VOLUME);
    }

    public static void setMusicKeyboardVolume(float volume) {
        ImeInitializer.setFloat(ALIAS, MUSIC_KEYBOARD_VOLUME, volume);
    }

    public static float getMusicSkinVolume() {
        return ImeInitializer.getFloat(ALIAS, MUSIC_SKIN_VOLUME);
    }

    public static void setMusicSkinVolume(float volume) {
        ImeInitializer.setFloat(ALIAS, MUSIC_SKIN_VOLUME, volume);
    }

    public static float getDefaultSkinVolume() {
        return ImeInitializer.getFloat(ALIAS, DEFAULT_SKIN_VOLUME);
    }

    public static void setDefaultSkinVolume(float volume) {
        ImeInitializer.setFloat(ALIAS, DEFAULT_SKIN_VOLUME, volume);
    }

    /**
     * The ad message id and the two show counters below are plain ints; this class does no
     * incrementing, so a caller reads a counter, computes the new value and writes it back.
     */
    public static int getSpeechAdMsgID() {
        return ImeInitializer.getInt(ALIAS, KEY_SPEECH_AD_MSG_ID);
    }

    public static void setSpeechAdMsgID(int msgId) {
        ImeInitializer.setConfig(ALIAS, KEY_SPEECH_AD_MSG_ID, msgId);
    }

    public static int getSpeechPanelAdShowTimes() {
        return ImeInitializer.getInt(ALIAS, KEY_SPEECH_PANEL_AD_SHOW_TIMES);
    }

    public static void setSpeechPanelAdShowTimes(int times) {
        ImeInitializer.setConfig(ALIAS, KEY_SPEECH_PANEL_AD_SHOW_TIMES, times);
    }

    public static int getSpeechPanelSideAdShowTimes() {
        return ImeInitializer.getInt(ALIAS, KEY_SPEECH_PANEL_SIDE_AD_SHOW_TIMES);
    }

    public static void setSpeechPanelSideAdShowTimes(int times) {
        ImeInitializer.setConfig(ALIAS, KEY_SPEECH_PANEL_SIDE_AD_SHOW_TIMES, times);
    }

    /**
     * The last show times of the speech ad and the side speech ad are stored as longs in whatever
     * unit the caller uses; nothing here converts them.
     */
    public static long getLastYuyinAdShowTime() {
        return ImeInitializer.getLong(ALIAS, KEY_LAST_SHOW_YUYIN_AD_TIME);
    }

    public static void setLastYuyinAdShowTime(long time) {
        ImeInitializer.setLong(ALIAS, KEY_LAST_SHOW_YUYIN_AD_TIME, time);
    }

    public static long getLastYuyinSideAdShowTime() {
        return ImeInitializer.getLong(ALIAS, KEY_LAST_SHOW_SIDE_YUYIN_AD_TIME);
    }

    public static void setLastYuyinSideAdShowTime(long time) {
        ImeInitializer.setLong(ALIAS, KEY_LAST_SHOW_SIDE_YUYIN_AD_TIME, time);
    }

    /**
     * Read-only here; no setter for the voice lab flag is declared in this class.
     */
    public static boolean isVoiceLabViewClosed() {
        return ImeInitializer.getBoolean(ALIAS, KEY_VOICE_LAB_VIEW_CLOSED);
    }

    public static boolean isBiuBiuFastClickTipsShow() {
        return ImeInitializer.getBoolean(ALIAS, IS_BIUBIU_SHOW_FAST_CLICK_TIPS);
    }

    public static void setIsBiuBiuFastClickTipsShow(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, IS_BIUBIU_SHOW_FAST_CLICK_TIPS, shown);
    }

    public static boolean isBiuBiuGuideShow() {
        return ImeInitializer.getBoolean(ALIAS, IS_BIUBIU_GUIDE_SHOW);
    }

    public static void setIsBiuBiuGuideShow(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, IS_BIUBIU_GUIDE_SHOW, shown);
    }

    /**
     * The two superscript flags below are only written here; their readers are not in this class.
     */
    public static void setIsBiuBiuSuperscriptShow(boolean show) {
        ImeInitializer.setBoolean(ALIAS, IS_BIUBIU_SUPERSCRIPT_SHOW, show);
    }

    public static void setIsChatBgSuperscriptShow(boolean show) {
        ImeInitializer.setBoolean(ALIAS, CHAT_BG_SHOW_SUPERSCRIPT, show);
    }

    /**
     * The key names come from SettingsConstants, but the ALIAS passed is this class's, so these
     * values are stored under the runconfig alias.
     */
    public static String getCustomNoticeContentString() {
        return ImeInitializer.getConfigString(ALIAS, SettingsConstants.KEY_CUSTOM_CAND_NOTICE_CONTENT);
    }

    public static void setCustomNoticeContentString(String content) {
        ImeInitializer.setConfigString(ALIAS, SettingsConstants.KEY_CUSTOM_CAND_NOTICE_CONTENT, content);
    }

    /**
     * The last and current custom candidate notice ids use separate keys; only the last one has a
     * setter here.
     */
    public static int getLastCustomCandNoticeID() {
        return ImeInitializer.getInt(ALIAS, LAST_CUSTOM_CAND_NOTICE_ID);
    }

    public static void setLastCustomCandNoticeID(int id) {
        ImeInitializer.setConfig(ALIAS, LAST_CUSTOM_CAND_NOTICE_ID, id);
    }

    public static int getCurrentCustomCandNoticeID() {
        return ImeInitializer.getInt(ALIAS, CURRENT_CUSTOM_CAND_NOTICE_ID);
    }

    public static boolean isFirstCustomCandNotice() {
        return ImeInitializer.getBoolean(ALIAS, SettingsConstants.KEY_IS_FIRST_CUSTOM_CAND_NOTICE);
    }

    public static void setIsFirstCustomCandNotice(boolean first) {
        ImeInitializer.setBoolean(ALIAS, SettingsConstants.KEY_IS_FIRST_CUSTOM_CAND_NOTICE, first);
    }

    public static boolean isCustomCandEdit() {
        return ImeInitializer.getBoolean(ALIAS, SettingsConstants.KEY_IS_CUSTOM_CAND_EDIT);
    }

    public static void setIsCustomCandEdit(boolean edit) {
        ImeInitializer.setBoolean(ALIAS, SettingsConstants.KEY_IS_CUSTOM_CAND_EDIT, edit);
    }

    public static void setIsCustomCandDeleteGuideShow(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, SettingsConstants.KEY_CUSTOM_CAND_DELETE_GUIDE_SHOW, shown);
    }

    /**
     * -1 while no translate language was chosen.
     */
    public static int getLastSpeechLanguageTranslate() {
        return ImeInitializer.getInt(ALIAS, KEY_LAST_LANGUAGE_SPEECH_TEANSLATE);
    }

    public static void setLastSpeechLanguageTranslate(int which) {
        ImeInitializer.setConfig(ALIAS, KEY_LAST_LANGUAGE_SPEECH_TEANSLATE, which);
    }

    /**
     * -1 while no dialect was chosen.
     */
    public static int getLastSpeechLanguageDialects() {
        return ImeInitializer.getInt(ALIAS, KEY_LAST_LANGUAGE_SPEECH_DIALECTS);
    }

    public static void setLastSpeechLanguageDialects(int which) {
        ImeInitializer.setConfig(ALIAS, KEY_LAST_LANGUAGE_SPEECH_DIALECTS, which);
    }

    /**
     * Stores the number of translate languages, as seen by the speech panel when {@code forPanel}.
     */
    public static void setLastSpeechLanguageTranslateCount(int count, boolean forPanel) {
        // forPanel chooses between two distinct keys. For example,
        // setLastSpeechLanguageTranslateCount(5, true) writes 5 under the FOR_PANEL key and leaves
        // the general count as it was.
        ImeInitializer.setConfig(ALIAS, forPanel ? KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT_FOR_PANEL
                : KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT, count);
    }

    /**
     * Stores the number of dialects, as seen by the speech panel when {@code forPanel}.
     */
    public static void setLastSpeechLanguageDialectsCount(int count, boolean forPanel) {
        // Same split as for translate languages: the panel's dialect count and the general dialect
        // count never overwrite each other.
        ImeInitializer.setConfig(ALIAS, forPanel ? KEY_LAST_LANGUAGE_SPEECH_DIALECTS_COUNT_FOR_PANEL
                : KEY_LAST_LANGUAGE_SPEECH_DIALECTS_COUNT, count);
    }

    /**
     * Only written here; the toast count has no getter in this class.
     */
    public static void setSpeechLanguageToastCount(int count) {
        ImeInitializer.setConfig(ALIAS, LANGUAGE_TOAST_COUNT, count);
    }

    /**
     * A boolean pair; callers read it and then clear it with setFirstKeyVibrate(false).
     */
    public static boolean isFirstKeyVibrate() {
        return ImeInitializer.getBoolean(ALIAS, IS_FIRST_KEY_VIBRATE);
    }

    public static void setFirstKeyVibrate(boolean first) {
        ImeInitializer.setBoolean(ALIAS, IS_FIRST_KEY_VIBRATE, first);
    }

    /**
     * The clipboard status is an int read with getInt and written with setConfig; the values it
     * may take are set by its callers.
     */
    public static int getClipboardStatus() {
        return ImeInitializer.getInt(ALIAS, KEY_CLIPBOARD_STATUS);
    }

    public static void setClipboardStatus(int status) {
        ImeInitializer.setConfig(ALIAS, KEY_CLIPBOARD_STATUS, status);
    }

    public static boolean isClipboardFirstShow() {
        return ImeInitializer.getBoolean(ALIAS, KEY_CLIPBOARD_FIRST_SHOW);
    }

    public static void setIsClipboardFirstShow(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, KEY_CLIPBOARD_FIRST_SHOW, shown);
    }

    public static boolean isClipboardGuideShow() {
        return ImeInitializer.getBoolean(ALIAS, KEY_CLIPBOARD_GUIDE_SHOW);
    }

    public static void setIsClipboardGuideShow(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, KEY_CLIPBOARD_GUIDE_SHOW, shown);
    }

    public static boolean isGameKeyboardGuideShow() {
        return ImeInitializer.getBoolean(ALIAS, KEY_GAME_KEYBOARD_GUIDE_SHOW);
    }

    public static void setIsGameKeyboardGuideShow(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, KEY_GAME_KEYBOARD_GUIDE_SHOW, shown);
    }

    public static void setIsClipboardSuperscriptShow(boolean show) {
        ImeInitializer.setBoolean(ALIAS, KEY_CLIPBOARD_SUPERSCRIPT_SHOW, show);
    }

    public static boolean isShareClicked() {
        return ImeInitializer.getBoolean(ALIAS, USER_CLICK_SHARE_KEY);
    }

    /**
     * This setter and the two after it take no argument and always write true, so nothing in this
     * class clears these click flags again.
     */
    public static void setShareClicked() {
        ImeInitializer.setBoolean(ALIAS, USER_CLICK_SHARE_KEY, true);
    }

    public static void setAppGameClicked() {
        ImeInitializer.setBoolean(ALIAS, USER_CLICK_APP_GAME_KEY, true);
    }

    public static void setAppRecommendClicked() {
        ImeInitializer.setBoolean(ALIAS, USER_CLICK_APP_RECOMMEND_KEY, true);
    }

    public static String getFeedbackFetchId() {
        return ImeInitializer.getConfigString(ALIAS, KEY_FEEDBACK_FETCH_ID);
    }

    public static boolean isHandWritePluginClickShowed() {
        return ImeInitializer.getBoolean(ALIAS, KEY_HANDWRITE_PLUGIN_CLICK_SHOWED);
    }

    /**
     * Whether the logo menu entry of the plugin with this client id was clicked.
     */
    public static boolean isLogoMenuKeyClicked(String clientId) {
        // The key is built by string concatenation: clientId "abc" reads
        // LOGO_MENU_COMMON_CLICK_KEY followed by "abc", and a null clientId becomes the text
        // "null" appended to the prefix.
        return ImeInitializer.getBoolean(ALIAS, LOGO_MENU_COMMON_CLICK_KEY + clientId);
    }

    public static boolean isOnePlusFloatForceShowNormalModeLand() {
        return ImeInitializer.getBoolean(ALIAS, KEY_ONEPLUS_FLOAT_FORCE_NORMAL_LAND);
    }

    public static void setOnePlusFloatForceShowNormalModeLand(boolean force) {
        ImeInitializer.setBoolean(ALIAS, KEY_ONEPLUS_FLOAT_FORCE_NORMAL_LAND, force);
    }

    public static boolean isOnePlusFloatForceShowNormalModePort() {
        return ImeInitializer.getBoolean(ALIAS, KEY_ONEPLUS_FLOAT_FORCE_NORMAL_PORT);
    }

    public static void setOnePlusFloatForceShowNormalModePort(boolean force) {
        ImeInitializer.setBoolean(ALIAS, KEY_ONEPLUS_FLOAT_FORCE_NORMAL_PORT, force);
    }

    public static boolean getPluginEnable(String pluginId) {
        // For example, pluginId "x" reads "plugin_enable_x"; the getter and the setter build the
        // same key, so they always address the same entry.
        return ImeInitializer.getBoolean(ALIAS, KEY_PLUGIN_ENABLE_PREFIX + pluginId);
    }

    public static void setPluginEnable(String pluginId, boolean enable) {
        ImeInitializer.setBoolean(ALIAS, KEY_PLUGIN_ENABLE_PREFIX + pluginId, enable);
    }

    /**
     * Read-only here; this class never writes the login flag.
     */
    public static boolean isUserLogin() {
        return ImeInitializer.getBoolean(ALIAS, USER_LOGIN_KEY);
    }

    public static void setFontShopIconClicked(boolean clicked) {
        ImeInitializer.setBoolean(ALIAS, FONT_SHOP_ICON_CLICKED, clicked);
    }

    /**
     * Always writes true, marking the speech task side view as closed; nothing here sets it back.
     */
    public static void setIsCloseTaskSideView() {
        ImeInitializer.setBoolean(ALIAS, KEY_TASK_SPEECH_SIDE_VIEW, true);
    }

    public static boolean isEditLongpressGuideShown() {
        return ImeInitializer.getBoolean(ALIAS, EDIT_LONGPRESS_GUIDE_SHOWN);
    }

    public static void setExpressionAddLight(boolean light) {
        ImeInitializer.setBoolean(ALIAS, EXPRESSION_ADD_LIGHT, light);
    }

    public static boolean isHandWriteScreenDialogRef() {
        return ImeInitializer.getBoolean(ALIAS, HANDWRITE_SCREEN_DIALOG_KEY);
    }

    public static void setHandWriteScreenDialogRef(boolean shown) {
        ImeInitializer.setBoolean(ALIAS, HANDWRITE_SCREEN_DIALOG_KEY, shown);
    }

    /**
     * Each permission has its own denial counter. This class only stores the count a caller passes
     * and never increments it.
     */
    public static int getRecordPermissionDeniedTimes() {
        return ImeInitializer.getInt(ALIAS, RECORD_PERMISSION_DENIED_TIMES);
    }

    public static void setRecordPermissionDeniedTimes(int times) {
        ImeInitializer.setConfig(ALIAS, RECORD_PERMISSION_DENIED_TIMES, times);
    }

    public static int getExternalStoragePermissionDeniedTimes() {
        return ImeInitializer.getInt(ALIAS, EXTERNAL_STORAGE_PERMISSION_DENIED_TIMES);
    }

    public static void setExternalStoragePermissionDeniedTimes(int times) {
        ImeInitializer.setConfig(ALIAS, EXTERNAL_STORAGE_PERMISSION_DENIED_TIMES, times);
    }

    public static int getContactsPermissionDeniedTimes() {
        return ImeInitializer.getInt(ALIAS, CONTACTS_PERMISSION_DENIED_TIMES);
    }

    public static void setContactsPermissionDeniedTimes(int times) {
        ImeInitializer.setConfig(ALIAS, CONTACTS_PERMISSION_DENIED_TIMES, times);
    }

    public static int getPhonePermissionDeniedTimes() {
        return ImeInitializer.getInt(ALIAS, PHONE_PERMISSION_DENIED_TIMES);
    }

    public static void setPhonePermissionDeniedTimes(int times) {
        ImeInitializer.setConfig(ALIAS, PHONE_PERMISSION_DENIED_TIMES, times);
    }

    /**
     * The custom phrase status is an int; the first-install flag below is a separate boolean that
     * callers clear once the first install has been handled.
     */
    public static int getCustomPhraseStatus() {
        return ImeInitializer.getInt(ALIAS, CUSTOMPHRASE_STATUS);
    }

    public static void setCustomPhraseStatus(int status) {
        ImeInitializer.setConfig(ALIAS, CUSTOMPHRASE_STATUS, status);
    }

    public static boolean isCustomPhraseFirstInstall() {
        return ImeInitializer.getBoolean(ALIAS, IS_CUSTOMPHRASE_FIRST_INSTALL);
    }

    public static void setIsCustomPhraseFirstInstall(boolean first) {
        ImeInitializer.setBoolean(ALIAS, IS_CUSTOMPHRASE_FIRST_INSTALL, first);
    }
}
