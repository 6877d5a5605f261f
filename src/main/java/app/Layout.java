/*
 * Maps each layout name to a fixed int identifier, so other code can refer to a layout through a
 * named constant instead of a raw number. Every field is a static final int with a constant
 * initializer, which makes it a compile-time constant that Java copies into any class reading it;
 * changing a value here takes effect in those classes only after they are recompiled. Fields are
 * listed in name order, while their values follow no such order, and no two fields share a value.
 */
package app;

/**
 * All values lie between 2130903040 and 2130903259, so a range test on that span accepts every
 * field here, though some numbers inside it belong to no field.
 */
public final class Layout {
   /**
    * Although it is listed first by name, its value of 2130903057 is not the lowest:
    * download_dialog_progress holds 2130903040, so code must not assume the first field carries
    * the smallest id.
    */
   public static final int activity_alibc_callback_actiity = 2130903057;
   public static final int activity_alibc_link_webview = 2130903059;
   public static final int activity_crashcollector_crashdetail = 2130903060;
   public static final int activity_crashcollector_crashlist = 2130903066;
   /**
    * Its value of 2130903053 is below those of the four fields listed before it. Each value from
    * 2130903040 to 2130903070 is taken exactly once, by fields spread across the whole list.
    */
   public static final int activity_flow_query_notification_setting = 2130903053;
   public static final int activity_input_guide = 2130903067;
   public static final int activity_space_low = 2130903068;
   public static final int adapter_crashcollector_crashitem = 2130903069;
   public static final int adjust_font_size = 2130903070;
   /**
    * The value jumps from 2130903070 on the line above to 2130903073, and no field in this class
    * holds 2130903071 or 2130903072.
    */
   public static final int biubiu_bottom_tab_item = 2130903073;
   public static final int biubiu_detail = 2130903074;
   public static final int biubiu_experience = 2130903075;
   public static final int biubiu_longclick_window_layout = 2130903076;
   public static final int biubiu_menu = 2130903077;
   public static final int biubiu_menu_gridview_item = 2130903078;
   /**
    * 2130903079, which falls between biubiu_menu_gridview_item and this field, belongs to no field
    * here.
    */
   public static final int chat_bg_bottom_tab_item = 2130903080;
   public static final int clipboard_detail = 2130903081;
   public static final int clipboard_guide = 2130903082;
   public static final int clipboard_list_child_item = 2130903083;
   public static final int clipboard_menu = 2130903084;
   public static final int clipboard_settings = 2130903085;
   public static final int contact_import_checkbox_item = 2130903086;
   public static final int contact_import_checkedbox_dialog = 2130903087;
   public static final int custom_dialog = 2130903088;
   public static final int custom_dialog_expand_list_child_item = 2130903089;
   public static final int custom_dialog_expand_list_item = 2130903090;
   public static final int custom_dialog_layout = 2130903091;
   public static final int custom_dialog_list_item = 2130903092;
   public static final int custom_dialog_list_layout = 2130903093;
   public static final int custom_dialog_scrollview_textview = 2130903094;
   public static final int customphrase_add = 2130903095;
   public static final int customphrase_detail = 2130903096;
   public static final int customphrase_guide = 2130903097;
   public static final int customphrase_list_main = 2130903098;
   public static final int customphrase_list_main_list = 2130903099;
   public static final int customphrase_list_main_list_item = 2130903100;
   public static final int dark_mode_adapt_result_tip_layout = 2130903101;
   public static final int dark_mode_adapting_tip_layout = 2130903102;
   public static final int dark_mode_open_close_guide_layout = 2130903103;
   public static final int dialog_download_kuyin = 2130903104;
   public static final int doutu_bottom_item = 2130903105;
   public static final int doutu_collect_picture_item_layout = 2130903106;
   public static final int doutu_net_picture_item_layout = 2130903107;
   public static final int doutu_tag_item_layout = 2130903108;
   /**
    * Holds 2130903040, the smallest value in the class, although it sits in the middle of the
    * name-ordered list.
    */
   public static final int download_dialog_progress = 2130903040;
   public static final int dynamic_permissions_dialog_content_view = 2130903109;
   public static final int edit_longpress_guide = 2130903110;
   public static final int emoji_longclick_guide = 2130903111;
   public static final int emoticon_cai_dan_bg = 2130903112;
   public static final int emoticon_sliding_container = 2130903113;
   public static final int expression_doutu_page_layout = 2130903114;
   public static final int expression_doutu_page_tab_layout = 2130903115;
   public static final int expression_doutu_tag_sub_layout = 2130903116;
   public static final int expression_emoji_grid_view = 2130903117;
   public static final int expression_emoji_page = 2130903118;
   public static final int expression_number_window_layout = 2130903119;
   public static final int expression_panel_layout_container = 2130903120;
   public static final int expression_preview_layout = 2130903121;
   public static final int figi_layout_wait = 2130903122;
   /**
    * These two fields hold 2130903054 and 2130903055. Together with
    * activity_flow_query_notification_setting at 2130903053, they form a run of three consecutive
    * ids under related names.
    */
   public static final int flow_query_notification_item_layout = 2130903054;
   public static final int flow_query_notification_setting_activity_layout = 2130903055;
   /**
    * The higher run resumes here at 2130903125, after figi_layout_wait at 2130903122. No field in
    * this class holds 2130903123 or 2130903124.
    */
   public static final int game_keyboard_guide = 2130903125;
   public static final int greeting_menuview_title = 2130903126;
   public static final int greetings_classify_detail_gridview_item = 2130903127;
   public static final int greetings_classify_detail_view = 2130903128;
   public static final int greetings_componse_edittext = 2130903129;
   public static final int greetings_componse_photo = 2130903130;
   public static final int greetings_componse_result = 2130903131;
   public static final int greetings_componse_text = 2130903132;
   public static final int greetings_crop = 2130903133;
   public static final int greetings_gridview_item = 2130903134;
   public static final int greetings_network_view = 2130903135;
   public static final int greetings_varibless_componse = 2130903136;
   public static final int guide_bubble = 2130903137;
   public static final int guide_custom_cand = 2130903138;
   public static final int guide_delete_custom_cand = 2130903139;
   public static final int guide_menu_show = 2130903140;
   public static final int guide_speech_icon_anim = 2130903141;
   public static final int guide_speech_setting_float = 2130903142;
   public static final int guide_speech_setting_mode = 2130903143;
   public static final int guide_view_speech_bubble = 2130903144;
   public static final int guide_view_speech_danmu = 2130903145;
   public static final int hcr_demo_view = 2130903146;
   public static final int ime_top_level_input_layout = 2130903147;
   public static final int indeterminate_progress_layout = 2130903148;
   /**
    * 2130903149 is skipped after indeterminate_progress_layout at 2130903148.
    */
   public static final int inner_phrase_list_view = 2130903150;
   public static final int inner_phrase_listview_item = 2130903151;
   public static final int install_sdcard_check_dialog_layout = 2130903152;
   public static final int integral_sign_popup_layout = 2130903153;
   public static final int integral_sign_toast = 2130903154;
   public static final int item_chat_bg = 2130903155;
   public static final int item_magic_board_emoji = 2130903156;
   public static final int item_magic_board_symbol = 2130903157;
   /**
    * The four key_ fields take the consecutive values 2130903061 to 2130903064, so an inclusive
    * range test on that span selects exactly these four fields in the class.
    */
   public static final int key_adjust_capital = 2130903061;
   public static final int key_adjust_font_size = 2130903062;
   public static final int key_adjust_vibrate = 2130903063;
   public static final int key_setting_layout = 2130903064;
   public static final int layout_auth_decl = 2130903052;
   /**
    * Each name variant ending in letv, meizu or xiaomi has its own consecutive id: 2130903158 to
    * 2130903160 here, and 2130903167 to 2130903169 for the layout_notification_appupd variants
    * below. As a result, no two variants compare equal.
    */
   public static final int layout_dark_custom_notification_letv = 2130903158;
   public static final int layout_dark_custom_notification_meizu = 2130903159;
   public static final int layout_dark_custom_notification_xiaomi = 2130903160;
   public static final int layout_emoticon = 2130903161;
   public static final int layout_emoticon_add = 2130903162;
   public static final int layout_feedback_fetch_item = 2130903163;
   public static final int layout_feedback_fetch_list = 2130903164;
   public static final int layout_magic_board_commit_anim = 2130903165;
   public static final int layout_notification_appupd = 2130903166;
   public static final int layout_notification_appupd_letv = 2130903167;
   public static final int layout_notification_appupd_meizu = 2130903168;
   public static final int layout_notification_appupd_xiaomi = 2130903169;
   public static final int layout_pop_notice_big_image = 2130903170;
   public static final int layout_pop_notice_listview = 2130903171;
   public static final int layout_pop_notice_listview_item = 2130903172;
   public static final int layout_voice_lab_full_view = 2130903173;
   public static final int layout_voice_lab_side_view = 2130903174;
   public static final int layout_yuyin_ad_side_view = 2130903175;
   /**
    * Holds 2130903058, which fills the slot between activity_alibc_callback_actiity at 2130903057
    * and activity_alibc_link_webview at 2130903059 at the top of the list.
    */
   public static final int load_wait_layout_common = 2130903058;
   public static final int magic_board_menu = 2130903176;
   public static final int magic_keyboard_ball_menu_left = 2130903177;
   public static final int magic_keyboard_ball_menu_right = 2130903178;
   public static final int magic_keyboard_ball_tip_left = 2130903179;
   public static final int magic_keyboard_ball_tip_right = 2130903180;
   public static final int magic_keyboard_guide_1 = 2130903181;
   public static final int magic_keyboard_guide_2 = 2130903182;
   public static final int magic_keyboard_speech_command_tip_left = 2130903183;
   public static final int magic_keyboard_speech_command_tip_right = 2130903184;
   /**
    * menu_adjust_font_size, mmp_activity_default_title, no_versionupdate_layout and
    * notice_center_item all fall in the low run that ends at 2130903070. notice_center_view, just
    * below them, continues at 2130903185.
    */
   public static final int menu_adjust_font_size = 2130903041;
   public static final int mmp_activity_default_title = 2130903051;
   public static final int no_versionupdate_layout = 2130903042;
   public static final int notice_center_item = 2130903065;
   public static final int notice_center_view = 2130903185;
   /**
    * The notification_template fields take 2130903188 to 2130903191 in name order, directly after
    * notification_action and notification_action_tombstone at 2130903186 and 2130903187.
    */
   public static final int notification_action = 2130903186;
   public static final int notification_action_tombstone = 2130903187;
   public static final int notification_template_custom_big = 2130903188;
   public static final int notification_template_icon_group = 2130903189;
   public static final int notification_template_part_chronometer = 2130903190;
   public static final int notification_template_part_time = 2130903191;
   public static final int notify_float_window = 2130903192;
   public static final int ocr_detail = 2130903193;
   public static final int panel_chat_bg_float = 2130903194;
   public static final int panel_choose_chat_bg = 2130903195;
   public static final int permission_list = 2130903196;
   public static final int permission_tip_dialog = 2130903197;
   public static final int plugin_detail = 2130903198;
   public static final int plugin_manager = 2130903199;
   public static final int popup_view_regularwordlink = 2130903200;
   public static final int progress_dialog = 2130903043;
   /**
    * Holds 2130903203. After popup_view_regularwordlink at 2130903200, no field here holds
    * 2130903201 or 2130903202, and 2130903204 is skipped before setting_height_adjust_layout.
    */
   public static final int search_sug_dialog_view = 2130903203;
   public static final int setting_feedback_item = 2130903044;
   public static final int setting_friend_share_item = 2130903045;
   public static final int setting_friend_share_layout = 2130903046;
   public static final int setting_height_adjust_layout = 2130903205;
   public static final int setting_ime_oem_dialog = 2130903206;
   public static final int setting_key_set_item = 2130903207;
   public static final int setting_keyboard_alpha_dialog_layout = 2130903208;
   public static final int setting_plugin_manager_item_layout = 2130903209;
   public static final int setting_plugin_more_layout = 2130903210;
   /**
    * Its value of 2130903056 comes from the low run, unlike the setting_ fields around it, which
    * use 2130903205 to 2130903210.
    */
   public static final int setting_tab_title_common = 2130903056;
   public static final int skin_change_guide = 2130903211;
   public static final int skin_change_wait = 2130903212;
   public static final int smart_card_img_item_view = 2130903213;
   public static final int smart_card_item_view = 2130903214;
   public static final int smart_card_recycler = 2130903215;
   public static final int smart_sug_item_view = 2130903216;
   public static final int smart_sug_menu = 2130903217;
   public static final int sound_adjust_layout = 2130903218;
   public static final int speech_command_view = 2130903219;
   public static final int speech_doutu_item_view = 2130903220;
   public static final int speech_doutu_layout = 2130903221;
   public static final int speech_doutu_recycler = 2130903222;
   public static final int speech_doutu_view = 2130903223;
   public static final int speech_error_dialog_content = 2130903224;
   public static final int speech_intensive_view = 2130903225;
   public static final int speech_keyboard_pop_view = 2130903226;
   public static final int speech_language_list_item = 2130903227;
   public static final int speech_popup_view = 2130903228;
   public static final int speech_setting_dialog_content = 2130903229;
   public static final int speech_setting_item = 2130903230;
   public static final int speech_setting_more_item = 2130903231;
   public static final int speech_share_guide = 2130903232;
   public static final int speechkeyboard_guide = 2130903233;
   public static final int speechkeyboard_switch_guide = 2130903234;
   public static final int splash_screen_placeholder = 2130903235;
   public static final int text_translate_view = 2130903236;
   public static final int titlebar_webview_activity = 2130903237;
   /**
    * 2130903238, which follows titlebar_webview_activity at 2130903237, matches no field, so this
    * field holds 2130903239.
    */
   public static final int translate_detail = 2130903239;
   public static final int update_dialog_content = 2130903047;
   /**
    * user_phrase_expand_list_child_item and user_phrase_expand_list_group_item take 2130903048 and
    * 2130903049. The user_phrase_list fields and most userphrase fields around them use values
    * from 2130903240 up, and userphrase_listview_header at 2130903050 is the only other low one.
    */
   public static final int user_phrase_expand_list_child_item = 2130903048;
   public static final int user_phrase_expand_list_group_item = 2130903049;
   public static final int user_phrase_list_foot_view = 2130903240;
   public static final int user_phrase_list_view = 2130903241;
   public static final int user_phrase_menu = 2130903242;
   public static final int userphrase_listview_header = 2130903050;
   /**
    * From this field to the end of the class, values rise by one per field from 2130903243 to
    * 2130903259, so name order and value order agree for these 17 fields.
    */
   public static final int userphrase_listview_item = 2130903243;
   public static final int userphrase_network_view = 2130903244;
   public static final int userphrase_option_button_view = 2130903245;
   public static final int view_chat_bg_guide = 2130903246;
   public static final int view_magic_board = 2130903247;
   public static final int view_share = 2130903248;
   public static final int view_speech_icon_anim = 2130903249;
   public static final int vip_speech_layout = 2130903250;
   public static final int vip_speech_pay_item = 2130903251;
   public static final int voice_share_inchat = 2130903252;
   public static final int voice_share_inother = 2130903253;
   public static final int wizard_custom_toast = 2130903254;
   public static final int wizard_index = 2130903255;
   public static final int wx_guide_layout = 2130903256;
   public static final int xpreference_category = 2130903257;
   public static final int xpreference_checkbox = 2130903258;
   /**
    * Comes last by name and holds the highest value, 2130903259, the top of the range used in this
    * class.
    */
   public static final int xpreference_screen = 2130903259;
}
