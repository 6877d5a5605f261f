/*
 * Holds the fixed text keys and a handful of numeric values shared by the input method's settings
 * code, all as public static final members, so any class reads them through the class name. The
 * class has no methods and no mutable state; every value is a literal fixed at class load. The
 * String constants are the exact texts other code passes when it looks a setting up, and no two of
 * them share the same text, so each name selects a distinct entry. The int and float constants are
 * plain numbers with no link to the keys beyond their names.
 */
package com.iflytek.inputmethod.depend.config.settings;

/**
 * Only constants live here, so nothing needs to be created, set up or called in order before a
 * member is read.
 */
public class SettingsConstants {
    /**
     * The Java name and the text often differ, as with CAND_NUMBER_KEY_SETING, whose text is
     * is_show_ab_digit, so a search for where a setting is stored must use the quoted text, not
     * the constant name. Changing a quoted text gives the setting a new identity rather than
     * renaming it, so keep every text exactly as written.
     */
    public static final String AITALK_NET_MODE = "aitalk_net_mode";
    public static final String BRUSH_COLOR_KEY = "brush_color";
    public static final String BRUSH_EFFECT_KEY = "brush_effect";
    public static final String BRUSH_SIZE_KEY = "brush_size";
    public static final String CAND_NUMBER_KEY_SETING = "is_show_ab_digit";
    public static final String ENGLISH_AUTO_CAPITALIZE_KEY = "setting_english_auto_capitalize_key";
    public static final String ENGLISH_CAPITALIZE_KEY = "setting_english_capitalize_enable";
    public static final String FUZZY_RULE_KEY = "setting_fuzzy_rule";
    public static final String HANDWRITE_CLOUD_BLC_KEY = "handwrite_cloud_blc_key";
    public static final String HANDWRITE_CLOUD_KEY = "handwrite_cloud_key";
    public static final String HANDWRITE_ENABLE_KEY = "setting_handwrite_enable";
    public static final String HANDWRITE_PRONUNCIATION_TIPS = "handwrite_pronunciation_tips";
    public static final String HANDWRITE_SCREEN_DIALOG_KEY = "handwrite_screen_key_dialog";
    public static final String IGNORE_PERIOD_KEY = "ignore_period_setting";
    public static final String IS_EDIT_AND_SAVE_PHRASE = "is_edit_and_save_phrase";
    public static final String IS_FIRST_VOICE_PERMISSION_SETTING = "is_first_voice_permission_setting";
    public static final String IS_OPEN_ACP_VOICE = "is_open_acp_voice";
    public static final String IS_OPEN_PERSONALIZE_VOICE = "is_open_personalize_voice";
    public static final String KEY_ENGINE_EMOJI_INPUT = "settings_emoji_input_key";
    public static final String KEY_ENGLISH_DICT_ON = "en_dict_on";
    public static final String KEY_FONT_SIZE_RATIO_KEY = "setting_font_ratio_size";
    public static final String KEY_GAME_DICT_LAST_TRY_TIME = "game_dict_last_try_time";
    public static final String KEY_HCR_ADAPTE_LEVEL = "key_hcr_adapte_level";
    /**
     * Keyboard height ratio has four separate keys, for this landscape case, the portrait floating
     * case, the landscape floating case and the plain keyboard case further down. Each holds its
     * own value, so adjusting one leaves the others as they were.
     */
    public static final String KEY_LAND_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_land_keyboard_height_modify_ratio";
    public static final String KEY_LOGO_ICON_ANIMATION_SHOWN = "logo_icon_animation_shown_key";
    public static final String KEY_MAGIC_KEYBOARD_ON = "magic_keyboard_on";
    public static final String KEY_NO_MORE_UNABLE_TO_BACKUP_IMPORTED_EXPRESSION_DIALOG = "no_more_unable_to_backup_imported_expression_dialog";
    public static final String KEY_PORT_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_port_float_keyboard_height_modify_ratio";
    public static final String KEY_PRESS_SOUND_KEY = "setting_key_press_sound";
    /**
     * Three transparency keys exist: this theme one, a keyboard one and a floating theme one
     * further down. Their texts differ, so each is stored and read on its own.
     */
    public static final String KEY_THEME_ALPHA_KEY = "setting_keyborad_theme_alpha";
    public static final String KEY_VERSION_UPDATE_NO_REF = "setting_version_update_no_ref";
    public static final String LAST_VERSION_KEY = "setting_last_version";
    public static final String OCR_STATUS = "ocr_status";
    public static final String PVOICE_KEY = "p_voice_setting";
    public static final String PREDICTION_KEY = "setting_show_suggestions";
    public static final String SPEECH_LANGUAGE_KEY = "speech_language_key";
    public static final String TRADITIONAL_CHINESE_KEY = "setting_traditional_chinese";
    public static final String VAD_CHECK_KEY = "vad_check_setting";
    public static final String WRITE_PORT_RECOMANNER_KEY = "write_port_recomanner";
    public static final String WRITE_SENSITIVE_KEY = "write_sensitive";
    public static final String WRITE_SPEED_KEY = "write_delayed";
    /**
     * These three keys, together with SKIN_THEME_KEY and USERDEFINED_THEME_ID below, are the theme
     * related entries. They are separate texts, so code that clears or resets themes must name
     * each key it means to touch.
     */
    public static final String LAST_VERSION_FOR_DELETE_THEME = "setting_last_version_for_delete_theme";
    public static final String HAS_RESET_THEME_ID_KEY = "has_reset_theme_id";
    public static final String DELETED_THEME_IDS = "deleted_theme_ids";
    public static final String SKIN_THEME_KEY = "theme_id";
    public static final String USERDEFINED_THEME_ID = "user_defined_theme_real_id";
    public static final String SKIN_CHANGE_SHAKE_ENABLE_KEY = "skin_change_shake_enable_key";
    public static final String KEY_CURRENT_ENABLED_FONT_ID = "current_enabled_font_id_key";
    public static final String KEY_INPUT_DISPLAY_STYLE_KEY = "setting_input_display_style_key";
    public static final String KEY_CANDIDATE_TEXT_SIZE_RATIO_KEY = "setting_candidate_text_size_ratio";
    public static final String TRANSLATE_STATUS = "translate_status";
    public static final String KEY_NAVIGATION_BAR_COLOR_ADAPT = "key_navigation_bar_color_adapt";
    public static final String KEY_GAME_ASSIST_PROCESSED = "game_assist_processed";
    public static final String KEY_USER_CORRECTION_SWITCH = "key_user_correction_switch";
    public static final String KEY_USER_PROCESS_POETRY = "key_user_process_poetry";
    public static final String KEY_POETRY_USER_PROCESSED = "key_poetry_user_processed";
    public static final String KEY_ADAPT_DARK_MODE = "key_adapt_dark_mode";
    public static final String USER_EXPERIENCE_FOR_PHONE = "user_experence_for_phone";
    public static final String KEY_LAST_GET_THESAURUS_PKG_TIME = "key_last_get_thesaurus_pkg_time";
    public static final String KEY_CLIPBOARD_CANDIDATE_SWITCH = "key_clipboard_candidate_switch";
    public static final String KEY_CLIPBOARD_FILTER_SWITCH = "key_clipboard_filter_switch";
    public static final String KEY_SEARCH_SUG_SWITCH = "key_search_sug_switch";
    public static final String KEY_SEARCH_SUG_APP_DWNLOAD_WINDOW_CLOSE_TIMES = "key_search_sug_app_dwnload_window_close_times";
    public static final String KEY_SEARCH_SUG_SETTINGS_SWITCH = "key_search_sug_settings_switch";
    public static final String KEY_MENU_GUIDE_SHOW = "key_menu_guide_show";
    public static final String IS_FULLSCREEN_HCR_KEY = "is_fullscreen_hcr";
    public static final String KEY_IS_CUSTOM_CAND_EDIT = "key_is_custom_cand_edit";
    public static final String KEY_CUSTOM_CAND_NOTICE_CONTENT = "key_custom_cand_notice_content";
    public static final String KEY_IS_FIRST_CUSTOM_CAND_NOTICE = "key_is_first_custom_cand_notice";
    public static final String KEY_CUSTOM_CAND_DELETE_GUIDE_SHOW = "key_custom_cand_delete_guide_show";
    public static final String KEY_KEYBOARD_ALPHA_KEY = "setting_keyboard_alpha";
    public static final String KEY_TEXT_TRANSLATE_ON = "key_text_translate_on";
    public static final String KEY_TEXT_TRANSLATE_ENABLED = "key_text_translate_enabled";
    public static final String KEY_CANDIDATE_LONG_CLICK_DIALOG_ENABLED = "setting_candidate_long_click_dialog_enable_key";
    public static final String KEY_ENGINE_EMOJI_ASSCOIATE = "settings_emoji_associate_key";
    public static final String CLIPBOARD_ENABLE = "clipboard_enable";
    public static final String KEY_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_keyboard_height_modify_ratio";
    public static final String KEY_CAPITAL_KEY = "setting_capital_size";
    public static final String KEY_SPEECH_PROGRESSIVE = "key_speech_progressive";
    public static final String KEY_SPEECH_ERROR_COLLECT = "key_speech_error_collect";
    public static final String KEY_SPEECH_INTENSIVE_SHOW = "key_speech_intensive_show";
    public static final String KEY_TEXT_TRANSLATE_NETWORK_ERROR_SHOWING_COUNT = "key_text_translate_neterror_showing_count";
    /**
     * The two texts here do not spell the word the same way the constant names do; the text, not
     * the name, is what selects the entry, so it must stay as it is.
     */
    public static final String ACCOUNT_AUTO_BACKUP = "account_auto_baukup";
    public static final String ACCOUNT_AUTO_BACKUP_ITEMS = "account_auto_baukup_items";
    public static final String KEY_TEXT_TRANSLATE_MODE = "text_translate_mode";
    public static final String RINGDIY_SELECTED = "ringdiy_selected";
    public static final String DIC_AUTO_BACK_UP_SELECTED = "dic_auto_back_up_selected";
    public static final String CAROUSEL_THEME_UPDATE_TIME_INTERVAL_KEY = "setting_carousel_theme_update_time_interval_key";
    public static final String CORRECTION_KEY = "setting_correction";
    public static final String HARDKEYBOARD_ENGLISH_INPUT_KEY = "setting_hardkeyboard_english_input_enable";
    public static final String HARDKEYBOARD_ADAPTER_RES_PATH = "setting_hardkeyboard_adapter_res_path";
    public static final String SHUANGPIN_SETTING_KEY = "setting_shuangpin";
    public static final String PINYIN_CLOUD_KEY = "pinyin_cloud_key";
    public static final String SWYPE_ENALBE_KEY = "setting_swype";
    public static final String MIX_INPUT_ENABLE_KEY = "setting_mix_input_enable";
    public static final String GESTURE_KEY = "gesture_setting";
    public static final String MEMORY_SINGLE_WORD_ENABLE_KEY = "setting_memory_single_word_enable";
    public static final String SPACE_SELECT_CANDIDATE_ENABLE_KEY = "setting_space_select_candidate_enable";
    public static final String AUTO_ADD_SPACE_ENABLE_KEY = "setting_auto_add_space_enable";
    /**
     * Only the floating keyboard has width ratio keys, one here for landscape and one further down
     * for portrait, each with its own location and margin ratio keys. The docked keyboard has
     * height ratio keys only.
     */
    public static final String KEY_LAND_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_land_float_keyboard_height_modify_ratio";
    public static final String KEY_LAND_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY = "setting_land_float_keyboard_width_modify_ratio";
    public static final String KEY_LAND_FLOAT_KEYBOARD_LOCATION = "setting_land_float_keyboard_location";
    /**
     * Both margin ratio texts spell the word differently from the constant names, as the two theme
     * alpha texts do; match on the text when searching.
     */
    public static final String KEY_LAND_FLOAT_KEYBOARD_MARGIN_RATIO = "setting_land_float_keyborad_offset_ratio";
    public static final String KEY_LAND_KEYBOARD_FULL_KEY = "setting_land_keyboard_full";
    public static final String KEY_PORT_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY = "setting_port_float_keyboard_width_modify_ratio";
    public static final String KEY_PORT_FLOAT_KEYBOARD_LOCATION = "setting_port_float_keyboard_location";
    public static final String KEY_PORT_FLOAT_KEYBOARD_MARGIN_RATIO = "setting_port_float_keyborad_offset_ratio";
    public static final String CURSOR_MOVE_SWITCH = "cursor_move_switch";
    public static final String ASSOCIATIVE_WORD_OPEN_UP_KEY_SETING = "is_show_associative_word_open_up";
    public static final String HOTWORD_NOTIFICATION_ENABLE_KEY = "setting_hotword_notification_enable";
    public static final String CHECK_GET_SKINCHANGE_NET_KEY = "setting_check_get_skinchange_net";
    public static final String CHECK_GET_SKINCHANGE_INTERVAL_KEY = "setting_check_get_skinchange_interval";
    public static final String CHECK_NEW_VERSION_KEY = "setting_check_new_version";
    /**
     * These four intervals are bare counts with no unit attached; whatever turns them into a
     * length of time happens where they are used, not here.
     */
    public static final int ONE_DAY_INTERVAL = 1;
    public static final int TWO_DAY_INTERVAL = 2;
    public static final int THREE_DAY_INTERVAL = 3;
    public static final int FIFTEEN_DAY_INTERVAL = 15;
    /**
     * At -1 this value lies below every interval count above, the smallest of which is 1, so it
     * cannot be confused with any of them.
     */
    public static final int IGNORE_BLC = -1;
    public static final String P_VOICE_CONTACTS_KEY = "p_voice_contacts";
    /**
     * The two handwriting setting keys differ only by the float prefix, one text for the floating
     * case and one for the docked case, so each keeps its own value.
     */
    public static final String FLOAT_HANDWRITE_SETTING_KEY = "float_handwrite_setting_key_map_to_int";
    public static final String HANDWRITE_SETTING_KEY = "handwrite_setting_key_map_to_int";
    /**
     * A value of 0, set beside HANDWRITE_CLOUD_KEY, for comparison against whatever int is held
     * under that key.
     */
    public static final int HANDWRITE_CLOUD_CLOSE = 0;
    /**
     * WIDTH and HEIGHT are a portrait pair, with HEIGHT the larger, so HEIGHT divided by WIDTH is
     * above 1.
     */
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;
    /**
     * Equals HEIGHT over WIDTH written out by hand: 1920 divided by 1080 is 1.777... recurring,
     * which rounds to 1.7777778f as a float. It is a literal, not computed from the two ints, so
     * changing WIDTH or HEIGHT leaves it unchanged and it must then be edited to match.
     */
    public static final float HEIGHT_WIDTH_RATIO = 1.7777778f;
    /**
     * A float with the value 2.0; any unit is decided by the code that reads it.
     */
    public static final float VAD_TAIL = 2.0f;
    /**
     * A count of 7 with no unit stated here.
     */
    public static final int DEFAULT_AUTO_BACKUP_INTERVAL = 7;
    public static final int ENGLISH_CAPITALIZE_DEF_ENABLE_MAX = 1272;
    /**
     * The speech keys from here down are separate entries, each with its own text; a speech mode,
     * a punctuation state and a command state are stored apart and read apart.
     */
    public static final String HCRPAD_CHANGE_KEY = "setting_hcrpad_change";
    public static final String KEY_SPEECH_KEYBOARD_MODE = "key_speech_keyboard_mode";
    public static final String KEY_SPEECH_DOUTU_MODE_OPEN = "speech_doutu_mode_open";
    public static final String KEY_SPEECH_DOUTU_MODE_ENABLE = "speech_doutu_mode_enable";
    public static final String KEY_SPEECH_MUSIC_MUTE = "speech_music_mute";
    public static final String KEY_SPEECH_PUNCTUATION_STATUS = "speech_punctuation_status_key";
    public static final String KEY_SPEECH_COMMAND_STATUS = "speech_command_status";
    /**
     * Two space key speech entries follow: this one for the mode and the next for the auto send
     * choice, each kept under its own text.
     */
    public static final String KEY_SPACE_SPEECH_MODE = "setting_space_speech_key";
    public static final String KEY_SPACE_SPEECH_AUTO_SEND = "setting_space_speech_auto_send_key";
    public static final String KEY_LONG_SPEECH_MODE_ENABLED = "long_speech_mode_enable_key";
    /**
     * Key for the vibration duration; what it stores and in what unit is fixed by the code that
     * writes it, not here.
     */
    public static final String KEY_VIBRATE_DURATION_KEY = "setting_vibrate_duration";
    public static final String KEY_SPEECH_DOUTU_COUNT = "speech_doutu_count";
    /**
     * The floating keyboard entries that follow are a hint flag, an enabled flag, an app list and
     * a theme alpha. Each has a distinct text, so turning the floating keyboard off through one
     * key does not clear the others.
     */
    public static final String KEY_NEED_SHOW_FLOAT_KEYBOARD_HINT = "need_show_float_hint";
    public static final String KEY_FLOAT_KEYBOARD_ENABLED = "float_keyboard_enabled";
    public static final String KEY_FLOAT_ENABLED_APP_LIST_KEY = "setting_float_enabled_app_list";
    public static final String KEY_FLOAT_THEME_ALPHA_KEY = "setting_float_keyborad_theme_alpha";
    public static final String KEY_LAST_UNLOCKED_THEMES = "key_last_unlocked_themes";
    /**
     * The last key, for the new logo, is independent of KEY_LOGO_ICON_ANIMATION_SHOWN near the
     * top; the two texts differ, so each holds its own value.
     */
    public static final String KEY_KEYBOARD_NEW_LOGO_ENABLE = "key_keyboard_new_logo_enable";
}
