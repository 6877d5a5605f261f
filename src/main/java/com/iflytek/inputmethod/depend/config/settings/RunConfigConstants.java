/*
 * Gathers shared names for settings data in one class: almost every member is a public static
 * String whose literal value, not its field name, is the text any lookup through it carries,
 * alongside a few int constants and arrays. Nothing here reads or writes storage; the class only
 * supplies values, so any change to a string's spelling yields a different name and distinct
 * fields must keep distinct values. Values that end in "-" or "_" read as prefixes for a suffix
 * appended by the code that uses them. A static final String set from a literal is a compile-time
 * constant that javac copies into every class referring to it, so an edited value takes effect
 * there only after those classes are recompiled.
 */
package com.iflytek.inputmethod.depend.config.settings;

import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

/**
 * Has only static members and no declared constructor, so Java supplies a public no-argument one;
 * an instance would hold no state, and each member is reached through the class name.
 */
public class RunConfigConstants {
    public static String LAST_OPTIMIZE_SPEECH_CONTACTS_USER= "last_optimize_speech_contacts_user";
    /**
     * The value "hotwordtimestamp" runs its words together with no underscores, so any lookup must
     * use that exact form; it is a separate string from LAST_CHECK_NEW_HOTWORD_TIME, whose value
     * is "last_check_new_word_time".
     */
    public static final String HOTWORD_TIMESTAMP_KEY = "hotwordtimestamp";
    public static final String USED_TIME_STATISTICS_TOTAL_KEY = "used_time_statistics_total";
    /**
     * The value is just "layout_id", which matches neither the field's spelling nor the
     * "current_layout_id" value of CURRENT_LAYOUT_ID, so the two constants name different entries
     * even though both mention layout.
     */
    public static final String OLD_SKIN_LAYOUT_KEY = "layout_id";
    /**
     * This value, "rnnenginesubversion", follows a different pattern from KEY_RNN_ENGINE_VERSION
     * ("rnn_engine_ver") and KEY_RNN_ENGINE_MD5, so matching by pattern across them would miss it;
     * refer to each by its constant.
     */
    public static final String RNNENGINE_SUB_VERSION_KEY = "rnnenginesubversion";

    public static final String OPERATION_TIME_KEY = "operation_time_key";
    /**
     * Differs from OPERATION_TIME_KEY only by the "_stamp" part of its value; both values end in
     * "_key", which is part of the string itself and must stay.
     */
    public static final String OPERATION_TIME_STAMP_KEY = "operation_time_stamp_key";
    public static final String LAST_SKIN_ENTER_LOCATION = "last_skin_enter_location";
    /**
     * This and the next three form two parallel pairs, one for the keyboard and one for the
     * setting view, each pair holding a last-request-time value and a request-times value that
     * differ only in their tails, e.g. "..._last_request_time" against "..._request_times".
     */
    public static final String DYNAMIC_PERMISSION_KEYBOARD_LAST_REQUEST_TIME = "dynamic_permission_keyboard_last_request_time";
    public static final String DYNAMIC_PERMISSION_KEYBOARD_REQUEST_TIMES = "dynamic_permission_keyboard_request_times";
    public static final String DYNAMIC_PERMISSION_SETTING_VIEW_LAST_REQUEST_TIME = "dynamic_permission_setting_view_last_request_time";
    public static final String DYNAMIC_PERMISSION_SETTING_VIEW_REQUEST_TIMES = "dynamic_permission_setting_view_request_times";
    public static final String GET_PERMISSION_FROM_SERVER_SUCCESS = "get_permission_from_server_success";


    public static final String GET_SEARCH_CONFIG_YUYINCAIDAN_TIMESTAMP_KEY = "get_search_config_yuyincaidan_timestamp";
    //上次请求时间
    public static final String LAST_GET_SEARCH_CONFIG_TIME = "last_get_search_config_time";
    /**
     * A separate value from GET_SEARCH_CONFIG_YUYINCAIDAN_TIMESTAMP_KEY and from
     * LAST_GET_SEARCH_CONFIG_TIME, so the three search-config names never coincide.
     */
    public static final String NEW_GET_SEARCH_CONFIG_TIMESTAMP_KEY = "new_get_search_config_timestamp";

    public static final String LAST_REQUEST_DOUTU_SHOP_TIME = "last_request_doutu_shop_time";
    public static final String BIUBIU_UPDATE_TIME = "biubiu_update_time";
    public static final String BIUBIU_NEED_UPDATE = "biubiu_need_update";
    public static final String BIUBIU_STATUS = "biubiu_status";
    public static final String CUSTOMPHRASE_STATUS = "customphrase_status";
    public static final String CHAT_BG_UPDATE_TIME = "chat_bg_update_time";
    public static final String CHAT_BG_FUN_ENABLE = "chat_bg_fun_enable";
    public static final String CHAT_BG_ASSISTANT_REQUEST = "chat_bg_assistant_request";
    public static final String CHAT_BG_JSON_STR = "chat_bg_json_str";
    public static final String CHAT_BG_GUIDE_SHOWN = "chat_bg_guide_shown";
    public static final String CHAT_BG_SEND_TO_QQ_TIME = "chat_bg_send_to_qq_time";
    public static final String CHAT_BG_SHOW_SUPERSCRIPT = "chat_bg_show_superscript";
    /**
     * The value "key_chat_bg_superscript" drops the "set" in the field name and is distinct from
     * CHAT_BG_SHOW_SUPERSCRIPT's "chat_bg_show_superscript"; keep the two apart when editing
     * either.
     */
    public static final String KEY_CHAT_BG_SET_SUPERSCRIPT = "key_chat_bg_superscript";
    public static final String ONLINE_CHAT_BG_TIME_STAMP = "online_chat_bg_time_stamp";
    /**
     * The AI engine has version, sub-version and MD5 values in this block, while the RNN engine
     * has only version and MD5 here; its sub-version value lives in RNNENGINE_SUB_VERSION_KEY with
     * a different spelling pattern.
     */
    public static final String KEY_AI_ENGINE_VERSION = "ai_engine_ver";
    public static final String KEY_AI_ENGINE_SUB_VERSION = "ai_engine_subversion";
    public static final String KEY_AI_ENGINE_MD5 = "ai_engine_md5";
    public static final String KEY_RNN_ENGINE_VERSION = "rnn_engine_ver";
    public static final String KEY_RNN_ENGINE_MD5 = "rnn_engine_md5";
    public static final String KEY_BIUBIU_VERSION = "key_biubiu_version";
    public static final String KEY_CAROUSEL_THEME_ID = "carousel_theme_id";
    public static final String KEY_CAROUSEL_THEME_UPDATE_TIME = "carousel_theme_update_time";
    public static final String KEY_CAROUSEL_THEME_CURRENT_BACKGROUND_INDEX = "carousel_theme_current_background_index";
    public static final String KEY_GAME_DICT_LAST_TRY_TIME = "game_dict_last_try_time";

    public static final String ONLINE_GAME_LIST_TIME_STAMP = "online_game_list_time_stamp";

    /**
     * 自定义特殊功能表情时间戳
     */
    public static final String ONLINE_EMOTICON_TIME_STAMP = "online_emoticon_time_stamp";

    /**
     * 收藏的在线表情个数
     */
    public static final String ONLINE_EMOTIOCN_COLLECT_TIMES = "online_emoticon_collect_times";
    /**
     * The candidate ad word names are split across a time stamp, a last resource-id version and a
     * last check time, each with its own value; LAST_ONLINE_FAST_REPLY_RESID_VERSION mirrors the
     * resource-id one for fast replies.
     */
    public static final String CANDIDATE_AD_WORD_TIME_STAMP = "candidate_ad_word_time_stamp";
    public static final String LAST_CANDIDATE_AD_WORD_RESID_VERSION = "last_candidate_ad_word_resid_version";
    public static final String LAST_ONLINE_FAST_REPLY_RESID_VERSION = "last_online_fast_reply_resid_version";
    public static final String LAST_CHECK_CANDIDATE_AD_WORD_TIME = "last_check_candidate_ad_word_time";

    //检查在线表情的时间
    public static final String LAST_CHECK_ONLINE_EMOTIOCN_TIME = "last_check_online_emoticon_time";
    public static final String LAST_CHECK_ONLINE_FAST_REPLY_TIME = "last_check_online_fast_reply_time";
    public static final String LAST_AD_REQUEST_TIME = "last_ad_request_time";
    public static final String LAST_EXP_PICTURE_COMMIT_PATH = "last_exp_picture_commit_path";
    public static final String DOUTU_QQMM_FILEPATH_TODELETE = "doutu_qqmm_for_delete";
    public static final String ONLINE_FAST_REPLY_TIME_STAMP = "online_fast_reply_time_stamp";

    /**
     * Current and last notice ids have two distinct values, "current_custom_cand_notice_id" and
     * "last_custom_cand_notice_id", so both can be held at once under separate names.
     */
    public static final String CURRENT_CUSTOM_CAND_NOTICE_ID = "current_custom_cand_notice_id";
    public static final String LAST_CUSTOM_CAND_NOTICE_ID = "last_custom_cand_notice_id";

    public static final String ONLINE_BIUBIU_TIME_STAMP = "online_biubiu_time_stamp";
    public static final String EXPRESSION_ERROR_TIMES = "expression_error_times";
    public static final String TRANSLATE_SUCCESS_TIMES = "translate_success_times";
    public static final String SPEECH_USE_GUIDE_SHOWN = "speech_use_guide_shown";
    public static final String IS_SHOW_CLEAR_ADVERTISEMENT_ITEM = "is_show_clear_advertisement_item";
    public static final String IS_NEED_CHECK_EMOJI_HISTORY_OLD_PATH = "need_check_emoji_history_old_path";

    //表示是否使用过语音
    public static final String IS_SPEECH_USED = "is_speech_used";
    public static final String FIRST_IN_EMOJI = "first_in_emoji";
    public static final String EMOJI_COMMIT_DATE = "emoji_commit_date";
    public static final String EMOJI_COMMIT_TIMES = "emoji_commit_times";
    public static final String DELETE_PLUGIN_ID = "delete_plugin_id";
    public static final String INSTALL_SDCARD_SHOWN_KEY = "install_sdcard_tip_shown";
    /**
     * Note the crossing with USERDEFINED_THEME_PIC_ID further down: this field holds
     * "user_defined_theme_real_id" while that one holds "user_defined_theme_id", so swapping the
     * two constants at a call site changes which entry is addressed.
     */
    public static final String USERDEFINED_THEME_ID = "user_defined_theme_real_id";
    public static final String QQ_EXPRESSION_MOVE_TIPS = "qq_expression_move_tips";

    public static final String DARK_MODE_ON_TIP_SHOWN = "dark_mode_on_tip_shown";
    public static final String DARK_MODE_OFF_TIP_SHOWN = "dark_mode_off_tip_shown";
    public static final String DARK_MODE_ADAPT_CLOSE_SHOWN = "dark_mode_adapt_close_shown";
    public static final String LAST_SKIN_ID = "last_skin_id";
    /**
     * The three phrase selection values differ only in their first word: "inner_", "user_" or
     * none, as in "phrase_current_sel".
     */
    public static final String INNER_PHRASE_CURRENT_SEL = "inner_phrase_current_sel";
    public static final String USER_PHRASE_CURRENT_SEL = "user_phrase_current_sel";
    public static final String PHRASE_CURRENT_SEL = "phrase_current_sel";
    public static final String FULL_HCR_EDIT_TOAST_TIMES = "full_hcr_edit_toast_times";
    public static final String NO_MUSIC_SKIN_EFFECT = "no_music_skin_effect";
    public static final String LANGUAGE_TOAST_COUNT = "language_toast_count";
    public static final String KEY_VOICE_LAB_VIEW_SHOW_ONCE = "key_voice_lab_view_show_once";
    public static final String KEY_VOICE_LAB_VIEW_CLOSED = "key_voice_lab_view_closed";

    public static final String IS_SHOW_SKIN_CHANGE_GUIDE = "is_show_skin_change_guide";
    public static final String IS_SHOW_SKIN_CHANGE_ENTRANCE_GUIDE = "is_show_skin_change_entrance_guide";
    public static final String LAST_SCENE_GUIDE_TIME = "last_scene_guide_time";
    public static final String LAST_GET_SKINCHANGE_TIME = "last_get_skinchange_time";

    public static final String LAST_CHECK_DOWNRES_TIME = "last_check_downres_time";

    //升级检查时间
    public static final String LAST_CHECK_NEW_VERSION_TIME = "last_check_new_version_time";

    //热词检查时间
    public static final String LAST_CHECK_NEW_HOTWORD_TIME = "last_check_new_word_time";

    //RNN引擎检查时间
    public static final String LAST_CHECK_RNN_ENGINE_TIME = "last_check_rnn_engine_time";
    //用户使用输入法时间
    public static final String LAST_USE_TIME_KEY = "last_use_time";
    //用户开始使用输入法时间
    public static final String LAST_USE_BEGIN_TIME_KEY = "last_use_begin_time";
    public static final String KEY_INPUT_METHOD_OPENED_TIME = "key_input_method_opened_time";

    //当前皮肤
    public static final String CURRENT_SKIN_TYPE = "current_skin_type";
    public static final String CURRENT_MUSIC_TYPE = "current_music_type";
    public static final String CURRENT_LAYOUT_TYPE = "current_layout_type";
    public static final String CURRENT_LAYOUT_TYPE_FLOAT_LAND = "current_layout_type_float_land";

    //本地同步用户联系人时间
    public static final String LAST_LOCAL_SYN_CONTACT_TIME = "last_local_syn_contact_time";

    public static final String LAST_SYN_CONTACT_TIME = "last_syn_contact_time";

    /**
     * Eight int elements in fixed order; final locks only the array reference, so any code holding
     * it can still overwrite an element and every reader sees that write. Indexes run 0 to 7, e.g.
     * ACCOUNT_SETTING[2] is 11 and ACCOUNT_SETTING[7] is 13.
     */
    public static final int ACCOUNT_SETTING[] = new int[]{
            3, 2, 11, 8, 9, 10, 4, 13
    };

    public static final String SPEECH_USE_GUIDE_SHOW_COUNT = "speech_use_guide_show_count";

    /**
     * Unlike the literal strings, this value comes from a method call when the class is
     * initialized, so it is not a compile-time constant and is not copied into other classes; it
     * equals the simple name of CustomMenuData, so renaming that class changes this value. It is
     * also the only reason the CustomMenuData import exists.
     */
    public static final String TAG_CUSTOM_MENU = CustomMenuData.class.getSimpleName();

    /**
     * This value and the next three end in "-" and read as prefixes: appending a suffix gives a
     * full name, e.g. "key_menu_customs-" plus "7" gives "key_menu_customs-7". This one says
     * "customs" where the other three say "custom".
     */
    public static final String KEY_MENU_CUSTOM = "key_menu_customs-";
    public static final String KEY_MENU_CUSTOM_SUPERSCRIPT = "key_menu_custom_superscript-";
    public static final String KEY_MENU_CUSTOM_FRAMERUN = "key_menu_custom_frame_run-";
    public static final String KEY_MENU_CUSTOM_MSGTIME = "key_menu_custom_msgtime-";

    public static final String AB_TEST_PLAN = "ab_test_plan";

    /**
     * The value is spelled "key_is_enabled_skin_forece_updated"; any respelling produces a
     * different string, so keep it exactly as written.
     */
    public static final String KEY_IS_ENABLED_SKIN_FORCE_UPDATED = "key_is_enabled_skin_forece_updated";
    public static final String GET_INNER_EMAIL_VERSION = "get_inner_email_version";

    public static final String CAIDAN_HAS_TIPED = "caidan_has_tiped";

    public static final String TAB_APP_LIGHT = "tab_app_light";
    /**
     * The value "tab_light_time" leaves out the "app" found in the neighbouring TAB_APP_LIGHT
     * values, so matching on the "tab_app_light" start will not find it.
     */
    public static String TAB_APP_LIGHT_TIME = "tab_light_time";
    public static final String TAB_APP_LIGHT_TOAST = "tab_app_light_toast";
    public static final String TAB_APP_LIGHT_EXPIRE_DAY = "tab_app_light_expire_day";
    /**
     * The value "last_tab_request_time" likewise drops "light" and is distinct from the other tab
     * values.
     */
    public static final String LAST_TAB_LIGHT_REQUEST_TIME = "last_tab_request_time";
    public static final String TAB_APP_LIGHT_FIRST_INSTALL = "tab_app_light_first_install";


    public static final String LAST_SEARCH_SUG_TRIGGER_SHOW_TIME = "last_search_sug_trigger_show_time";
    public static final String SEARCH_SUG_TRIGGER_SHOW_TIMES_THIS_DAY = "search_sug_trigger_show_times_this_day";

    /**
     * The backup values form a grid: dict has net and interface values, settings has local, net
     * and interface ones, and custom emoticons have a local one only, whose value
     * "last_backup_emoticon_local_time" omits "custom".
     */
    public static final String LAST_BACKUP_CUSTOM_EMOTICON_LOCAL_TIME = "last_backup_emoticon_local_time";
    public static final String LAST_BACKUP_DICT_NET_TIME = "last_backup_dict_net_time";
    public static final String LAST_BACKUP_DICT_INTERFACE_TIME = "last_backup_dict_interface_time";
    public static final String LAST_BACKUP_SETTINGS_LOCAL_TIME = "last_backup_settings_local_time";
    public static final String LAST_BACKUP_SETTINGS_NET_TIME = "last_backup_settings_net_time";
    public static final String LAST_BACKUP_SETTINGS_INTERFACE_TIME = "last_backup_settings_interface_time";


    public static final String LAST_SYN_AITALK_CONTACT_TIME = "last_syn_aitalk_contact_time";

    /**
     * The value is "last_speech_time", without the "use" of the field name, and differs from
     * LAST_SPEECH_ANIM_TIME's "last_speech_anim_time".
     */
    public static final String LAST_SPEECH_USE_TIME = "last_speech_time";

    //是否支持离线语音
    public static final String SUPPORT_OFFLINE_SPEECH = "support_offline_speech";
    public static final String OFFLINE_SPEECH_ENABLE_KEY = "offline_speech_enable";
    public static final String LAST_CONTACTS_IMPORT_DEL = "last_contacts_import_del";

    public static final String IS_SHOW_EMOJI_UPDATE_GUIDE = "is_show_emoji_update_guide";
    /**
     * The field name says Header but the value says "panner"; only the value matters for any
     * lookup, so it must stay "is_expression_panner_doutu_show_superscript".
     */
    public static final String IS_EXPRESSION_Header_DOUTU_SHOW_SUPERSCRIPT = "is_expression_panner_doutu_show_superscript";
    public static final String LAST_DOUTU_SHOW_SUPERSCRIPT_TIME = "last_doutu_show_superscript_time";
    public static final String IS_SHOW_EXP_PICTURE_DOWNLOAD_GUIDE = "is_show_exp_picture_download_guide";

    public static final String IS_SHOW_AUTO_SEND_PICTURE_GUIDANCE = "show_send_picture_guidance";
    public static final String IS_SHOW_VIP_SPEECH_SUPERSCRIPT = "is_show_vip_speech_superscript";
    /**
     * Panel counterpart of KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT further down: the values
     * differ only by the "_for_panel" tail, and both values spell "translate" even though the
     * field names read TEANSLATE.
     */
    public static final String KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT_FOR_PANEL = "key_last_language_speech_translate_count_for_panel";
    public static final String KEY_LAST_LANGUAGE_SPEECH_DIALECTS_COUNT_FOR_PANEL = "key_last_language_speech_dialects_count_for_panel";


    public static final String IS_NEED_SHOW_EMOJI_SCROLL_GUIDANCE = "show_emoji_scroll_guidance";
    public static final String KEY_EMOJI_LONG_CLICK_GUIDE_SHOW = "key_emoji_long_click_guide_show";


    /**
     * The value uses "tag" where the field name says TAB, as do the emoji, gif and doutu values
     * below; EXPRESSION_TAB_SELECTED_NEW appends "2" to form a separate name rather than reusing
     * this one.
     */
    public static final String EXPRESSION_TAB_SELECTED = "expression_tag_select";
    public static final String EXPRESSION_TAB_SELECTED_NEW = "expression_tag_select2";
    public static final String EMOJI_TAB_SELECTED = "emoji_tag_select";
    public static final String GIF_TAB_SELECTED = "gif_tag_select";
    public static final String DOUTU_TAB_SELECTED = "doutu_tag_select";
    public static final String EXPRESSION_ADD_LIGHT = "expression_add_light";
    public static final String EXPRESSION_TIP = "expression_tip";
    /**
     * The value "expression_notsupport_times" runs "not" and "support" together, unlike the field
     * name.
     */
    public static final String KEY_EXPRESSION_NOT_SUPPORT = "expression_notsupport_times";

    public static final String EMOJI_CURRENT_SELECT_ID = "emoji_current_select_id";

    public static final String LAST_SPEECH_ANIM_TIME = "last_speech_anim_time";

    /**
     * The three OEM values share the "oem_" start and differ in the rest: a last-used time, a
     * used-day count and a not-show-prompt flag, going by their values.
     */
    public static final String OEM_LAST_USED_TIME = "oem_last_used_time";
    public static final String OEM_USED_DAY_COUNT = "oem_used_day_count";
    public static final String OEM_IS_NOT_SHOW_PROMPT = "oem_is_not_show_prompt";

    /**
     * Four denial-count values, one per permission kind, all shaped
     * "<kind>_permission_denied_times"; contacts, record, phone and external storage each get
     * their own.
     */
    public static final String CONTACTS_PERMISSION_DENIED_TIMES = "contacts_permission_denied_times";
    public static final String RECORD_PERMISSION_DENIED_TIMES = "record_permission_denied_times";
    public static final String PHONE_PERMISSION_DENIED_TIMES = "phone_permission_denied_times";
    public static final String EXTERNAL_STORAGE_PERMISSION_DENIED_TIMES = "external_storage_permission_denied_times";

    //添加语音panel标点符号
    public static final String ADD_PUNCT_AFTER_SPEECH_RESULT = "add_punct_after_speech_result";

    public static final String KEY_TASK_SPEECH_SIDE_VIEW = "key_task_speech_side_view";
    public static final String KEY_TASK_SPEECH_SIDE_VIEW_LAST_SHOW_TIME = "key_task_speech_side_view_last_show_time";
    public static final String FONT_SHOP_ICON_CLICKED = "font_shop_icon_clicked";
    public static final String KEY_LAST_UPLOAD_DEFINE_THEME_BG = "key_last_upload_define_theme_bg";

    /**
     * These three speech language counts have panel variants only for translate and dialects; no
     * "_total_count_for_panel" value is declared.
     */
    public static final String KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT = "key_last_language_speech_translate_count";
    public static final String KEY_LAST_LANGUAGE_SPEECH_DIALECTS_COUNT = "key_last_language_speech_dialects_count";
    public static final String KEY_LAST_LANGUAGE_SPEECH_TOTAL_COUNT = "key_last_language_speech_total_count";

    public static final String KEY_LAST_LANGUAGE_SPEECH_DIALECTS = "key_last_language_speech_dialects";
    public static final String KEY_LAST_LANGUAGE_SPEECH_TEANSLATE = "key_last_language_speech_translate";

    /**
     * This value and the next end in "_" and act as prefixes for an appended suffix, e.g.
     * "last_account_backup_interface_time_" plus "3" gives "last_account_backup_interface_time_3";
     * the recover and backup values after them have no trailing separator and read as complete
     * names.
     */
    public static final String LAST_ACCOUNT_BACKUP_INTERFACE_TIME_TAG = "last_account_backup_interface_time_";
    public static final String LAST_ACCOUNT_BACKUP_LOCAL_TIME_TAG = "last_account_backup_local_time_";
    public static final String LAST_ACCOUNT_LAST_RECOVER_TIME_TAG = "last_account_last_recover_time";
    public static final String LAST_ACCOUNT_LAST_BACKUP_TIME_TAG = "last_account_last_backup_time";


    public static final String KEY_FEEDBACK_FETCH_ID = "key_feedback_fetch_id";
    public static final String KEY_SHOW_FEEDBACK_FETCH = "key_show_feedback_fetch";
    public static final String STAY_ON_SPEECH_PANEL = "stay_on_speech_panel";
    public static final String KEY_ACCOUNT_AUTO_RECOVER_SHOWED = "key_account_auto_recover_showed";
    public static final String KEY_ACCOUNT_AUTO_BACKUP_SHOWED = "key_account_auto_backup_showed";
    public static final String KEY_THEME_MODE = "key_theme_mode";
    public static final String SPEECH_SHARE_GUIDE_SHOWN = "speech_share_guide_shown";
    public static final String TRANSLATE_SHARE_GUIDE_SHOWN = "translate_share_guide_shown";
    /**
     * The value ends in "_show" rather than "_shown" as in SPEECH_SHARE_GUIDE_SHOWN and
     * TRANSLATE_SHARE_GUIDE_SHOWN, so the three share no common suffix.
     */
    public static final String VOICE_SHARE_GUIDE_SHOWN = "voice_share_guide_show";
    public static final String SETTING_UPDATE_KEY = "settings_update_key";
    public static final String KEY_SOFT_KEYBOARD_FIRST_SHOW_TIME = "key_soft_keyboard_first_show_time";
    public static final String USER_CLICK_APP_RECOMMEND_KEY = "app_recommend_clicked";
    public static final String USER_CLICK_APP_GAME_KEY = "user_click_app_game_key";
    public static final String USER_CLICK_SHARE_KEY = "share_clicked";
    public static final String VIP_SPEECH_GUIDE_CLOSE_TIME = "vip_speech_guide_close_time";
    public static final String VIP_SPEECH_GRAY_TIME = "vip_speech_gray_time";
    /**
     * The value is spelled "vip_speech_enalbe_time"; a respelled value would be a new, different
     * name.
     */
    public static final String VIP_SPEECH_ENABLE_TIME = "vip_speech_enalbe_time";
    public static final String KEY_DEFAULT_SKIN_ENABLE = "key_default_skin_enable";

    public static final String SKIN_CHANGE_IS_ENABLE = "skin_change_is_enable";
    public static final String SKIN_CHANGE_CATEGORY_ID = "skin_change_category_id";
    public static final String SKIN_CHANGE_MORE_ID = "skin_change_more_id";
    public static final String USER_ACCOUNT_IMAGE = "user_account_image";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String KEY_LAST_SHOW_YUYIN_AD_TIME = "key_last_show_yuyin_ad_time";
    public static final String KEY_LAST_SHOW_SIDE_YUYIN_AD_TIME = "key_last_show_side_yuyin_ad_time";

    public static final String KEY_IS_FIRST_ENTER_DOUTU_PANEL = "is_first_enter_doutu_panel";
    public static final String KEY_GAME_ASSIST_PROCESSED = "game_assist_processed";
    /**
     * Four traffic values: two ending in "_total_key" and two starting "last_";
     * LAST_UP_TRAFFIC_STATISTICS_KEY holds "last_traffic_statistics" with no "up", while the down
     * one keeps "down".
     */
    public static final String DOWN_TRAFFIC_STATISTICS_TOTAL_KEY = "down_traffic_statistics_total_key";
    public static final String UP_TRAFFIC_STATISTICS_TOTAL_KEY = "up_traffic_statistics_total_key";
    public static final String LAST_DOWN_TRAFFIC_STATISTICS_KEY = "last_down_traffic_statistics";
    public static final String LAST_UP_TRAFFIC_STATISTICS_KEY = "last_traffic_statistics";

    public static final String KEY_IS_USE_PERSONAL_DICT = "is_use_personal_dict";
    public static final String KEY_ONEPLUS_ADD_USER_DICTS = "key_oneplus_add_user_dicts";
    public static final String IS_FIRST_ENABLE_SKIN_CHANGE = "is_first_enable_skin_change";
    public static final String HANDWRITE_SETTING_DIALOG_KEY = "handwrite_setting_key_dialog";
    public static final String HANDWRITE_SCREEN_DIALOG_KEY = "handwrite_screen_key_dialog";
    public static final String KEY_CHAT_BG_VERSION = "key_chat_bg_version";
    public static final String EDIT_LONGPRESS_GUIDE_SHOWN = "edit_longpress_guide_shown";

    public static final String KEY_HANDWRITE_PLUGIN_CLICK_SHOWED = "key_handwrite_plugin_click_showed";

    /**
     * Declared "final static" rather than "static final"; the modifier order has no effect.
     */
    public final static String SPEECH_PANEL_SIDE_AD_SHOW_TIMES = "speech_panel_side_ad_show_times";
    public static final String IS_CUSTOMPHRASE_FIRST_INSTALL = "is_customphrase_first_install";

    public static final String EMOTICON_HAS_USE_CUSTOM_OPERATION = "emoticon_has_use_custom_operation";
    public static final String EMOTICON_HAS_SHOW_GUIDE_VIEW = "emoticon_has_show_guide_view";
    public static final String EMOTICON_HAS_COMMIT_OPERATION = "emoticon_has_commit_operation";
    public static final String EMOTICON_HAS_DELETE_OPERATION = "emoticon_has_delete_operation";
    public static final String EMOTICON_HAS_BILIBILI_ACTIVED = "emoticon_has_bilibili_actived";
    public static final String EMOTICON_LAST_TAB_INDEX = "emoticon_last_tab_index";

    //输入模式管理
    public static final String KEY_INPUT_MODE_LAYOUT = "input_mode_layout";
    public static final String KEY_INPUT_MODE_METHOD = "input_mode_method";
    public static final String KEY_IS_CHINESE_METHOD_MODE = "is_chinese_method_mode";
    public static final String KEY_INPUT_MODE_URL_LAYOUT = "input_mode_url_layout";
    /**
     * Both landscape values in this group spell it "landcape", and that spelling is part of the
     * string, shared with the matching "new_" values later on.
     */
    public static final String KEY_INPUT_MODE_LAYOUT_LANDSCAPE = "input_mode_layout_landcape";
    public static final String KEY_INPUT_MODE_URL_LAYOUT_LANDSCAPE = "input_mode_url_layout_landcape";

    /**
     * A compile-time int constant, so like the literal strings its value is copied into each class
     * that uses it.
     */
    public static final int MAX_THROW_COUNT = 2;
    public static final String SKIN_DIY_DATA_UPDATE_TIME = "skin_diy_data_update_time";
    public static final String ONLINE_SKIN_DIY_TIME_STAMP = "online_skin_diy_time_stamp";
    public static final String SKIN_DIY_DATA_LOCAL_VERSION = "skin_diy_data_local_version";

    public static final String IS_SHOW_SURE_RECORD_AS_CAIDAN_GUIDE = "is_show_sure_record_as_caidan_guide";
    public static final String IS_SHOW_DEFCAIDAN_MAX_RECORD_TIME_GUIDE = "is_show_defcaidan_max_reocrd_time_guide";
    public static final String IS_SHOW_DEFAULT_CAIDAN_SUPERSCRIPT_GUIDE = "is_show_default_caidan_superscript_guide";
    public static final String IS_SHOW_DEFAULT_CAIDAN_TRY_TIP_GUIDE = "is_show_default_caidan_try_tip_guide";
    public static final String IS_SHOW_DEFAULT_CAIDAN_GESTURE_TIP_GUIDE = "is_show_default_caidan_gesture_tip_guide";
    /**
     * Volume and enabled values come in pairs for the music skin and the music keyboard, while the
     * default caidan and default skin have a volume value only.
     */
    public static final String DEFAULT_CAIDAN_VOLUME = "default_caidan_volume";
    public static final String DEFAULT_SKIN_VOLUME = "default_skin_volume";
    public static final String MUSIC_SKIN_VOLUME = "music_skin_volume";
    public static final String MUSIC_SKIN_ENABLED = "music_skin_enabled";
    public static final String MUSIC_KEYBOARD_VOLUME = "music_keyboard_volume";
    public static final String MUSIC_KEYBOARD_ENABLED = "music_keyboard_enabled";

    public static final String HAS_SPEECH_SETTING_GUIDE_SHOWN = "has_speech_setting_guide_shown";
    public static final String KEY_SHOW_SPEECH_SETTING_SUPERSCRIPT = "show_speech_setting_superscript";
    public static final String SPEECH_USAGE_TIME = "speech_usage_time";
    public static final String SPEECH_USER_ID = "speech_user_id";
    public static final String IS_BIUBIU_SHOW_FAST_CLICK_TIPS = "is_biubiu_show_fast_click_tips";
    public static final String IS_BIUBIU_GUIDE_SHOW = "is_biubiu_guide_show";

    public static final String CURSOR_MOVE_GUIDE_SHOW_COUNT = "cursor_move_guide_show_count";
    public static final String HCR_GUIDE_SHOWN = "hcr_guide_shown";
    public static final String IFLY_LOGO_GUIDE_SHOWN = "ifly_logo_guide_shown";
    public static final String LOGO_MENU_COMMON_CLICK_KEY = "logo_menu_common_click_key";
    /**
     * Compile-time ints 2 and 3, the enable number below the max check number; like the strings,
     * their values are copied into each class that uses them.
     */
    public static final int SPEECH_PUNCT_ENABLE_NUM = 2;
    public static final int SPEECH_PUNCT_MAX_CHECK_NUM = 3;

    public static final String HCR_SKILL_GUIDE_SHOWN = "hcr_skill_guide_shown";

    /**
     * Distinct from LAST_CHECK_DOWNRES_TIME: this value splits "down_res" and starts with
     * "bundle_", so the two are separate names.
     */
    public static final String KEY_BUNDLE_DOWNRES_TIME = "bundle_down_res_time";

    public static final String IS_BIUBIU_SUPERSCRIPT_SHOW = "is_biubiu_superscript_show";


    /**
     * Two char arrays of two chars each; each inner pair is a high surrogate followed by a low
     * surrogate, so it forms one UTF-16 character only when both chars are kept in that order, and
     * a check against it must compare both. As with ACCOUNT_SETTING, final locks only the outer
     * reference, so the inner arrays' chars can still be written.
     */
    public static final char SPECIAL[][] = new char[][]{new char[]{'\ud83d', '\ude44'}, new char[]{'\ud83d', '\udd95'}};
    public static final String SWITCH_PANNEL_GUIDE_SHOWN = "switch_pannel_guide_shown";

    public static final String AUTO_BACK_UP_INTERVAL = "auto_back_up_interval";

    /**
     * Mobile and wifi speech traffic get separate values that differ only in the last word.
     */
    public static final String SPEECH_TRAFFIC_STATISTICS_MOBILE = "speech_traffic_statistics_mobile";
    public static final String SPEECH_TRAFFIC_STATISTICS_WIFI = "speech_traffic_statistics_wifi";

    /**
     * 最近一次请求开屏广告的时间
     */
    public static final String LAST_SPLASH_REQUEST_TIME_KEY = "last_splash_request_time";

    public static final String IS_NEED_COPY_DUCK_EXPRESSION = "need_copy_duck_expression";

    public static final String FIRST_IN_YUYIN_KEYBOARD = "first_in_yuyin_keyboard";
    public static final String IS_FIRST_KEY_VIBRATE = "is_first_key_vibrate";
    /**
     * Width and height get separate values, "abs_screen_width" and "abs_screen_height", differing
     * only in the last word.
     */
    public static final String ABS_SCREEN_WIDTH_KEY = "abs_screen_width";
    public static final String ABS_SCREEN_HEIGHT_KEY = "abs_screen_height";
    public static final String IS_FIRST_VOICE_PERMISSION_SETTING = "is_first_voice_permission_setting";
    public static final String IS_NEED_REMOVE_EMOJI = "need_remove_emoji";

    /**
     * These repeat the six values of the earlier input-mode group with "new_" in front of each, so
     * both sets can exist side by side without sharing any name; the float-landscape value below
     * has no earlier counterpart and spells "landscape" in full.
     */
    public static final String KEY_NEW_INPUT_MODE_LAYOUT = "new_input_mode_layout";
    public static final String KEY_NEW_INPUT_MODE_METHOD = "new_input_mode_method";
    public static final String KEY_NEW_IS_CHINESE_METHOD_MODE = "new_is_chinese_method_mode";
    public static final String KEY_NEW_INPUT_MODE_URL_LAYOUT = "new_input_mode_url_layout";
    public static final String KEY_NEW_INPUT_MODE_LAYOUT_LANDSCAPE = "new_input_mode_layout_landcape";
    public static final String KEY_NEW_INPUT_MODE_URL_LAYOUT_LANDSCAPE = "new_input_mode_url_layout_landcape";

    /**
     * landscape-float 的模式。因为Land受到设置中的横竖屏高度的影响，所以需要新的标志位来区分模式
     */
    public static final String KEY_NEW_INPUT_MODE_LAYOUT_FLOAT_LANDSCAPE = "new_input_mode_layout_float_landscape";

    public static final String KEY_DOUTU_HAS_UPDATE = "key_doutu_has_update";
    /**
     * Land and port variants differ only in the last word, and both values spell "noramal"; the
     * "final static" order, as on SPEECH_PANEL_SIDE_AD_SHOW_TIMES, has no effect.
     */
    public final static String KEY_FLOAT_FORCE_SHOW_NORMAL_MODE_LAND = "key_float_force_show_noramal_mode_land";
    public final static String KEY_FLOAT_FORCE_SHOW_NORMAL_MODE_PORT = "key_float_force_show_noramal_mode_port";
    public static final String LAST_OPERATION_AD_REQ_TIME = "last_operation_ad_req_time";

    public static final String KEY_CAN_CHECK_NEON = "can_check_neon";


    public static final String USERDEFINED_THEME_PIC_ID = "user_defined_theme_id";

    /**
     * The value "current_layout_id" is separate from CURRENT_LAYOUT_TYPE's "current_layout_type"
     * and from OLD_SKIN_LAYOUT_KEY's "layout_id".
     */
    public static final String CURRENT_LAYOUT_ID = "current_layout_id";

    //字体购买弹窗显示次数标识
    public static final String KEY_FONT_PURCHASE_TIP_SHOW_COUNT = "font_purchase_tip_shown";

    /**
     * The value ends in "_setting" although the field name ends in KEY.
     */
    public static final String CLASSDICT_IDS_KEY = "classdict_ids_setting";

    //记录用户选择暗黑模式时色彩还原的模式
    public static final String KEY_COLOR_ACCESSIBILITY_MODE = "key_color_accessibility_mode";
    //用于标记开启了深色模式或者强制覆写
    public static final String KEY_ACCESSIBILITY_OR_DARK_SKIN_ENABLE = "key_accessibility_or_dark_skin_enable";
    /**
     * KEY_DARK_MODE, KEY_THEME_MODE and KEY_COLOR_ACCESSIBILITY_MODE each have distinct values,
     * and the dark-mode tip values near the top are distinct again, so none of them alias one
     * another.
     */
    public static final String KEY_DARK_MODE = "key_dark_mode";

    /**
     * This value has no "setting_" start, while the next three values all begin with "setting_",
     * the new-feature one reading "setting_last_version_newfeature".
     */
    public static final String USER_VER_CODE_KEY = "user_ver_code";
    public static final String USER_LOGIN_KEY = "setting_user_login";
    public static final String USER_PWSD_KEY = "setting_user_password";
    public static final String LAST_NETFEATURE_SHOWED_VERSION_KEY = "setting_last_version_newfeature";
}
