/*
 * Maps each drawable resource name in the app to the int id that Android resource lookups take,
 * such as Context.getDrawable or ImageView.setImageResource. The class holds no state and no
 * logic, and each field is a compile-time constant, so there is no call order to respect and
 * nothing to initialise. All values share the upper half 0x7f08. The lower half counts up by one
 * per field in the alphabetical order of the names, which is the only link between a name and its
 * number.
 */
package com.quaviro.football;

/**
 * Declared final with only a private constructor, so the class works as a namespace: it cannot be
 * subclassed, code outside it cannot create an instance, and callers reach the ids only through
 * the static fields.
 */
public final class R$drawable {
    /**
     * Every field is static final and initialised with a constant expression, so javac copies the
     * literal value into each class that reads it instead of loading it from here at run time. If
     * a value here is edited and those callers are not recompiled, they keep the old number. A raw
     * id saved from one build of this table is only meaningful against that same table. This first
     * entry sets the base: 0x7f080000 is index 0.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080000;
    public static final int abc_action_bar_item_background_material = 0x7f080001;
    public static final int abc_btn_borderless_material = 0x7f080002;
    public static final int abc_btn_check_material = 0x7f080003;
    /**
     * Static and _anim forms, such as abc_btn_check_material and abc_btn_check_material_anim or
     * the radio pair at 0x09 and 0x0a, get separate ids. A caller picks one explicitly; the table
     * links them only by name.
     */
    public static final int abc_btn_check_material_anim = 0x7f080004;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080006;
    public static final int abc_btn_colored_material = 0x7f080007;
    public static final int abc_btn_default_mtrl_shape = 0x7f080008;
    public static final int abc_btn_radio_material = 0x7f080009;
    public static final int abc_btn_radio_material_anim = 0x7f08000a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000e;
    public static final int abc_cab_background_internal_bg = 0x7f08000f;
    public static final int abc_cab_background_top_material = 0x7f080010;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080011;
    public static final int abc_control_background_material = 0x7f080012;
    public static final int abc_dialog_material_background = 0x7f080013;
    public static final int abc_edit_text_material = 0x7f080014;
    public static final int abc_ic_ab_back_material = 0x7f080015;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080016;
    public static final int abc_ic_clear_material = 0x7f080017;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080018;
    public static final int abc_ic_go_search_api_material = 0x7f080019;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001b;
    public static final int abc_ic_menu_overflow_material = 0x7f08001c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_search_api_material = 0x7f080020;
    public static final int abc_ic_voice_search_api_material = 0x7f080021;
    public static final int abc_item_background_holo_dark = 0x7f080022;
    public static final int abc_item_background_holo_light = 0x7f080023;
    public static final int abc_list_divider_material = 0x7f080024;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080025;
    public static final int abc_list_focused_holo = 0x7f080026;
    public static final int abc_list_longpressed_holo = 0x7f080027;
    public static final int abc_list_pressed_holo_dark = 0x7f080028;
    public static final int abc_list_pressed_holo_light = 0x7f080029;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002a;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08002b;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08002c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08002d;
    public static final int abc_list_selector_holo_dark = 0x7f08002e;
    public static final int abc_list_selector_holo_light = 0x7f08002f;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080030;
    public static final int abc_popup_background_mtrl_mult = 0x7f080031;
    public static final int abc_ratingbar_indicator_material = 0x7f080032;
    public static final int abc_ratingbar_material = 0x7f080033;
    public static final int abc_ratingbar_small_material = 0x7f080034;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080035;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080036;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080037;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080038;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080039;
    public static final int abc_seekbar_thumb_material = 0x7f08003a;
    public static final int abc_seekbar_tick_mark_material = 0x7f08003b;
    public static final int abc_seekbar_track_material = 0x7f08003c;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08003d;
    public static final int abc_spinner_textfield_background_material = 0x7f08003e;
    public static final int abc_star_black_48dp = 0x7f08003f;
    public static final int abc_star_half_black_48dp = 0x7f080040;
    public static final int abc_switch_thumb_material = 0x7f080041;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080042;
    public static final int abc_tab_indicator_material = 0x7f080043;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080044;
    public static final int abc_text_cursor_material = 0x7f080045;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080046;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080047;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080048;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080049;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08004a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08004c;
    public static final int abc_textfield_search_material = 0x7f08004d;
    /**
     * abc_vector_test closes the abc_ prefix run at 0x7f08004e, index 78. The run therefore covers
     * 79 entries from 0x00 to 0x4e, matching the 79 fields from the first entry to this one.
     */
    public static final int abc_vector_test = 0x7f08004e;
    /**
     * Worked example of the positional rule: account_center_game is the 80th field, so its value
     * is 0x7f080000 + 79 = 0x7f08004f. It follows every abc_ name because the two names first
     * differ at the second letter, and b sorts before c.
     */
    public static final int account_center_game = 0x7f08004f;
    public static final int account_center_gift = 0x7f080050;
    public static final int account_center_head_default = 0x7f080051;
    public static final int account_center_mine = 0x7f080052;
    /**
     * A name ending in _p sits directly after its plain twin, for example bg_account_hw at 0x55
     * and bg_account_hw_p at 0x56, because the shorter name sorts first. The pairing exists only
     * in the names; nothing here ties the two ids together.
     */
    public static final int bg_account_back_hw = 0x7f080053;
    public static final int bg_account_back_hw_p = 0x7f080054;
    public static final int bg_account_hw = 0x7f080055;
    public static final int bg_account_hw_p = 0x7f080056;
    public static final int bg_account_side_hw = 0x7f080057;
    public static final int bg_account_side_hw_p = 0x7f080058;
    public static final int bg_automatic_hw = 0x7f080059;
    public static final int bg_f_close_hw = 0x7f08005a;
    public static final int bg_register_hw = 0x7f08005b;
    /**
     * The btn_checkbox_ and btn_radio_ groups each hold two resting images and two transition
     * entries. Their ids follow the alphabet (checked, checked_to_unchecked, unchecked,
     * unchecked_to_checked), not a state sequence, so adding 1 to one state's id does not give the
     * next state.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08005c;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005d;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08005e;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08005f;
    public static final int btn_radio_off_mtrl = 0x7f080060;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080061;
    public static final int btn_radio_on_mtrl = 0x7f080062;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080063;
    /**
     * The com_facebook_ run takes 23 consecutive ids, 0x7f080064 to 0x7f08007a. Its tail, 0x73 to
     * 0x7a, is two tooltip sets, black and blue, with the same four parts each: background,
     * bottomnub, topnub and xout.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f080064;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f080065;
    public static final int com_facebook_auth_dialog_header_background = 0x7f080066;
    public static final int com_facebook_button_background = 0x7f080067;
    public static final int com_facebook_button_icon = 0x7f080068;
    public static final int com_facebook_button_like_background = 0x7f080069;
    public static final int com_facebook_button_like_icon_selected = 0x7f08006a;
    public static final int com_facebook_button_send_background = 0x7f08006b;
    public static final int com_facebook_button_send_icon_blue = 0x7f08006c;
    public static final int com_facebook_button_send_icon_white = 0x7f08006d;
    public static final int com_facebook_close = 0x7f08006e;
    public static final int com_facebook_favicon_blue = 0x7f08006f;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f080070;
    public static final int com_facebook_profile_picture_blank_square = 0x7f080071;
    public static final int com_facebook_send_button_icon = 0x7f080072;
    public static final int com_facebook_tooltip_black_background = 0x7f080073;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f080074;
    public static final int com_facebook_tooltip_black_topnub = 0x7f080075;
    public static final int com_facebook_tooltip_black_xout = 0x7f080076;
    public static final int com_facebook_tooltip_blue_background = 0x7f080077;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080078;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f080079;
    public static final int com_facebook_tooltip_blue_xout = 0x7f08007a;
    /**
     * common_full_open_on_phone sorts before the common_google_ names because f precedes g, so it
     * falls between the two prefixed runs at 0x7f08007b.
     */
    public static final int common_full_open_on_phone = 0x7f08007b;
    /**
     * The common_google_signin_btn_ run has 18 ids, 0x7c to 0x8d. It has an icon family and a text
     * family of nine entries each. Each family has a dark group and a light group of four (base,
     * focused, normal, normal_background) plus one disabled entry, which the alphabet places
     * between dark and light.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08007c;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08007d;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08007e;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08007f;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080080;
    public static final int common_google_signin_btn_icon_light = 0x7f080081;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080082;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080083;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080084;
    public static final int common_google_signin_btn_text_dark = 0x7f080085;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080086;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080087;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080088;
    public static final int common_google_signin_btn_text_disabled = 0x7f080089;
    public static final int common_google_signin_btn_text_light = 0x7f08008a;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08008b;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08008c;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08008d;
    public static final int dma_arrow_down = 0x7f08008e;
    public static final int dma_arrow_up = 0x7f08008f;
    /**
     * The et_underline_ trio follows the alphabet (selected, selector, unselected), so the
     * selector id 0x91 lies between its two state images at 0x90 and 0x92.
     */
    public static final int et_underline_selected = 0x7f080090;
    public static final int et_underline_selector = 0x7f080091;
    public static final int et_underline_unselected = 0x7f080092;
    /**
     * facebook_icon and google_icon are standalone names apart from the com_facebook_ and
     * common_google_ runs above. Each has its own id and shares nothing with those runs.
     */
    public static final int facebook_icon = 0x7f080093;
    public static final int google_icon = 0x7f080094;
    public static final int googleg_disabled_color_18 = 0x7f080095;
    public static final int googleg_standard_color_18 = 0x7f080096;
    /**
     * The hw_ run is the largest block after abc_: 71 entries from 0x7f080097 to 0x7f0800dd,
     * checked as 0xdd - 0x97 + 1 = 71.
     */
    public static final int hw_account_center_user_head = 0x7f080097;
    public static final int hw_account_user_selector = 0x7f080098;
    public static final int hw_back = 0x7f080099;
    public static final int hw_bg_recycle_view_item_invite = 0x7f08009a;
    /**
     * Button art here follows a nor, pre, selector naming pattern: hw_btn_claim_nor is 0x9b, _pre
     * is 0x9c and _selector is 0x9d. hw_btn_share_ has only nor and pre entries and no
     * hw_btn_share_selector field. hw_btn_facebook_share_selector sorts ahead of both share
     * entries.
     */
    public static final int hw_btn_claim_nor = 0x7f08009b;
    public static final int hw_btn_claim_pre = 0x7f08009c;
    public static final int hw_btn_claim_selector = 0x7f08009d;
    public static final int hw_btn_facebook_share_selector = 0x7f08009e;
    public static final int hw_btn_share_nor = 0x7f08009f;
    public static final int hw_btn_share_pre = 0x7f0800a0;
    public static final int hw_button_coloured_bg_normal = 0x7f0800a1;
    public static final int hw_button_coloured_bg_pressed = 0x7f0800a2;
    public static final int hw_button_coloured_bg_selector = 0x7f0800a3;
    public static final int hw_button_coloured_bg_unable = 0x7f0800a4;
    public static final int hw_button_colourless_bg_normal = 0x7f0800a5;
    /**
     * Each colourless background state has a _korea twin right after it: normal 0xa5 and
     * normal_korea 0xa6, pressed 0xa7 and pressed_korea 0xa8, selector 0xa9 and selector_korea
     * 0xaa. The variant is chosen wherever these fields are read; the table applies no region rule
     * of its own.
     */
    public static final int hw_button_colourless_bg_normal_korea = 0x7f0800a6;
    public static final int hw_button_colourless_bg_pressed = 0x7f0800a7;
    public static final int hw_button_colourless_bg_pressed_korea = 0x7f0800a8;
    public static final int hw_button_colourless_bg_selector = 0x7f0800a9;
    public static final int hw_button_colourless_bg_selector_korea = 0x7f0800aa;
    public static final int hw_button_google_bg_normal = 0x7f0800ab;
    public static final int hw_button_google_bg_pressed = 0x7f0800ac;
    public static final int hw_button_google_bg_selector = 0x7f0800ad;
    public static final int hw_button_send_bg_normal = 0x7f0800ae;
    public static final int hw_button_send_bg_pressed = 0x7f0800af;
    public static final int hw_button_send_bg_selector = 0x7f0800b0;
    /**
     * hw_button_send_bg_ has unclickable as a fourth state after normal, pressed and selector. The
     * coloured set above uses unable for its fourth state, so the two sets do not share suffix
     * names.
     */
    public static final int hw_button_send_bg_unclickable = 0x7f0800b1;
    public static final int hw_checkbox = 0x7f0800b2;
    public static final int hw_checkbox_button = 0x7f0800b3;
    public static final int hw_checked = 0x7f0800b4;
    public static final int hw_delete = 0x7f0800b5;
    public static final int hw_dialog_bg = 0x7f0800b6;
    public static final int hw_email_more_down = 0x7f0800b7;
    public static final int hw_eye_close = 0x7f0800b8;
    public static final int hw_eye_open = 0x7f0800b9;
    public static final int hw_facebook_like = 0x7f0800ba;
    public static final int hw_frame_colourless_bg = 0x7f0800bb;
    public static final int hw_gift_claimed = 0x7f0800bc;
    /**
     * hw_icon_1_ holds 15 entries, 0xbd to 0xcb, while hw_icon_2_ holds only six: apple, email,
     * facebook, google, guest and twitter. A name such as hw_icon_2_vk has no field. Code that
     * builds an icon name at run time, for instance through Resources.getIdentifier, gets 0 for it
     * and needs a fallback such as the hw_icon_1_ form.
     */
    public static final int hw_icon_1_apple = 0x7f0800bd;
    public static final int hw_icon_1_email = 0x7f0800be;
    public static final int hw_icon_1_facebook = 0x7f0800bf;
    public static final int hw_icon_1_google = 0x7f0800c0;
    public static final int hw_icon_1_guest = 0x7f0800c1;
    public static final int hw_icon_1_kakao = 0x7f0800c2;
    public static final int hw_icon_1_line = 0x7f0800c3;
    public static final int hw_icon_1_naver = 0x7f0800c4;
    public static final int hw_icon_1_play_game = 0x7f0800c5;
    public static final int hw_icon_1_qoo = 0x7f0800c6;
    public static final int hw_icon_1_taptap = 0x7f0800c7;
    public static final int hw_icon_1_tg = 0x7f0800c8;
    public static final int hw_icon_1_tiktok = 0x7f0800c9;
    public static final int hw_icon_1_twitter = 0x7f0800ca;
    public static final int hw_icon_1_vk = 0x7f0800cb;
    public static final int hw_icon_2_apple = 0x7f0800cc;
    public static final int hw_icon_2_email = 0x7f0800cd;
    public static final int hw_icon_2_facebook = 0x7f0800ce;
    public static final int hw_icon_2_google = 0x7f0800cf;
    public static final int hw_icon_2_guest = 0x7f0800d0;
    public static final int hw_icon_2_twitter = 0x7f0800d1;
    public static final int hw_input_alert = 0x7f0800d2;
    /**
     * hw_inputbox_bg_error and hw_inputbox_bg_normal are two independent ids. An input box
     * switches between them only when the caller sets one field or the other.
     */
    public static final int hw_inputbox_bg_error = 0x7f0800d3;
    public static final int hw_inputbox_bg_normal = 0x7f0800d4;
    public static final int hw_inputbox_lefticon_bg = 0x7f0800d5;
    public static final int hw_like_gift = 0x7f0800d6;
    public static final int hw_line_login = 0x7f0800d7;
    public static final int hw_login_bg = 0x7f0800d8;
    public static final int hw_next = 0x7f0800d9;
    public static final int hw_share_frame_bg_selected = 0x7f0800da;
    public static final int hw_share_frame_bg_selector = 0x7f0800db;
    public static final int hw_share_frame_bg_unselected = 0x7f0800dc;
    /**
     * hw_unfini ends the hw_ run at 0xdd, and the next id, 0xde, goes to line_icon.
     */
    public static final int hw_unfini = 0x7f0800dd;
    public static final int line_icon = 0x7f0800de;
    public static final int login_logo = 0x7f0800df;
    /**
     * The messenger_ entries take nine ids, 0xe0 to 0xe8, in alphabet order. Bubble and button
     * images are therefore grouped by the words in their names, then by size and colour.
     */
    public static final int messenger_bubble_large_blue = 0x7f0800e0;
    public static final int messenger_bubble_large_white = 0x7f0800e1;
    public static final int messenger_bubble_small_blue = 0x7f0800e2;
    public static final int messenger_bubble_small_white = 0x7f0800e3;
    public static final int messenger_button_blue_bg_round = 0x7f0800e4;
    public static final int messenger_button_blue_bg_selector = 0x7f0800e5;
    public static final int messenger_button_send_round_shadow = 0x7f0800e6;
    public static final int messenger_button_white_bg_round = 0x7f0800e7;
    public static final int messenger_button_white_bg_selector = 0x7f0800e8;
    public static final int naver_login = 0x7f0800e9;
    /**
     * The notification_ entries and notify_panel_notification_icon_bg run from 0xea to 0xf5. The
     * notify_ name closes the group because it first differs from notification at the sixth
     * letter, where y sorts after i.
     */
    public static final int notification_action_background = 0x7f0800ea;
    public static final int notification_bg = 0x7f0800eb;
    public static final int notification_bg_low = 0x7f0800ec;
    public static final int notification_bg_low_normal = 0x7f0800ed;
    public static final int notification_bg_low_pressed = 0x7f0800ee;
    public static final int notification_bg_normal = 0x7f0800ef;
    public static final int notification_bg_normal_pressed = 0x7f0800f0;
    public static final int notification_icon_background = 0x7f0800f1;
    public static final int notification_template_icon_bg = 0x7f0800f2;
    public static final int notification_template_icon_low_bg = 0x7f0800f3;
    public static final int notification_tile_bg = 0x7f0800f4;
    public static final int notify_panel_notification_icon_bg = 0x7f0800f5;
    /**
     * The qg_ run spans 36 ids, 0x7f0800f6 to 0x7f080119, checked as 0x119 - 0xf6 + 1 = 36.
     */
    public static final int qg_ac_custom_service_normal = 0x7f0800f6;
    public static final int qg_ac_custom_service_pressed = 0x7f0800f7;
    public static final int qg_account_center_cs_selector = 0x7f0800f8;
    public static final int qg_account_choise_bg_sel = 0x7f0800f9;
    public static final int qg_account_item_selector = 0x7f0800fa;
    public static final int qg_account_pop_bg = 0x7f0800fb;
    public static final int qg_agreement_dialog = 0x7f0800fc;
    public static final int qg_agreement_dialog_left_btn_bg = 0x7f0800fd;
    public static final int qg_agreement_dialog_right_btn_bg = 0x7f0800fe;
    public static final int qg_alert_dialog_bg = 0x7f0800ff;
    public static final int qg_close_btn = 0x7f080100;
    public static final int qg_custom_notification_icon = 0x7f080101;
    public static final int qg_dialog_close_btn_bg_normal = 0x7f080102;
    public static final int qg_dialog_close_btn_bg_pressed = 0x7f080103;
    public static final int qg_dialog_close_btn_bg_selector = 0x7f080104;
    /**
     * qg_float_main_icon and its _half_ls and _half_rs forms are three separate ids in a row. The
     * table carries no rule for which one is shown when.
     */
    public static final int qg_float_main_icon = 0x7f080105;
    public static final int qg_float_main_icon_half_ls = 0x7f080106;
    public static final int qg_float_main_icon_half_rs = 0x7f080107;
    public static final int qg_float_menu_bg_shape = 0x7f080108;
    public static final int qg_float_menu_customer_service = 0x7f080109;
    public static final int qg_float_menu_facebook_community_green = 0x7f08010a;
    public static final int qg_float_menu_facebook_share_gray = 0x7f08010b;
    public static final int qg_float_menu_logout = 0x7f08010c;
    public static final int qg_float_menu_redeem_gray = 0x7f08010d;
    public static final int qg_float_menu_user_center_gray = 0x7f08010e;
    public static final int qg_float_menu_user_center_green = 0x7f08010f;
    public static final int qg_input_divider_s = 0x7f080110;
    public static final int qg_notice_bg_shape = 0x7f080111;
    public static final int qg_notice_title_bg_press_shape = 0x7f080112;
    public static final int qg_notice_title_bg_selector = 0x7f080113;
    public static final int qg_notice_title_bg_shape = 0x7f080114;
    /**
     * Though its name says text colour selector, qg_notice_title_text_color_selector is a field of
     * this drawable table like every other, so its value carries the same 0x7f08 upper half. The
     * same holds for qg_text_btn_text_color_selector.
     */
    public static final int qg_notice_title_text_color_selector = 0x7f080115;
    public static final int qg_round_corner_white = 0x7f080116;
    public static final int qg_sdk_icon_correct = 0x7f080117;
    public static final int qg_text_btn_text_color_selector = 0x7f080118;
    public static final int qg_user_center_custom_btn1 = 0x7f080119;
    /**
     * The sdk_dma_ group has on and off images, each with a 2 variant, plus two checkbox_button
     * entries. Plain and 2 forms get neighbouring ids, so off 0x11a and off2 0x11b come before on
     * 0x11c and on2 0x11d.
     */
    public static final int sdk_dma_off = 0x7f08011a;
    public static final int sdk_dma_off2 = 0x7f08011b;
    public static final int sdk_dma_on = 0x7f08011c;
    public static final int sdk_dma_on2 = 0x7f08011d;
    public static final int sdk_dma_option_checkbox_button = 0x7f08011e;
    public static final int sdk_dma_option_checkbox_button2 = 0x7f08011f;
    /**
     * The sdk_login_index_fb_and_guest_button_bg_ trio again follows the alphabet, with normal,
     * pressed and selector at 0x120 to 0x122.
     */
    public static final int sdk_login_index_fb_and_guest_button_bg_normal = 0x7f080120;
    public static final int sdk_login_index_fb_and_guest_button_bg_pressed = 0x7f080121;
    public static final int sdk_login_index_fb_and_guest_button_bg_selector = 0x7f080122;
    public static final int sdk_toast_bg_shape = 0x7f080123;
    public static final int tooltip_frame_dark = 0x7f080124;
    public static final int tooltip_frame_light = 0x7f080125;
    public static final int transparent_background = 0x7f080126;
    /**
     * youke_login is the last field, 0x7f080127, which is index 295, so the table holds 296 ids.
     * No field is higher, so a drawable id above 0x7f080127 did not come from this class.
     */
    public static final int youke_login = 0x7f080127;

    /**
     * Private and empty, so no code outside this class can create an instance; only the static
     * constants are meant to be used.
     */
    private R$drawable() {
    }
}
