/*
 * Gives readable names to fixed integer ids, so other code writes ResourceIds.name instead of a
 * raw number. The class is final, is never instantiated and has no methods; its only run-time
 * behaviour is static initialization. Fields come in two forms. Those with a literal in the
 * declaration are constant variables, and javac copies their values into every class that reads
 * them. Those declared without a value are blank finals, and they get their numbers once, when the
 * class is initialized, from the static block at the end. Only the first form can appear where
 * Java requires a constant expression, such as a switch case label or an annotation value.
 */
package app;

/**
 * @Describe：R文件中的资源id
 */

public final class ResourceIds {
	/**
	 * action_container is a constant variable, so a class that reads it has 2131362362 compiled
	 * into its own bytecode. Changing the number here reaches that class only after it is
	 * recompiled too. The action group is not numbered in declaration order: action_image
	 * (2131362363) and action_text (2131362364) sit one and two above action_container, while
	 * action_divider (2131362374) and actions (2131362375) come after action_container numerically
	 * but are declared on either side of unrelated fields.
	 */
	public static final int action_container = 2131362362;
	public static final int action_divider = 2131362374;
	public static final int action_image = 2131362363;
	public static final int action_text = 2131362364;
	public static final int actions = 2131362375;
	/**
	 * activity_alibc_callback_actiity holds 2131361905, well below activity_default_title's
	 * 2131362358 even though the names sort next to each other. The alphabetical order of the
	 * fields says nothing about the size of their values, so code must not infer that one id is
	 * larger or smaller than another from its name.
	 */
	public static final int activity_alibc_callback_actiity = 2131361905;
	public static final int activity_default_title = 2131362358;
	public static final int activity_space_low = 2131361918;
	/**
	 * add_button_footer is a blank final: it has no initializer here and receives 2131362520 in
	 * the static block. Java requires exactly one assignment to such a field in the static
	 * initializer. Removing that assignment, adding a second one, or also giving the field an
	 * initializer here each stops the class from compiling. Because its value is set at run time,
	 * `case ResourceIds.add_button_footer:` is rejected as a switch label.
	 */
	public static final int add_button_footer;
	public static final int add_button_null;
	/**
	 * aqc_high (2131362485) and aqc_low (2131362484) differ by one, and both values live only in
	 * the static block. Their values are not inlined into callers: every read goes to this class's
	 * static storage after initialization. An edit to those two assignments therefore reaches
	 * callers without recompiling them, unlike an edit to a literal-initialized field such as
	 * async.
	 */
	public static final int aqc_high;
	public static final int aqc_low;
	/**
	 * async (2131361856) and blocking (2131361859) are literal-initialized, so both can be switch
	 * labels. For example, `switch (id) { case ResourceIds.async: ... case ResourceIds.blocking:
	 * ... }` compiles. Adding `case ResourceIds.back_view:` to the same switch does not compile,
	 * because back_view is assigned in the static block. Such a value has to be tested with an
	 * if/else comparison instead.
	 */
	public static final int async = 2131361856;
	public static final int auth_content = 2131362287;
	public static final int back_view;
	/**
	 * biubiu_board and most of the biubiu fields that follow get their values in the static block,
	 * at 2131361979 in this case. biubiu_menu_title is the one exception in this family: it has
	 * its literal 2131361975 here. Its neighbour biubiu_menu_title_share receives 2131361976
	 * later. A switch over this family can use only biubiu_menu_title as a case label.
	 */
	public static final int biubiu_board;
	public static final int biubiu_experience_back;
	public static final int biubiu_experience_title;
	public static final int biubiu_grid_bottom_tip;
	public static final int biubiu_grid_item_iv;
	public static final int biubiu_grid_item_name;
	public static final int biubiu_gridview;
	public static final int biubiu_menu_title = 2131361975;
	public static final int biubiu_menu_title_share;
	public static final int biubiu_popwindow_content;
	public static final int biubiu_popwindow_next;
	public static final int biubiu_popwindow_send;
	public static final int biubiu_popwindow_title;
	public static final int biubiu_tab_item_superscript_icon;
	public static final int biubiu_tab_item_tv;
	public static final int biubiu_tab_view;
	public static final int biubiu_update;
	public static final int blocking = 2131361859;
	/**
	 * body (2131361799), together with message (2131361801) and progress (2131361800), forms a run
	 * of three adjacent numbers spread across the alphabet. A short generic name here does not
	 * imply a value near other short names: both (2131361863), top (2131361865) and bottom
	 * (2131361864) cluster together but sit far from body.
	 */
	public static final int body = 2131361799;
	public static final int both = 2131361863;
	public static final int bottom = 2131361864;
	public static final int bottom_separate_view = 2131361811;
	/**
	 * bottom_tab is a blank final assigned 2131362131. The value sits one below
	 * expression_emoji_page_bottom_tab (2131362132), which is declared much later. The two names
	 * are distinct ids, so code expecting one cannot be handed the other.
	 */
	public static final int bottom_tab;
	public static final int bottom_title = 2131361810;
	/**
	 * The btn group mixes forms. btn_buy (2131361831), btn_flow_info (2131361832), btn_refresh
	 * (2131361833) and btn_flow_setting (2131361834) are literals and consecutive, even though
	 * btn_refresh is declared after btn_flow_setting. btn_hor_divider is a literal (2131362266),
	 * but btn_ver_divider is a blank final assigned 2131362268. So a horizontal/vertical pair does
	 * not share a form, and only the first can be a case label.
	 */
	public static final int btn_buy = 2131361831;
	public static final int btn_clip_enable;
	public static final int btn_close;
	public static final int btn_flow_info = 2131361832;
	public static final int btn_flow_setting = 2131361834;
	public static final int btn_hor_divider = 2131362266;
	public static final int btn_layout;
	public static final int btn_notice_close;
	public static final int btn_notify_me;
	public static final int btn_refresh = 2131361833;
	public static final int btn_ver_divider;
	public static final int bubble_guide_arrow;
	/**
	 * cancel is a blank final assigned 2131362202, while cancel_btn on the next line is a literal
	 * 2131362424. Despite the shared prefix they are unrelated numbers, and only cancel_btn is
	 * usable as a compile-time constant.
	 */
	public static final int cancel;
	public static final int cancel_btn = 2131362424;
	/**
	 * candidate_font_size_preview_text, _seekbar and _checkbox hold 2131361795, 2131361796 and
	 * 2131361797 as literals. The similarly named font_size_candidate_preview_text, _seekbar and
	 * _checkbox further down are blank finals assigned 2131361926, 2131361927 and 2131361928. The
	 * two triples are different ids, so swapping a name from one set for its counterpart in the
	 * other changes which number is passed.
	 */
	public static final int candidate_font_size_preview_checkbox = 2131361797;
	public static final int candidate_font_size_preview_seekbar = 2131361796;
	public static final int candidate_font_size_preview_text = 2131361795;
	public static final int candidate_text_tip_title = 2131361925;
	public static final int change_mode_btn;
	public static final int chat_bg_tab_item_tv;
	/**
	 * checkboxlayout (2131362517), checkbox (2131362518) and checkboxtext (2131362519) are
	 * consecutive literals. Their numeric order differs from their declaration order, where
	 * checkbox comes first. checkbox_notification (2131361835) shares the prefix but is far away
	 * numerically.
	 */
	public static final int checkbox = 2131362518;
	public static final int checkbox_notification = 2131361835;
	public static final int checkboxlayout = 2131362517;
	public static final int checkboxtext = 2131362519;
	public static final int chronometer = 2131362373;
	/**
	 * The clip fields here are all blank finals, assigned 2131362000 to 2131362005 in the static
	 * block. clip_switch is 2131362000, clip_taokouling 2131362001 and clip_showcandi 2131362002,
	 * then clip_manage, clip_manage_title and clip_manage_summary take 2131362003, 2131362004 and
	 * 2131362005. None of them can be a case label.
	 */
	public static final int clip_manage;
	public static final int clip_manage_summary;
	public static final int clip_manage_title;
	public static final int clip_showcandi;
	public static final int clip_switch;
	public static final int clip_taokouling;
	public static final int clipboard_expand_list_view;
	public static final int clipboard_guide_img;
	public static final int clipboard_guide_know;
	public static final int clipboard_list_child_item_content;
	public static final int clipboard_menu_back_btn;
	public static final int clipboard_menu_first_prompt;
	public static final int clipboard_menu_list_count_tv;
	public static final int clipboard_menu_manager;
	/**
	 * clipboard_menu_title is the only clipboard field with a literal (2131361994). The rest of
	 * its family is assigned in the static block and surrounds it numerically: clipboard_tips_tv
	 * is 2131361989 and clipboard_menu_first_prompt is 2131361998. A switch over clipboard ids can
	 * therefore name only this one directly.
	 */
	public static final int clipboard_menu_title = 2131361994;
	public static final int clipboard_tips_tv;
	public static final int close_emoji_iv;
	public static final int close_symbol_iv;
	public static final int common_back_image_view;
	/**
	 * common_back_text_view is a literal 2131361845, but common_back_image_view is a blank final
	 * assigned 2131361841. In the common group, the literal fields are common_back_text_view,
	 * common_load_error_image, common_red_dot_image_view, common_reload_image_view,
	 * common_tab_title, common_wait_layout, common_wait_progress_bar and common_wait_text_tip.
	 * common_manager_button and common_title_text_view come from the static block.
	 */
	public static final int common_back_text_view = 2131361845;
	public static final int common_load_error_image = 2131361919;
	public static final int common_manager_button;
	public static final int common_red_dot_image_view = 2131361895;
	public static final int common_reload_image_view = 2131361844;
	public static final int common_tab_title = 2131361840;
	public static final int common_title_text_view;
	public static final int common_wait_layout = 2131361889;
	public static final int common_wait_progress_bar = 2131362328;
	public static final int common_wait_text_tip = 2131361920;
	/**
	 * The componse fields are all blank finals, with values from 2131362180 (componse_preview_iv)
	 * to 2131362225 (componse_share_rl). Any code needing these as compile-time constants, for
	 * example as switch labels or in annotations, cannot use them. Checks on them have to be
	 * written as equality comparisons against the fields read at run time.
	 */
	public static final int componse_back;
	public static final int componse_choose_img_ic;
	public static final int componse_choose_img_iv;
	public static final int componse_choose_img_ll;
	public static final int componse_choose_img_tv;
	public static final int componse_choose_text_tv;
	public static final int componse_desc;
	public static final int componse_number_tv;
	public static final int componse_preview_iv;
	public static final int componse_result_rl;
	public static final int componse_result_save;
	public static final int componse_result_share;
	public static final int componse_scroll_ll;
	public static final int componse_share;
	public static final int componse_share_rl;
	public static final int componse_title;
	public static final int componse_video_layout;
	public static final int componse_video_play_button;
	public static final int componse_video_preview;
	public static final int componse_videoview;
	public static final int conatct_type;
	public static final int confirm_btn;
	public static final int contact_import_item_checkbox;
	public static final int contact_import_item_string;
	public static final int contact_import_item_title;
	public static final int contacts_info_listview;
	/**
	 * The three permission families follow the same layout. dynamic_permission_storage 2131362086
	 * is followed by storage_permission_ic, _desc, _sub_desc and _safe_desc at 2131362087 to
	 * 2131362090. dynamic_permission_phone 2131362091 is followed by phone 2131362092 to
	 * 2131362095. dynamic_permission_contacts 2131362096 is followed by contacts 2131362097 to
	 * 2131362100. All fifteen are literals.
	 */
	public static final int contacts_permission_desc = 2131362098;
	public static final int contacts_permission_ic = 2131362097;
	public static final int contacts_permission_safe_desc = 2131362100;
	public static final int contacts_permission_sub_desc = 2131362099;
	/**
	 * content is a literal 2131362031, but content_layout on the next line is a blank final
	 * assigned 2131362235. content's number falls inside the custom_dialog run, between
	 * custom_dialog_expandlist_arrow (2131362030) and positiveButton (2131362032).
	 */
	public static final int content = 2131362031;
	public static final int content_layout;
	public static final int copy = 2131362538;
	public static final int crop_area;
	public static final int custom_cand_bg = 2131362228;
	public static final int custom_cand_delete_icon = 2131362233;
	public static final int custom_cand_delete_tips;
	public static final int custom_cand_iknow = 2131362231;
	public static final int custom_cand_settings = 2131362230;
	public static final int custom_cand_tip = 2131362229;
	/**
	 * Every custom_dialog field is a literal, so each can be a switch label. Their numbers run
	 * from 2131362011 (custom_dialog_background) to 2131362039 (custom_dialog_csv). The run is
	 * interleaved with three fields outside the prefix: content (2131362031), positiveButton
	 * (2131362032) and negativeButton (2131362033). An ordered range check over custom_dialog
	 * values would therefore also match those three.
	 */
	public static final int custom_dialog_background = 2131362011;
	public static final int custom_dialog_bottom_separator = 2131362018;
	public static final int custom_dialog_buttonLayout = 2131362019;
	public static final int custom_dialog_button_separator = 2131362023;
	public static final int custom_dialog_button_separator_neutral = 2131362021;
	public static final int custom_dialog_cancel = 2131362020;
	public static final int custom_dialog_content = 2131362015;
	public static final int custom_dialog_content_view = 2131362016;
	public static final int custom_dialog_csv = 2131362039;
	public static final int custom_dialog_expandlist_arrow = 2131362030;
	public static final int custom_dialog_expandlist_number = 2131362029;
	public static final int custom_dialog_expandlist_radio = 2131362028;
	public static final int custom_dialog_expandlist_text = 2131362026;
	public static final int custom_dialog_ifly_logo = 2131362012;
	public static final int custom_dialog_list = 2131362038;
	public static final int custom_dialog_list_background = 2131362025;
	public static final int custom_dialog_list_checkbox = 2131362036;
	public static final int custom_dialog_list_icon = 2131362027;
	public static final int custom_dialog_list_imgage_view_detail = 2131362037;
	public static final int custom_dialog_list_radio = 2131362035;
	public static final int custom_dialog_list_text = 2131362034;
	public static final int custom_dialog_message = 2131362017;
	public static final int custom_dialog_neutral = 2131362022;
	public static final int custom_dialog_ok = 2131362024;
	public static final int custom_dialog_setting = 2131362014;
	public static final int custom_dialog_title = 2131362013;
	/**
	 * custom_head_arrowImageView (2131361826), custom_head_progressBar (2131361827) and
	 * custom_head_tipsTextView (2131361828) are consecutive literals. They lie well below the
	 * custom_dialog run and the custom_cand fields (2131362228 to 2131362233), so the shared
	 * custom prefix does not group their numbers.
	 */
	public static final int custom_head_arrowImageView = 2131361826;
	public static final int custom_head_progressBar = 2131361827;
	public static final int custom_head_tipsTextView = 2131361828;
	/**
	 * The customphrase fields are blank finals apart from customphrase_guide_img, which is a
	 * literal 2131362046. Its neighbours in the static block are customphrase_add_position_tv at
	 * 2131362045 and customphrase_guide_btn at 2131362047. Switches over this family can name only
	 * customphrase_guide_img directly.
	 */
	public static final int customphrase_add_input_count_tv;
	public static final int customphrase_add_input_et;
	public static final int customphrase_add_output_count_tv;
	public static final int customphrase_add_output_et;
	public static final int customphrase_add_position_ll;
	public static final int customphrase_add_position_tv;
	public static final int customphrase_e_list_top_title_tips;
	public static final int customphrase_guide_btn;
	public static final int customphrase_guide_img = 2131362046;
	public static final int customphrase_list_view_containter;
	public static final int customphrase_listview;
	public static final int customphrase_list_delete;
	public static final int customphrase_list_main_list_add_btn;
	public static final int customphrase_list_main_list_add_btn_container;
	public static final int customphrase_list_main_list_contentscription;
	public static final int customphrase_list_main_list_divider;
	public static final int customphrase_list_item_checkbox;
	public static final int customphrase_list_item_input;
	public static final int customphrase_list_item_output;
	public static final int customphrase_list_item_position;
	public static final int customphrase_list_mananger_bottom_ll;
	public static final int customphrase_list_selectall;
	public static final int customphrase_list_top_title_input_tips;
	public static final int customphrase_list_top_title_ll;
	public static final int danmaku_view;
	/**
	 * All dark_mode fields are blank finals, assigned 2131362064 to 2131362072.
	 * dark_mode_window_content is the lowest and dark_mode_hightlight_button the highest. They are
	 * read from this class at run time, so none can appear as a case label or annotation argument.
	 */
	public static final int dark_mode_adapt_result_confirm_button;
	public static final int dark_mode_adapt_result_tip;
	public static final int dark_mode_adapting_tip;
	public static final int dark_mode_hightlight_button;
	public static final int dark_mode_normal_button;
	public static final int dark_mode_open_close_summary;
	public static final int dark_mode_window_button_panel;
	public static final int dark_mode_window_content;
	public static final int dark_mode_window_title;
	/**
	 * days (2131362274), integral (2131362273), num (2131362272), plus (2131362271) and img
	 * (2131362270) are consecutive literals that count down as the declarations go up through the
	 * alphabet. integral_days and integral_num share prefixes with them but are blank finals
	 * assigned 2131362264 and 2131362265.
	 */
	public static final int days = 2131362274;
	public static final int delete_btn_container = 2131361817;
	public static final int delete_iv;
	public static final int des_text;
	/**
	 * The doutu fields are all blank finals, assigned between 2131362080 (doutu_shop_icon) and
	 * 2131362473 (doutu_src). doutu_item is 2131362472 and doutu_src is 2131362473, so these two
	 * sit with speech_doutu_preview (2131362474) rather than with the rest of the doutu numbers.
	 */
	public static final int doutu_bottom_layout;
	public static final int doutu_category_text;
	public static final int doutu_collect_item_image;
	public static final int doutu_collect_tip_image;
	public static final int doutu_item;
	public static final int doutu_net_picture_item_collect;
	public static final int doutu_net_picture_item_image;
	public static final int doutu_search_empty_image;
	public static final int doutu_search_empty_text;
	public static final int doutu_search_empty_tip;
	public static final int doutu_shop_icon;
	public static final int doutu_src;
	public static final int doutu_tag_sub_back;
	public static final int doutu_tag_sub_layout;
	public static final int doutu_tag_sub_text;
	public static final int doutu_tag_text;
	/**
	 * download_progress (2131361792) and progress_number (2131361794) are literals. Neither is
	 * related by value to loading_pb (2131362391) or pb_loading (2131362074), two blank-final and
	 * literal fields whose names use the same words in opposite order.
	 */
	public static final int download_progress = 2131361792;
	public static final int dynamic_permission_contacts = 2131362096;
	public static final int dynamic_permission_phone = 2131362091;
	public static final int dynamic_permission_storage = 2131362086;
	/**
	 * The edit_longpress_guide fields are blank finals assigned 2131362101 to 2131362107. The
	 * literal emoji_longclick_guide_tv, at 2131362108, continues that run, and emoji_guide_know in
	 * the static block takes 2131362109. A literal and blank finals can share one numeric run
	 * while differing in whether callers inline them.
	 */
	public static final int edit_longpress_guide_know;
	public static final int edit_longpress_guide_layout_arrow_container;
	public static final int edit_longpress_guide_layout_left_arrow;
	public static final int edit_longpress_guide_layout_middle_arrow;
	public static final int edit_longpress_guide_layout_right_arrow;
	public static final int edit_longpress_guide_layout_tip;
	public static final int edit_longpress_guide_up_arrow;
	public static final int edittext_number_tv;
	public static final int emoji_category_text;
	public static final int emoji_content_grid;
	public static final int emoji_guide_know;
	public static final int emoji_iv;
	public static final int emoji_layout;
	public static final int emoji_longclick_guide_tv = 2131362108;
	public static final int emoji_recycler_view;
	/**
	 * The emoticon fields are all blank finals. emoticon_btn_back is 2131361982, and
	 * emoticon_linear_body_tab is 2131361980, next to biubiu_tab_view (2131361981). The remaining
	 * emoticon fields cluster from 2131362291 to 2131362298, with emoticon_cai_dan_text
	 * (2131362110) and the category text (2131362145) outside that cluster.
	 */
	public static final int emoticon_btn_back;
	public static final int emoticon_btn_cancel;
	public static final int emoticon_btn_save;
	public static final int emoticon_cai_dan_text;
	public static final int emoticon_category_text;
	public static final int emoticon_content;
	public static final int emoticon_content_length;
	public static final int emoticon_linear_body_bg;
	public static final int emoticon_linear_body_tab;
	public static final int emoticon_night_view;
	public static final int emoticon_tab_view;
	public static final int emoticon_view_pager;
	public static final int empty_tip_text_view;
	public static final int enter_iv;
	/**
	 * et_input (2131361915), layout_logo (2131361916), iv_logo (2131361917) and activity_space_low
	 * (2131361918) are consecutive literals, declared far apart in the file. iv_back (2131361913)
	 * and tv_title (2131361914) sit just below them.
	 */
	public static final int et_input = 2131361915;
	public static final int expand_img = 2131361825;
	/**
	 * The expression fields are all blank finals, from 2131362111
	 * (expression_doutu_page_grid_view) to 2131362153 (expression_preview_iv). Because none is a
	 * compile-time constant, reading any of them runs the static block first if it has not already
	 * run in this class loader.
	 */
	public static final int expression_backspace;
	public static final int expression_doutu;
	public static final int expression_doutu_page_grid_view;
	public static final int expression_doutu_tip;
	public static final int expression_emoji;
	public static final int expression_emoji_page_back_btn;
	public static final int expression_emoji_page_bottom_tab;
	public static final int expression_emoji_view_pager;
	public static final int expression_emoticon;
	public static final int expression_header;
	public static final int expression_header_shop;
	public static final int expression_loadding;
	public static final int expression_number_iv;
	public static final int expression_number_tv;
	public static final int expression_part_support;
	public static final int expression_picture;
	public static final int expression_picture_bottom_tab;
	public static final int expression_picture_center_content;
	public static final int expression_picture_page_back_btn;
	public static final int expression_preview_iv;
	public static final int expression_shop_icon;
	public static final int expression_shop_seperator;
	public static final int expression_tips;
	/**
	 * The feedback_fetch fields are literals from 2131362306 to 2131362311. The
	 * layout_feedback_fetch_item fields, also literals, take 2131362299 to 2131362305, with the
	 * title at 2131362299 and the tip at 2131362305. The two groups together cover one unbroken
	 * run of numbers from 2131362299 to 2131362311.
	 */
	public static final int feedback_fetch_button = 2131362311;
	public static final int feedback_fetch_listview = 2131362310;
	public static final int feedback_fetch_title = 2131362306;
	public static final int feedback_fetch_wait_error_imageview = 2131362309;
	public static final int feedback_fetch_wait_layout = 2131362307;
	public static final int feedback_fetch_wait_progressbar = 2131362308;
	public static final int figi_circularProgress = 2131362154;
	public static final int figi_progressText = 2131362155;
	public static final int finish_btn;
	public static final int float_drag_button;
	public static final int float_keyboard_adjust_hint1;
	/**
	 * The float_window literals are 2131361934 (left_icon), 2131361935 (title), 2131361936
	 * (detail) and 2131361938 (close_layout). float_drag_button and float_keyboard_adjust_hint1
	 * are blank finals assigned 2131362245 and 2131361846, so the float prefix does not place them
	 * near these numbers.
	 */
	public static final int float_window_close_layout = 2131361938;
	public static final int float_window_detail = 2131361936;
	public static final int float_window_left_icon = 2131361934;
	public static final int float_window_title = 2131361935;
	/**
	 * These three are the blank-final counterparts of the candidate_font_size_preview literals,
	 * holding 2131361926 to 2131361928 in the order text, seekbar, checkbox.
	 * candidate_text_tip_title, a literal, sits just below them at 2131361925.
	 */
	public static final int font_size_candidate_preview_checkbox;
	public static final int font_size_candidate_preview_seekbar;
	public static final int font_size_candidate_preview_text;
	public static final int forever = 2131361860;
	public static final int friend_share_grid_view = 2131361812;
	public static final int function_switch;
	public static final int game_keyboard_guide_know_btn;
	public static final int gif_category_text;
	public static final int gif_empty_pic;
	public static final int gif_empty_tip_text_view;
	public static final int gif_to_add_tip;
	/**
	 * The greeting and greetings fields are blank finals, from 2131362167 (greeting_title_ll) to
	 * 2131362216 (greetings_classify_detail). greetings_title_rl is the one literal among them, at
	 * 2131362186, placed between componse_choose_img_iv (2131362185) and componse_back
	 * (2131362187).
	 */
	public static final int greeting_back;
	public static final int greeting_detail_back;
	public static final int greeting_detail_title_ll;
	public static final int greeting_gridview_item_bg;
	public static final int greeting_tab_view;
	public static final int greeting_title_greeting;
	public static final int greeting_title_ll;
	public static final int greeting_title_tv;
	public static final int greeting_title_varibless;
	public static final int greeting_vari_bless;
	public static final int greeting_vari_bless_gridview;
	public static final int greeting_vari_bless_single_item;
	public static final int greetings_classify_detail;
	public static final int greetings_classify_detail_gridview_item_tvContent;
	public static final int greetings_classify_detail_recycleview;
	public static final int greetings_componse_preview_image;
	public static final int greetings_componse_preview_ll;
	public static final int greetings_componse_waitview;
	public static final int greetings_edittext_btn;
	public static final int greetings_edittext_count_tv;
	public static final int greetings_edittext_et;
	public static final int greetings_griditem_lock;
	public static final int greetings_griditem_name;
	public static final int greetings_griditem_play;
	public static final int greetings_title_rl = 2131362186;
	public static final int group_content_tv = 2131361822;
	public static final int guide_brief_view = 2131362236;
	public static final int guide_finish = 2131362355;
	public static final int guide_menu_show_content;
	/**
	 * The height_adjust fields are blank finals assigned 2131362425 to 2131362429. content_re is
	 * 2131362425 and image_adjust is 2131362429. The literal cancel_btn at 2131362424 directly
	 * precedes this run numerically.
	 */
	public static final int height_adjust_complete_bn;
	public static final int height_adjust_content_re;
	public static final int height_adjust_image_adjust;
	public static final int height_adjust_line;
	public static final int height_adjust_recovery_bn;
	public static final int hide_keyboard_iv;
	public static final int icon = 2131362366;
	/**
	 * icon_1 and icon_2 are blank finals, assigned 2131362560 and 2131362561. They are followed by
	 * left_1 to left_3 (2131362562 to 2131362564) and right_1 to right_3 (2131362565 to
	 * 2131362567). The literal vip_speech_declare_back then continues at 2131362568.
	 */
	public static final int icon_1;
	public static final int icon_2;
	public static final int icon_group = 2131362376;
	/**
	 * The id_plugin fields are blank finals at 2131361956 to 2131361959: net_msg, uptime,
	 * new_version, size. The plugin and pulgin fields run from 2131361948 (plugin_scrollview) to
	 * 2131361962 (pulgin_update_btn). igv_plugin_uninstall is 2131362439, far from the others.
	 */
	public static final int id_plugin_net_msg;
	public static final int id_plugin_new_version;
	public static final int id_plugin_size;
	public static final int id_plugin_uptime;
	public static final int igv_plugin_uninstall;
	public static final int img = 2131362270;
	public static final int img_hint_progress = 2131361836;
	public static final int img_hint_refresh = 2131361837;
	public static final int indeterminate_progress_message = 2131362249;
	public static final int info = 2131362369;
	public static final int inner_listview_item;
	public static final int inner_phrase;
	public static final int inner_user_phrase_list_view;
	public static final int input_content_linear_layout;
	public static final int input_content_view;
	public static final int input_floatable_layout;
	public static final int input_grid_root;
	public static final int input_view;
	public static final int input_view_reference;
	/**
	 * insert (2131362537), copy (2131362538) and share (2131362539) are consecutive literals. The
	 * next numbers go to blank finals in the static block: input_view_reference 2131362540,
	 * iv_input_view 2131362541 and iv_send_btn 2131362542. Then come the literals
	 * iv_input_indicator (2131362543) and iv_send_btn_indicator (2131362544).
	 */
	public static final int insert = 2131362537;
	public static final int install_sdcard_checkbox;
	public static final int integral = 2131362273;
	public static final int integral_days;
	public static final int integral_num;
	public static final int integral_toast_detail = 2131362263;
	public static final int integral_toast_img;
	public static final int integral_toast_title;
	public static final int italic = 2131361861;
	/**
	 * item_layout (2131362530) and item_inner_layout (2131362531) are literals. The next three
	 * numbers belong to blank finals: item_text 2131362532, item_arrow 2131362533 and item_divider
	 * 2131362534. The group therefore cannot be matched entirely by case labels.
	 */
	public static final int item_arrow;
	public static final int item_divider;
	public static final int item_inner_layout = 2131362531;
	public static final int item_layout = 2131362530;
	public static final int item_text;
	public static final int item_touch_helper_previous_elevation = 2131361847;
	/**
	 * The iv fields mix both forms. iv_back, iv_backspace, iv_close, iv_close_ll, iv_comma,
	 * iv_guide, iv_guide_2, iv_input_indicator, iv_kuyin_logo, iv_logo, iv_send_btn_indicator and
	 * iv_switch_to_normal_keyboard carry literals. The rest are assigned in the static block; the
	 * iv_share_to family, for example, spans 2131362195 to 2131362198.
	 */
	public static final int iv_back = 2131361913;
	public static final int iv_backspace = 2131362347;
	public static final int iv_chat_bg;
	public static final int iv_close = 2131362348;
	public static final int iv_close_ll = 2131362350;
	public static final int iv_close_tip_left;
	public static final int iv_close_tip_right;
	public static final int iv_comma = 2131362346;
	public static final int iv_down_arrow;
	public static final int iv_guide = 2131362351;
	public static final int iv_guide_2 = 2131362354;
	public static final int iv_input_indicator = 2131362543;
	public static final int iv_input_view;
	public static final int iv_kuyin_logo = 2131362073;
	public static final int iv_left_arrow;
	public static final int iv_lock;
	public static final int iv_logo = 2131361917;
	public static final int iv_right_arrow;
	public static final int iv_select;
	public static final int iv_send_btn;
	public static final int iv_send_btn_indicator = 2131362544;
	public static final int iv_setting;
	public static final int iv_share;
	public static final int iv_share_to_qq;
	public static final int iv_share_to_time_line;
	public static final int iv_share_to_wechat;
	public static final int iv_share_to_weibo;
	public static final int iv_switch_to_normal_keyboard = 2131362345;
	public static final int iv_up_arrow;
	public static final int jump_btn;
	/**
	 * key_font_size_preview_text, _checkbox and _seekbar are literals 2131361882, 2131361883 and
	 * 2131361884. key_vibrate_seekbar is a literal 2131361880, while the similarly named
	 * setting_key_vibrate_seekbar is a blank final assigned 2131361887. The two seekbar names do
	 * not share an id.
	 */
	public static final int key_font_size_preview_checkbox = 2131361883;
	public static final int key_font_size_preview_seekbar = 2131361884;
	public static final int key_font_size_preview_text = 2131361882;
	public static final int key_setting_capital_gridview = 2131361885;
	public static final int key_setting_layout_ll;
	public static final int key_setting_layout_scroolView = 2131362283;
	public static final int key_vibrate_seekbar = 2131361880;
	public static final int konwnButton;
	public static final int layout_chat_bg = 2131362275;
	public static final int layout_custom_notification_button = 2131362313;
	public static final int layout_custom_notification_icon = 2131362288;
	public static final int layout_custom_notification_message = 2131362290;
	public static final int layout_custom_notification_title = 2131362289;
	public static final int layout_feedback_fetch_item_action = 2131362302;
	public static final int layout_feedback_fetch_item_content = 2131362300;
	public static final int layout_feedback_fetch_item_desc = 2131362301;
	public static final int layout_feedback_fetch_item_tip = 2131362305;
	public static final int layout_feedback_fetch_item_title = 2131362299;
	public static final int layout_feedback_fetch_item_usefulIv = 2131362303;
	public static final int layout_feedback_fetch_item_uselessIv = 2131362304;
	public static final int layout_guide_indicator;
	public static final int layout_logo = 2131361916;
	public static final int layout_notify_me;
	public static final int layout_setting;
	public static final int left_1;
	public static final int left_2;
	public static final int left_3;
	public static final int left_container = 2131361820;
	public static final int left_tip_divider_view;
	/**
	 * line1 (2131361848) and line3 (2131361849) are consecutive literals. No line2 field is
	 * declared, so code that builds a name such as "line" + n has no matching field for n equal to
	 * 2.
	 */
	public static final int line1 = 2131361848;
	public static final int line3 = 2131361849;
	public static final int ll_magic_keyboard_manager_container = 2131362344;
	public static final int loading_pb;
	public static final int lv_crashcollector_crashlist = 2131361911;
	public static final int main;
	public static final int main_layout;
	public static final int mask_view;
	public static final int menu_layout;
	public static final int menu_switcher;
	public static final int message = 2131361801;
	public static final int mic_btn;
	public static final int mmp_activity_default_title_text = 2131361829;
	public static final int mmp_btn_share = 2131361830;
	public static final int mmp_return_btn_layout = 2131362359;
	public static final int modify_btn_container = 2131361815;
	public static final int modify_tv = 2131361816;
	public static final int more = 2131361866;
	/**
	 * negativeButton (2131362033) and positiveButton (2131362032) are literals inside the
	 * custom_dialog number run. konwnButton, despite the similar naming style, is a blank final
	 * assigned 2131362396.
	 */
	public static final int negativeButton = 2131362033;
	public static final int next;
	public static final int next_step = 2131362352;
	public static final int no_user_phrase_tip;
	public static final int normal = 2131361862;
	public static final int notice_close_btn = 2131361894;
	public static final int notice_content = 2131361892;
	public static final int notice_image = 2131361893;
	public static final int notice_list_view = 2131362361;
	public static final int notice_time_view = 2131361890;
	public static final int notice_title = 2131361891;
	public static final int notice_view_more = 2131362360;
	/**
	 * The notification literals are notification_main_column_container 2131362365,
	 * notification_main_column 2131362367, right_side 2131362368, info 2131362369, right_icon
	 * 2131362370, notification_background 2131362371, time 2131362372 and chronometer 2131362373.
	 * icon, at 2131362366, fills the gap in that run.
	 */
	public static final int notification_background = 2131362371;
	public static final int notification_main_column = 2131362367;
	public static final int notification_main_column_container = 2131362365;
	public static final int num = 2131362272;
	public static final int one = 2131361867;
	public static final int pb_loading = 2131362074;
	public static final int permissionTip;
	public static final int permission_software_list;
	public static final int phone_permission_desc = 2131362093;
	public static final int phone_permission_ic = 2131362092;
	public static final int phone_permission_safe_desc = 2131362095;
	public static final int phone_permission_sub_desc = 2131362094;
	public static final int plugin_description;
	public static final int plugin_description_linearLayout;
	public static final int plugin_description_title;
	public static final int plugin_icon;
	public static final int plugin_manager_show_listview;
	public static final int plugin_manager_wait_error_imageview;
	public static final int plugin_manager_wait_layout;
	public static final int plugin_manager_wait_progressbar;
	public static final int plugin_manager_wait_textview;
	public static final int plugin_name;
	public static final int plugin_scrollview;
	public static final int plugin_setup;
	public static final int plugin_state_icon;
	public static final int plugin_status;
	public static final int plus = 2131362271;
	public static final int popNoticeListView;
	public static final int pos_marker = 2131362461;
	public static final int positiveButton = 2131362032;
	/**
	 * Every preference field is a literal, from 2131362603 (preference_category_title) to
	 * 2131362611 (preference_screen_divider). In each sub-group the title comes before the summary
	 * numerically: checkbox title 2131362604 before summary 2131362605, and screen title
	 * 2131362609 before summary 2131362610.
	 */
	public static final int preference_category_title = 2131362603;
	public static final int preference_checkbox_checkbox = 2131362606;
	public static final int preference_checkbox_divider = 2131362607;
	public static final int preference_checkbox_summary = 2131362605;
	public static final int preference_checkbox_title = 2131362604;
	public static final int preference_screen_divider = 2131362611;
	public static final int preference_screen_icon = 2131362608;
	public static final int preference_screen_summary = 2131362610;
	public static final int preference_screen_title = 2131362609;
	public static final int progress = 2131361800;
	public static final int progress_number = 2131361794;
	public static final int pulgin_install_btn;
	public static final int pulgin_update_btn;
	public static final int qr_code_image_view = 2131361808;
	public static final int radioGroup;
	public static final int recent_empty_pic;
	public static final int recent_empty_tip;
	public static final int recycler_view;
	public static final int regular_word_link_view_admarker;
	public static final int regular_word_link_view_closeicon;
	public static final int regular_word_link_view_content;
	public static final int regular_word_link_view_searchicon;
	public static final int request_tip = 2131362085;
	public static final int revoke_imageview;
	public static final int right_1;
	public static final int right_2;
	public static final int right_3;
	public static final int right_icon = 2131362370;
	public static final int right_side = 2131362368;
	public static final int right_tip_divider_view;
	public static final int search_sug_dialog_view_checkbox;
	public static final int set_top_btn_container = 2131361818;
	public static final int setting_feedback_icon = 2131361802;
	public static final int setting_feedback_title = 2131361803;
	/**
	 * The setting_key_size fields differ in form. setting_key_size (2131361929),
	 * setting_key_size_small (2131361930) and setting_key_size_big (2131361931) are literals.
	 * setting_key_size_seekbar (2131361852) and setting_key_size_default_checkbox (2131361851) are
	 * blank finals. user_define_key_size_small and user_define_key_size_big are separate literals,
	 * 2131361857 and 2131361858.
	 */
	public static final int setting_hot_word_screen_icon;
	public static final int setting_hot_word_screen_summary;
	public static final int setting_hot_word_screen_title;
	public static final int setting_hot_word_screen_version;
	public static final int setting_key_capital_gridview;
	public static final int setting_key_font_capital = 2131361932;
	public static final int setting_key_size = 2131361929;
	public static final int setting_key_size_big = 2131361931;
	public static final int setting_key_size_default_checkbox;
	public static final int setting_key_size_seekbar;
	public static final int setting_key_size_small = 2131361930;
	public static final int setting_key_sound_title = 2131362463;
	public static final int setting_key_vibrate = 2131362284;
	public static final int setting_key_vibrate_big = 2131362286;
	public static final int setting_key_vibrate_seekbar;
	public static final int setting_key_vibrate_small = 2131362285;
	public static final int setting_keyboard_alpha_seekbar;
	public static final int setting_more_progressbar;
	public static final int setting_more_textview;
	public static final int setting_more_them_back_re;
	public static final int setting_no_sound_tip;
	public static final int setting_plugin_load_error_imageview;
	public static final int setting_plugin_manager_screen_divider;
	public static final int setting_plugin_tab_layout_image_indicator;
	public static final int setting_plugin_wait_layout;
	public static final int setting_plugin_wait_progressbar;
	public static final int setting_plugin_wait_textview;
	public static final int setting_select_default_sound;
	public static final int setting_select_music_keyboard;
	public static final int setting_select_skin_sound;
	public static final int setting_share_content_image_view = 2131361804;
	public static final int setting_share_content_text_view = 2131361805;
	public static final int setting_skin_all_layout;
	public static final int setting_theme_try_edit = 2131361969;
	/**
	 * The setting_user_define_skin_item literals run from 2131362430 to 2131362433: item, backimg,
	 * text, then selected. The blank final user_define_skin_picture, assigned 2131362200, shares
	 * none of these numbers.
	 */
	public static final int setting_user_define_skin_item = 2131362430;
	public static final int setting_user_define_skin_item_backimg = 2131362431;
	public static final int setting_user_define_skin_item_selected = 2131362433;
	public static final int setting_user_define_skin_item_text = 2131362432;
	public static final int share = 2131362539;
	public static final int share_case_text_view = 2131361809;
	public static final int show_emoji_iv;
	public static final int show_symbol_iv;
	public static final int skin_change_guide_know_textview;
	public static final int skin_change_wait_imageview;
	public static final int smallVoice;
	public static final int smart_card_img;
	public static final int smart_card_share;
	public static final int smart_card_src;
	public static final int smart_card_src_reload;
	public static final int smart_card_src_reload_img;
	public static final int smart_card_src_reload_txt;
	public static final int smart_card_title;
	public static final int smart_card_view = 2131362449;
	public static final int smart_cart_recycle;
	public static final int smart_sug_back;
	public static final int smart_sug_item_view_desc;
	public static final int smart_sug_list;
	public static final int smart_sug_settings;
	/**
	 * sound_adjust_layout_id is a literal 2131362434, while sound_adjust_layout_seekbar is a blank
	 * final assigned 2131362464. Only the former can be a case label, even though the two names
	 * share their prefix.
	 */
	public static final int sound_adjust_layout_id = 2131362434;
	public static final int sound_adjust_layout_seekbar;
	public static final int space_speech_title;
	public static final int speech_animation_area;
	public static final int speech_ball_view;
	public static final int speech_btn_share;
	/**
	 * speech_doutu_preview (2131362474), speech_doutu_wait (2131362475), speech_doutu_empty
	 * (2131362476) and speech_doutu_empty_image (2131362477) are literals. speech_doutu_recycle
	 * continues the run at 2131362478 but is assigned in the static block, so a switch over these
	 * five ids can list only the first four as labels.
	 */
	public static final int speech_doutu_empty = 2131362476;
	public static final int speech_doutu_empty_image = 2131362477;
	public static final int speech_doutu_preview = 2131362474;
	public static final int speech_doutu_recycle;
	public static final int speech_doutu_wait = 2131362475;
	public static final int speech_guide_layout;
	public static final int speech_intensive_view = 2131362480;
	public static final int speech_keyboard;
	public static final int speech_setting_checkbox;
	public static final int speech_setting_command_mode;
	public static final int speech_setting_item_summary;
	public static final int speech_setting_item_title;
	public static final int speech_setting_more;
	/**
	 * speech_setting_more_tv (2131362491) and speech_setting_more_arrow (2131362492) are literals.
	 * speech_setting_more (2131362490), _more_title (2131362496) and _more_summary (2131362497)
	 * are blank finals. The speech_setting_item_title and _item_summary fields fill 2131362493 and
	 * 2131362494 between them.
	 */
	public static final int speech_setting_more_arrow = 2131362492;
	public static final int speech_setting_more_summary;
	public static final int speech_setting_more_title;
	public static final int speech_setting_more_tv = 2131362491;
	public static final int speech_setting_user_correction;
	public static final int speech_share_text;
	public static final int speech_view_cancel_tips;
	public static final int speechkeyboard_guide_know = 2131362502;
	public static final int speechkeyboard_tips_tv = 2131362501;
	public static final int src_edit_text;
	public static final int storage_permission_desc = 2131362088;
	public static final int storage_permission_ic = 2131362087;
	public static final int storage_permission_safe_desc = 2131362090;
	public static final int storage_permission_sub_desc = 2131362089;
	public static final int sub_item_view = 2131362337;
	public static final int switch_keyboard_iv;
	public static final int symbol_layout;
	public static final int symbol_recycler_view;
	public static final int symbol_tv;
	/**
	 * text (2131361853) and text2 (2131361854) are literals. title, assigned in the static block,
	 * takes the next number, 2131361855. It is not a compile-time constant, even though it sits in
	 * the same run.
	 */
	public static final int text = 2131361853;
	public static final int text2 = 2131361854;
	public static final int text_flow = 2131361838;
	public static final int text_hint = 2131361839;
	public static final int text_step1 = 2131362593;
	public static final int text_step2 = 2131362594;
	public static final int theme_manager_btn;
	public static final int time = 2131362372;
	public static final int tip_layout_left;
	public static final int tip_layout_right;
	public static final int title;
	public static final int title_layout = 2131362384;
	public static final int titlebar = 2131361906;
	public static final int tool_bar = 2131361912;
	public static final int top = 2131361865;
	public static final int top_separate_view = 2131361807;
	public static final int top_title = 2131361806;
	public static final int translate_view;
	/**
	 * Three near-identical names hold three different ids. tv_cancel_btn is a blank final at
	 * 2131362383. tv_cancle is a literal at 2131362077. tv_cancle_btn is a literal at 2131362559.
	 * Mistyping one for another still compiles, but passes a different number.
	 */
	public static final int tv_cancel_btn;
	public static final int tv_cancle = 2131362077;
	public static final int tv_chat_bg_name;
	public static final int tv_content = 2131362075;
	/**
	 * The crash fields are literals in two runs. tv_crashcollector_title (2131361908), _more
	 * (2131361909) and _crashdetail (2131361910) are followed by lv_crashcollector_crashlist
	 * (2131361911). tv_crash_type (2131361921), _exname (2131361922), _msg (2131361923) and _time
	 * (2131361924) form the second run.
	 */
	public static final int tv_crash_exname = 2131361922;
	public static final int tv_crash_msg = 2131361923;
	public static final int tv_crash_time = 2131361924;
	public static final int tv_crash_type = 2131361921;
	public static final int tv_crashcollector_crashdetail = 2131361910;
	public static final int tv_crashcollector_more = 2131361909;
	public static final int tv_crashcollector_title = 2131361908;
	public static final int tv_download = 2131362079;
	public static final int tv_hint = 2131362241;
	public static final int tv_notice_content;
	public static final int tv_notice_image;
	public static final int tv_notice_more;
	public static final int tv_notice_title;
	public static final int tv_promote;
	public static final int tv_send;
	public static final int tv_cancle_btn = 2131362559;
	public static final int tv_share_title = 2131362558;
	public static final int tv_speech_command_tip = 2131362357;
	public static final int tv_text_preview;
	/**
	 * tv_tip (2131362349), tv_tip_1 (2131362353) and tv_tip_2 (2131362356) are literals.
	 * tv_tip_left and tv_tip_right are blank finals assigned 2131362550 and 2131362546, so the
	 * right tip numbers below the left one.
	 */
	public static final int tv_tip = 2131362349;
	public static final int tv_tip_1 = 2131362353;
	public static final int tv_tip_2 = 2131362356;
	public static final int tv_tip_left;
	public static final int tv_tip_right;
	public static final int tv_title = 2131361914;
	public static final int update_content = 2131361813;
	public static final int update_tips = 2131361814;
	public static final int url_text;
	public static final int user_define_key_size_big = 2131361858;
	public static final int user_define_key_size_small = 2131361857;
	public static final int user_define_skin_picture;
	public static final int user_phrase;
	public static final int user_phrase_expand_list_view;
	public static final int user_phrase_menu_back_btn;
	public static final int user_phrase_menu_bottom_tab;
	public static final int user_phrase_menu_view_pager;
	/**
	 * userphrase_detail_return_btn_layout (2131362535) and userphrase_detail_head_title
	 * (2131362536) are the literals in this family. userphrase_detail_listview, _waitview,
	 * _errview and _nocontentview are blank finals at 2131362208, 2131362213, 2131362214 and
	 * 2131362215. userphrase_btn_setting is 2131362526.
	 */
	public static final int userphrase_btn_setting;
	public static final int userphrase_detail_errview;
	public static final int userphrase_detail_head_title = 2131362536;
	public static final int userphrase_detail_listview;
	public static final int userphrase_detail_nocontentview;
	public static final int userphrase_detail_return_btn_layout = 2131362535;
	public static final int userphrase_detail_waitview;
	public static final int view_bottom_divider = 2131362076;
	public static final int view_button_divider = 2131362078;
	public static final int view_particle_anchor;
	/**
	 * Every vip_speech field is a literal, from 2131362568 (declare_back) to 2131362579
	 * (pay_radio). The three plan choices are one_month 2131362572, three_month 2131362573 and
	 * one_year 2131362574, numbered in that order even though the declarations list one_year
	 * first.
	 */
	public static final int vip_speech_declare = 2131362569;
	public static final int vip_speech_declare_back = 2131362568;
	public static final int vip_speech_free_msg = 2131362570;
	public static final int vip_speech_goto_pay = 2131362575;
	public static final int vip_speech_pay = 2131362571;
	public static final int vip_speech_pay_one_month = 2131362572;
	public static final int vip_speech_pay_one_year = 2131362574;
	public static final int vip_speech_pay_price = 2131362577;
	public static final int vip_speech_pay_radio = 2131362579;
	public static final int vip_speech_pay_three_month = 2131362573;
	public static final int vip_speech_pay_time = 2131362576;
	public static final int vip_speech_prime_price = 2131362578;
	public static final int voice_lab_cancel;
	public static final int voice_lab_close;
	public static final int voice_lab_full;
	public static final int voice_lab_jump;
	public static final int voice_lab_side;
	public static final int voice_lab_side_block_bottom;
	/**
	 * voicesharecontent (2131362580) and voicesharesendhint (2131362585) are the literals here.
	 * The static block supplies the numbers between and after them: voiceshareclose 2131362581,
	 * voicesharechattitle1 to 3 at 2131362582 to 2131362584, voicesharesendcall 2131362586, then
	 * toqq, towechat, tomoment and toweibo at 2131362587 to 2131362590.
	 */
	public static final int voicesharechattitle1;
	public static final int voicesharechattitle2;
	public static final int voicesharechattitle3;
	public static final int voiceshareclose;
	public static final int voicesharecontent = 2131362580;
	public static final int voicesharesendcall;
	public static final int voicesharesendhint = 2131362585;
	public static final int voicesharetomoment;
	public static final int voicesharetoqq;
	public static final int voicesharetowechat;
	public static final int voicesharetoweibo;
	public static final int volume_imageview;
	public static final int volume_view;
	public static final int wait_result_imageview;
	public static final int waiting_view;
	public static final int webview = 2131361907;
	public static final int wechat_text = 2131361798;
	/**
	 * wizard_top_title (2131362591) and wizard_bottom_logo (2131362592) continue directly after
	 * voicesharetoweibo. They are followed by text_step1 and text_step2 (2131362593, 2131362594)
	 * and the wx fields.
	 */
	public static final int wizard_bottom_logo = 2131362592;
	public static final int wizard_top_title = 2131362591;
	/**
	 * The wx literals run from 2131362595 (wx_guide_layout) to 2131362602
	 * (wx_launcher_find_title). wx_guide_content_center (2131362597) comes before wx_guide_content
	 * (2131362598) numerically. preference_category_title then continues the sequence at
	 * 2131362603.
	 */
	public static final int wx_guide_add = 2131362596;
	public static final int wx_guide_content = 2131362598;
	public static final int wx_guide_content_center = 2131362597;
	public static final int wx_guide_layout = 2131362595;
	public static final int wx_launcher_content = 2131362601;
	public static final int wx_launcher_find_title = 2131362602;
	public static final int wx_launcher_image = 2131362599;
	public static final int wx_launcher_title = 2131362600;
	/**
	 * yuyin_ad_close and yuyin_ad_content are the last blank finals declared, assigned 2131362326
	 * and 2131362327. The literal common_wait_progress_bar takes the next number, 2131362328, and
	 * the blank finals menu_switcher and menu_layout follow at 2131362329 and 2131362330.
	 */
	public static final int yuyin_ad_close;
	public static final int yuyin_ad_content;

	static{

		// The assignments in this block run once per class loader, in source order, when
		// ResourceIds is first initialized. That happens on the first read of any blank final.
		// Reading only literal fields such as async never triggers it, because javac replaces
		// those reads with the number itself. No assignment here reads another field, so
		// reordering the lines does not change any value.
		add_button_footer = 2131362520;
		add_button_null = 2131362522;

		aqc_high = 2131362485;
		aqc_low = 2131362484;

		back_view = 2131362392;

		biubiu_board = 2131361979;
		biubiu_experience_back = 2131361967;
		biubiu_experience_title = 2131361968;
		biubiu_grid_bottom_tip = 2131361978;
		biubiu_grid_item_iv = 2131361984;
		biubiu_grid_item_name = 2131361983;
		biubiu_gridview = 2131361977;
		biubiu_menu_title_share = 2131361976;
		biubiu_popwindow_content = 2131361971;
		biubiu_popwindow_next = 2131361972;
		biubiu_popwindow_send = 2131361973;
		biubiu_popwindow_title = 2131361970;
		biubiu_tab_item_superscript_icon = 2131361947;
		biubiu_tab_item_tv = 2131361946;
		biubiu_tab_view = 2131361981;
		biubiu_update = 2131361974;

		bottom_tab = 2131362131;
		// btn_clip_enable gets 2131361999, one below clip_switch's 2131362000 assigned further
		// down. The extra space before the equals sign has no effect; the field becomes 2131361999
		// like any other assignment.
		btn_clip_enable  = 2131361999;
		btn_close = 2131362239;
		btn_layout = 2131362381;
		btn_notice_close = 2131362314;
		btn_notify_me = 2131362390;
		btn_ver_divider = 2131362268;
		bubble_guide_arrow = 2131362227;

		cancel = 2131362202;
		change_mode_btn = 2131362504;
		chat_bg_tab_item_tv = 2131361988;

		clip_manage = 2131362003;
		clip_manage_summary = 2131362005;
		clip_manage_title = 2131362004;
		clip_showcandi = 2131362002;
		clip_switch = 2131362000;
		clip_taokouling = 2131362001;
		clipboard_expand_list_view = 2131361997;
		clipboard_guide_img = 2131361990;
		clipboard_guide_know = 2131361991;
		clipboard_list_child_item_content = 2131361992;
		clipboard_menu_back_btn = 2131361993;
		clipboard_menu_first_prompt = 2131361998;
		clipboard_menu_list_count_tv = 2131361995;
		clipboard_menu_manager = 2131361996;
		clipboard_tips_tv = 2131361989;

		close_emoji_iv = 2131362342;
		close_symbol_iv = 2131362339;
		common_back_image_view = 2131361841;
		common_manager_button = 2131361843;
		common_title_text_view = 2131361842;

		componse_back = 2131362187;
		componse_choose_img_ic = 2131362183;
		componse_choose_img_iv = 2131362185;
		componse_choose_img_ll = 2131362182;
		componse_choose_img_tv = 2131362184;
		componse_choose_text_tv = 2131362199;
		componse_desc = 2131362220;
		componse_number_tv = 2131362181;
		componse_preview_iv = 2131362180;
		componse_result_rl = 2131362194;
		componse_result_save = 2131362192;
		componse_result_share = 2131362193;
		componse_scroll_ll = 2131362218;
		componse_share = 2131362217;
		componse_share_rl = 2131362225;
		componse_title = 2131362188;
		componse_video_layout = 2131362189;
		componse_video_play_button = 2131362191;
		componse_video_preview = 2131362219;
		componse_videoview = 2131362190;

		conatct_type = 2131362007;
		confirm_btn = 2131362267;
		contact_import_item_checkbox = 2131362009;
		contact_import_item_string = 2131362008;
		contact_import_item_title = 2131362006;
		contacts_info_listview = 2131362010;

		content_layout = 2131362235;
		crop_area = 2131362201;

		custom_cand_delete_tips = 2131362232;

		customphrase_add_input_count_tv = 2131362040;
		customphrase_add_input_et = 2131362041;
		customphrase_add_output_count_tv = 2131362042;
		customphrase_add_output_et = 2131362043;
		customphrase_add_position_ll = 2131362044;
		customphrase_add_position_tv = 2131362045;
		customphrase_e_list_top_title_tips = 2131362049;
		customphrase_guide_btn = 2131362047;

		customphrase_list_delete = 2131362054;

		customphrase_list_item_checkbox = 2131362060;
		customphrase_list_item_input = 2131362061;
		customphrase_list_item_output = 2131362062;
		customphrase_list_item_position = 2131362063;

		customphrase_list_main_list_add_btn = 2131362059;
		customphrase_list_main_list_add_btn_container = 2131362056;
		customphrase_list_main_list_contentscription = 2131362057;
		customphrase_list_main_list_divider = 2131362058;

		customphrase_list_mananger_bottom_ll = 2131362052;
		customphrase_list_selectall = 2131362053;
		customphrase_list_top_title_input_tips = 2131362051;
		customphrase_list_top_title_ll = 2131362050;
		customphrase_list_view_containter = 2131362048;
		customphrase_listview = 2131362055;

		danmaku_view = 2131362242;

		dark_mode_adapt_result_confirm_button = 2131362067;
		dark_mode_adapt_result_tip = 2131362066;
		dark_mode_adapting_tip = 2131362068;
		dark_mode_hightlight_button = 2131362072;
		dark_mode_normal_button = 2131362071;
		dark_mode_open_close_summary = 2131362069;
		dark_mode_window_button_panel = 2131362070;
		dark_mode_window_content = 2131362064;
		dark_mode_window_title = 2131362065;

		delete_iv = 2131362335;
		des_text = 2131362226;

		doutu_bottom_layout = 2131362113;
		doutu_category_text = 2131362149;
		doutu_collect_item_image = 2131362081;
		doutu_collect_tip_image = 2131362115;
		doutu_item = 2131362472;
		doutu_net_picture_item_collect = 2131362083;
		doutu_net_picture_item_image = 2131362082;
		doutu_search_empty_image = 2131362122;
		doutu_search_empty_text = 2131362123;
		doutu_search_empty_tip = 2131362121;
		doutu_shop_icon = 2131362080;
		doutu_src = 2131362473;
		doutu_tag_sub_back = 2131362119;
		doutu_tag_sub_layout = 2131362118;
		doutu_tag_sub_text = 2131362120;
		doutu_tag_text = 2131362084;

		edit_longpress_guide_know = 2131362106;
		edit_longpress_guide_layout_arrow_container = 2131362101;
		edit_longpress_guide_layout_left_arrow = 2131362102;
		edit_longpress_guide_layout_middle_arrow = 2131362103;
		edit_longpress_guide_layout_right_arrow = 2131362104;
		edit_longpress_guide_layout_tip = 2131362105;
		edit_longpress_guide_up_arrow = 2131362107;

		edittext_number_tv = 2131362176;
		emoji_category_text = 2131362143;
		emoji_content_grid = 2131362130;
		emoji_guide_know = 2131362109;
		emoji_iv = 2131362281;
		emoji_layout = 2131362341;
		emoji_recycler_view = 2131362343;

		emoticon_btn_back = 2131361982;
		emoticon_btn_cancel = 2131362297;
		emoticon_btn_save = 2131362298;
		emoticon_cai_dan_text = 2131362110;
		emoticon_category_text = 2131362145;
		emoticon_content = 2131362296;
		emoticon_content_length = 2131362295;
		emoticon_linear_body_bg = 2131362291;
		emoticon_linear_body_tab = 2131361980;
		emoticon_night_view = 2131362294;
		emoticon_tab_view = 2131362293;
		emoticon_view_pager = 2131362292;

		empty_tip_text_view = 2131362126;

		enter_iv = 2131362334;

		expression_backspace = 2131362135;
		// expression_doutu is assigned 2131362148, next to gif_category_text (2131362147) and
		// doutu_category_text (2131362149). The category text fields of several families are
		// numbered here back to back.
		expression_doutu =2131362148;
		expression_doutu_page_grid_view = 2131362111;
		expression_doutu_tip = 2131362112;
		expression_emoji = 2131362142;

		expression_emoji_page_back_btn = 2131362133;
		expression_emoji_page_bottom_tab = 2131362132;
		expression_emoji_view_pager = 2131362134;
		expression_emoticon = 2131362144;
		expression_header = 2131362141;
		expression_header_shop = 2131362151;

		expression_loadding = 2131362138;
		expression_number_iv = 2131362139;
		expression_number_tv = 2131362140;
		expression_part_support = 2131362137;
		expression_picture = 2131362146;
		expression_picture_bottom_tab = 2131362114;
		expression_picture_center_content = 2131362117;
		expression_picture_page_back_btn = 2131362116;
		expression_preview_iv = 2131362153;
		expression_shop_icon = 2131362152;
		expression_shop_seperator = 2131362150;
		expression_tips = 2131362136;

		finish_btn = 2131362507;
		float_drag_button = 2131362245;

		float_keyboard_adjust_hint1 = 2131361846;

		font_size_candidate_preview_checkbox = 2131361928;
		font_size_candidate_preview_seekbar = 2131361927;
		font_size_candidate_preview_text = 2131361926;

		function_switch = 2131362385;
		game_keyboard_guide_know_btn = 2131362166;
		gif_category_text = 2131362147;
		gif_empty_pic = 2131362128;
		gif_empty_tip_text_view = 2131362129;
		gif_to_add_tip = 2131362127;

		greeting_back = 2131362169;
		greeting_detail_back = 2131362172;
		greeting_detail_title_ll = 2131362171;
		greeting_gridview_item_bg = 2131362204;
		greeting_tab_view = 2131362212;
		greeting_title_greeting = 2131362168;
		greeting_title_ll = 2131362167;
		greeting_title_tv = 2131362173;
		greeting_title_varibless = 2131362170;
		greeting_vari_bless = 2131362209;
		greeting_vari_bless_gridview = 2131362210;
		greeting_vari_bless_single_item = 2131362211;

		greetings_classify_detail = 2131362216;
		greetings_classify_detail_gridview_item_tvContent = 2131362174;
		greetings_classify_detail_recycleview = 2131362175;
		greetings_componse_preview_image = 2131362223;
		greetings_componse_preview_ll = 2131362222;
		greetings_componse_waitview = 2131362224;

		greetings_edittext_btn = 2131362179;
		greetings_edittext_count_tv = 2131362177;
		greetings_edittext_et = 2131362178;

		greetings_griditem_lock = 2131362206;
		greetings_griditem_name = 2131362207;
		greetings_griditem_play = 2131362205;

		guide_menu_show_content = 2131362234;

		height_adjust_complete_bn = 2131362427;
		height_adjust_content_re = 2131362425;
		height_adjust_image_adjust = 2131362429;
		height_adjust_line = 2131362426;
		height_adjust_recovery_bn = 2131362428;

		hide_keyboard_iv = 2131362336;

		// icon_1 and icon_2 take 2131362560 and 2131362561. The left_1 to left_3 and right_1 to
		// right_3 assignments below continue the count through 2131362567 without gaps.
		icon_1 = 2131362560;
		icon_2 = 2131362561;

		id_plugin_net_msg = 2131361956;
		id_plugin_new_version = 2131361958;
		id_plugin_size = 2131361959;
		id_plugin_uptime = 2131361957;

		igv_plugin_uninstall = 2131362439;

		inner_listview_item = 2131362259;
		inner_phrase = 2131362525;
		inner_user_phrase_list_view = 2131362258;

		input_content_linear_layout = 2131362247;
		input_content_view = 2131362246;
		input_floatable_layout = 2131362244;
		input_grid_root = 2131362248;

		input_view = 2131362380;
		input_view_reference = 2131362540;

		install_sdcard_checkbox = 2131362260;
		integral_days = 2131362264;
		integral_num = 2131362265;

		integral_toast_img = 2131362262;
		integral_toast_title = 2131362261;

		item_arrow = 2131362533;
		item_divider = 2131362534;
		item_text = 2131362532;

		iv_chat_bg = 2131362276;
		iv_close_tip_left = 2131362551;
		iv_close_tip_right = 2131362547;
		iv_down_arrow = 2131362557;
		iv_input_view = 2131362541;
		iv_left_arrow = 2131362554;
		iv_lock = 2131362278;
		iv_right_arrow = 2131362556;
		iv_select = 2131362279;
		iv_send_btn = 2131362542;
		iv_setting = 2131362378;
		iv_share = 2131362386;
		iv_share_to_qq = 2131362195;
		iv_share_to_time_line = 2131362197;
		iv_share_to_wechat = 2131362196;
		iv_share_to_weibo = 2131362198;
		iv_up_arrow = 2131362555;

		// jump_btn gets 2131362269, between btn_ver_divider (2131362268) and the literal img
		// (2131362270). The space before the equals sign changes nothing.
		jump_btn  = 2131362269;

		key_setting_layout_ll = 2131361904;

		konwnButton = 2131362396;

		layout_guide_indicator = 2131362238;
		layout_notify_me = 2131362388;
		layout_setting = 2131362377;

		left_1 = 2131362562;
		left_2 = 2131362563;
		left_3 = 2131362564;
		left_tip_divider_view = 2131362552;

		loading_pb = 2131362391;

		main = 2131362243;
		main_layout = 2131362379;
		mask_view = 2131362237;
		menu_layout = 2131362330;

		menu_switcher = 2131362329;

		mic_btn = 2131362505;

		next = 2131362203;

		no_user_phrase_tip = 2131362521;

		permission_software_list = 2131362394;
		permissionTip = 2131362395;

		plugin_description = 2131361955;
		plugin_description_linearLayout = 2131361953;
		plugin_description_title = 2131361954;
		plugin_icon = 2131361949;
		plugin_manager_show_listview = 2131362397;
		plugin_manager_wait_error_imageview = 2131362400;
		plugin_manager_wait_layout = 2131362398;
		plugin_manager_wait_progressbar = 2131362399;
		plugin_manager_wait_textview = 2131362401;
		plugin_name = 2131361950;
		plugin_scrollview = 2131361948;
		plugin_setup = 2131361960;
		plugin_state_icon = 2131361951;
		plugin_status = 2131361952;
		popNoticeListView = 2131362317;
		pulgin_install_btn = 2131361961;
		pulgin_update_btn = 2131361962;

		// radioGroup takes 2131362465, one above sound_adjust_layout_seekbar (2131362464) and one
		// below setting_select_default_sound (2131362466). This shows that ids assigned in this
		// block interleave with each other across unrelated names.
		radioGroup  = 2131362465;
		recent_empty_pic = 2131362125;
		recent_empty_tip = 2131362124;
		recycler_view = 2131362387;
		regular_word_link_view_admarker = 2131362404;
		regular_word_link_view_closeicon = 2131362405;
		regular_word_link_view_content = 2131362403;
		regular_word_link_view_searchicon = 2131362402;
		revoke_imageview = 2131362481;

		right_1 = 2131362565;
		right_2 = 2131362566;
		right_3 = 2131362567;
		right_tip_divider_view = 2131362548;

		search_sug_dialog_view_checkbox  = 2131362418;

		setting_hot_word_screen_icon  = 2131362437;
		setting_hot_word_screen_summary = 2131362440;
		setting_hot_word_screen_title = 2131362442;
		setting_hot_word_screen_version = 2131362441;
		setting_key_capital_gridview = 2131361850;
		setting_key_size_default_checkbox  = 2131361851;
		setting_key_size_seekbar = 2131361852;
		setting_key_vibrate_seekbar  = 2131361887;
		setting_keyboard_alpha_seekbar  = 2131362436;
		setting_more_progressbar = 2131362445;
		setting_more_textview = 2131362446;
		setting_more_them_back_re = 2131362393;
		setting_no_sound_tip = 2131362469;
		setting_plugin_load_error_imageview  = 2131361965;
		setting_plugin_manager_screen_divider = 2131362443;
		setting_plugin_tab_layout_image_indicator  = 2131362438;
		setting_plugin_wait_layout = 2131361963;
		setting_plugin_wait_progressbar = 2131361964;
		setting_plugin_wait_textview = 2131361966;
		setting_select_default_sound = 2131362466;
		setting_select_music_keyboard = 2131362467;
		setting_select_skin_sound = 2131362468;
		setting_skin_all_layout = 2131362444;

		show_emoji_iv = 2131362333;
		show_symbol_iv = 2131362332;
		skin_change_guide_know_textview = 2131362447;
		skin_change_wait_imageview = 2131362448;
		smallVoice = 2131362435;

		smart_card_img = 2131362450;
		smart_card_share = 2131362456;
		smart_card_src = 2131362451;
		smart_card_src_reload = 2131362452;
		smart_card_src_reload_img = 2131362453;
		smart_card_src_reload_txt = 2131362454;
		smart_card_title = 2131362455;
		smart_cart_recycle = 2131362457;
		smart_sug_back = 2131362459;
		smart_sug_item_view_desc = 2131362458;
		smart_sug_list = 2131362462;
		smart_sug_settings = 2131362460;

		sound_adjust_layout_seekbar = 2131362464;
		space_speech_title = 2131362470;

		speech_animation_area = 2131362482;

		speech_ball_view = 2131362553;
		speech_btn_share = 2131362500;
		speech_guide_layout = 2131362498;
		speech_keyboard = 2131362487;
		speech_setting_checkbox = 2131362495;
		speech_setting_command_mode = 2131362488;
		speech_setting_item_summary = 2131362494;
		speech_setting_item_title = 2131362493;
		speech_setting_more = 2131362490;
		speech_setting_more_summary = 2131362497;
		speech_setting_more_title = 2131362496;
		speech_setting_user_correction  = 2131362489;
		speech_share_text = 2131362499;
		speech_view_cancel_tips = 2131362471;

		// speech_doutu_recycle takes 2131362478, directly after the literal
		// speech_doutu_empty_image (2131362477). url_text follows it at 2131362479.
		speech_doutu_recycle = 2131362478;

		src_edit_text = 2131362506;

		switch_keyboard_iv = 2131362331;
		symbol_layout = 2131362338;
		symbol_recycler_view = 2131362340;
		symbol_tv = 2131362282;

		theme_manager_btn = 2131362221;

		tip_layout_left = 2131362549;
		tip_layout_right = 2131362545;

		title = 2131361855;
		translate_view = 2131362503;
		tv_cancel_btn = 2131362383;
		tv_chat_bg_name = 2131362280;
		tv_notice_content = 2131362319;
		tv_notice_image = 2131362315;
		tv_notice_more = 2131362316;
		tv_notice_title = 2131362318;
		tv_promote = 2131362389;
		tv_send = 2131362382;
		tv_text_preview = 2131362277;
		tv_tip_left = 2131362550;
		tv_tip_right = 2131362546;

		url_text  = 2131362479;

		user_define_skin_picture = 2131362200;
		user_phrase = 2131362524;

		user_phrase_expand_list_view = 2131362523;
		user_phrase_menu_back_btn = 2131362529;
		user_phrase_menu_bottom_tab = 2131362528;
		user_phrase_menu_view_pager = 2131362527;

		userphrase_btn_setting = 2131362526;
		userphrase_detail_errview = 2131362214;
		userphrase_detail_listview = 2131362208;
		userphrase_detail_nocontentview = 2131362215;
		userphrase_detail_waitview = 2131362213;

		view_particle_anchor = 2131362312;

		voice_lab_cancel = 2131362323;
		voice_lab_close  = 2131362324;
		voice_lab_full = 2131362320;

		voice_lab_jump = 2131362321;
		voice_lab_side = 2131362322;
		voice_lab_side_block_bottom = 2131362325;

		voiceshareclose  = 2131362581;
		// The three voicesharechattitle assignments use 2131362582, 2131362583 and 2131362584 in
		// numeric order matching their suffixes 1 to 3. Code that computes these ids from the
		// suffix would need that spacing to hold; the block itself does not enforce it.
		voicesharechattitle1    = 2131362582;
		voicesharechattitle2    = 2131362583;
		voicesharechattitle3    = 2131362584;

		voicesharetoqq  = 2131362587;
		voicesharetowechat  = 2131362588;

		voicesharesendcall   = 2131362586;
		voicesharetomoment  = 2131362589;
		voicesharetoweibo  = 2131362590;

		volume_imageview = 2131362483;
		volume_view = 2131362240;

		wait_result_imageview = 2131362486;
		waiting_view = 2131362508;

		// yuyin_ad_close and yuyin_ad_content take 2131362326 and 2131362327, right after
		// voice_lab_side_block_bottom (2131362325). These are the last assignments; once the block
		// completes, initialization finishes and every blank final in the class holds its value.
		yuyin_ad_close  = 2131362326;
		yuyin_ad_content  = 2131362327;
	}

}
