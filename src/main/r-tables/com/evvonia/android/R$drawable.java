/*
 * Maps each drawable resource name to the int ID that the Android resource system uses to look it
 * up, so code can pass a named constant to platform calls such as Resources.getDrawable(int) or
 * View.setBackgroundResource(int) instead of a raw number. Every ID packs three fields: the top
 * byte is the package (0x7f here), the next byte is the resource type (0x08 for every field in the
 * class), and the low 16 bits are the entry index. The fields run in character-code order of their
 * names, and their entry indices rise by exactly one per field, from 0x0029 to 0x0190. Nothing is
 * computed or changed at run time; the values are only read.
 */
package com.evvonia.android;

/**
 * Holds only static final int constants. Because each one is set from a literal, Java treats it as
 * a compile-time constant and copies the value into every class that reads it. A number changed
 * here therefore reaches those classes only when they are recompiled as well. Being final, the
 * class cannot be subclassed.
 */
public final class R$drawable {
    /**
     * The first entry, 0x7f080029, splits into package 0x7f, type 0x08 and entry 0x0029, which is
     * 41. As a signed int it is 2131230761. A top byte of 0x7f leaves the sign bit clear, so every
     * ID in the class is positive and none equals 0, the value the platform uses for "no
     * resource".
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static final int abc_action_bar_item_background_material = 0x7f08002a;
    public static final int abc_btn_borderless_material = 0x7f08002b;
    public static final int abc_btn_check_material = 0x7f08002c;
    public static final int abc_btn_check_material_anim = 0x7f08002d;
    /**
     * Digit suffixes are compared one character at a time, like the rest of the name. The _000
     * variant takes entry 0x2e (46) and the _015 variant takes 0x2f (47).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static final int abc_btn_colored_material = 0x7f080030;
    public static final int abc_btn_default_mtrl_shape = 0x7f080031;
    public static final int abc_btn_radio_material = 0x7f080032;
    public static final int abc_btn_radio_material_anim = 0x7f080033;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    /**
     * These suffixes have the same width, so character order matches numeric order: 00001 gets
     * entry 0x36 (54) and 00012 gets 0x37 (55).
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static final int abc_cab_background_internal_bg = 0x7f080038;
    public static final int abc_cab_background_top_material = 0x7f080039;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static final int abc_control_background_material = 0x7f08003b;
    public static final int abc_dialog_material_background = 0x7f08003c;
    public static final int abc_edit_text_material = 0x7f08003d;
    public static final int abc_ic_ab_back_material = 0x7f08003e;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
    public static final int abc_ic_clear_material = 0x7f080040;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
    public static final int abc_ic_go_search_api_material = 0x7f080042;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
    public static final int abc_ic_menu_overflow_material = 0x7f080045;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
    public static final int abc_ic_search_api_material = 0x7f080049;
    public static final int abc_ic_voice_search_api_material = 0x7f08004a;
    public static final int abc_item_background_holo_dark = 0x7f08004b;
    public static final int abc_item_background_holo_light = 0x7f08004c;
    public static final int abc_list_divider_material = 0x7f08004d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;
    public static final int abc_list_focused_holo = 0x7f08004f;
    public static final int abc_list_longpressed_holo = 0x7f080050;
    public static final int abc_list_pressed_holo_dark = 0x7f080051;
    public static final int abc_list_pressed_holo_light = 0x7f080052;
    /**
     * Where a _dark and a _light name share everything else, the _dark one sorts first because 'd'
     * < 'l'. It therefore sits exactly one entry below its partner, here 0x53 (83) and 0x54 (84).
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080056;
    public static final int abc_list_selector_holo_dark = 0x7f080057;
    public static final int abc_list_selector_holo_light = 0x7f080058;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;
    public static final int abc_popup_background_mtrl_mult = 0x7f08005a;
    public static final int abc_ratingbar_indicator_material = 0x7f08005b;
    public static final int abc_ratingbar_material = 0x7f08005c;
    public static final int abc_ratingbar_small_material = 0x7f08005d;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;
    public static final int abc_seekbar_thumb_material = 0x7f080063;
    public static final int abc_seekbar_tick_mark_material = 0x7f080064;
    public static final int abc_seekbar_track_material = 0x7f080065;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;
    public static final int abc_spinner_textfield_background_material = 0x7f080067;
    public static final int abc_star_black_48dp = 0x7f080068;
    public static final int abc_star_half_black_48dp = 0x7f080069;
    public static final int abc_switch_thumb_material = 0x7f08006a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;
    public static final int abc_tab_indicator_material = 0x7f08006c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;
    /**
     * The underscore (0x5F) sorts below lowercase letters. That is why abc_text_cursor_material
     * (0x6e, 110) and the abc_text_select_ names come before abc_textfield_activated_mtrl_alpha
     * (0x72, 114), even though "textfield" reads as the shorter word.
     */
    public static final int abc_text_cursor_material = 0x7f08006e;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080071;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;
    public static final int abc_textfield_search_material = 0x7f080076;
    public static final int abc_vector_test = 0x7f080077;
    /**
     * above_shadow, at 0x78 (120), directly follows abc_vector_test (0x77, 119). The third
     * characters, 'c' and 'o', decide the order, and the entry count carries on from one group to
     * the next without a gap.
     */
    public static final int above_shadow = 0x7f080078;
    public static final int account_icon = 0x7f080079;
    public static final int account_icon_large = 0x7f08007a;
    public static final int alerter_ic_face = 0x7f08007b;
    public static final int alerter_ic_notifications = 0x7f08007c;
    public static final int animated_vector_check = 0x7f08007d;
    /**
     * A name that is a prefix of another sorts first, so arrow_down_icon (0x7e, 126) sits one
     * entry below arrow_down_icon_old (0x7f, 127). The same rule places button_dynamo just below
     * button_dynamo_shape, and home_icon_small just below home_icon_small_list.
     */
    public static final int arrow_down_icon = 0x7f08007e;
    public static final int arrow_down_icon_old = 0x7f08007f;
    public static final int arrow_left = 0x7f080080;
    public static final int avd_hide_password = 0x7f080081;
    public static final int avd_show_password = 0x7f080082;
    public static final int background_splash = 0x7f080083;
    public static final int baseline_map_24 = 0x7f080084;
    public static final int baseline_star_24 = 0x7f080085;
    public static final int baseline_star_outline_24 = 0x7f080086;
    public static final int batterie_grafik = 0x7f080087;
    public static final int below_shadow = 0x7f080088;
    public static final int bg = 0x7f080089;
    /**
     * All btn_ names (from 0x8a, 138) come before all button_ names (from 0x92, 146). The two
     * prefixes first differ at their second character, where 't' < 'u'.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08008a;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008b;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08008c;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008d;
    public static final int btn_radio_off_mtrl = 0x7f08008e;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08008f;
    public static final int btn_radio_on_mtrl = 0x7f080090;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080091;
    public static final int button_dynamo = 0x7f080092;
    public static final int button_dynamo_shape = 0x7f080093;
    public static final int button_electric = 0x7f080094;
    public static final int button_electric_shape = 0x7f080095;
    public static final int button_rect_normal = 0x7f080096;
    public static final int button_white = 0x7f080097;
    public static final int button_white_shape = 0x7f080098;
    public static final int cancel_icon = 0x7f080099;
    public static final int charging_station_image = 0x7f08009a;
    public static final int circle_business = 0x7f08009b;
    public static final int circle_home = 0x7f08009c;
    public static final int circle_public = 0x7f08009d;
    public static final int clock_icon = 0x7f08009e;
    public static final int clock_icon_old = 0x7f08009f;
    /**
     * The common_ block runs from entry 0xa0 (160) to 0xb2 (178). That is 19 consecutive IDs, one
     * per field on these lines.
     */
    public static final int common_full_open_on_phone = 0x7f0800a0;
    public static final int common_google_signin_btn_icon_dark = 0x7f0800a1;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800a2;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800a3;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800a4;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800a5;
    public static final int common_google_signin_btn_icon_light = 0x7f0800a6;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800a7;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800a8;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800a9;
    public static final int common_google_signin_btn_text_dark = 0x7f0800aa;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ab;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ac;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ad;
    public static final int common_google_signin_btn_text_disabled = 0x7f0800ae;
    public static final int common_google_signin_btn_text_light = 0x7f0800af;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0800b0;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0800b1;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800b2;
    public static final int copyright_icon = 0x7f0800b3;
    public static final int crosshair = 0x7f0800b4;
    public static final int default_dot = 0x7f0800b5;
    public static final int design_fab_background = 0x7f0800b6;
    public static final int design_ic_visibility = 0x7f0800b7;
    public static final int design_ic_visibility_off = 0x7f0800b8;
    public static final int design_password_eye = 0x7f0800b9;
    public static final int design_snackbar_background = 0x7f0800ba;
    public static final int drag = 0x7f0800bb;
    public static final int filter_alt = 0x7f0800bc;
    public static final int filter_alt_outline = 0x7f0800bd;
    /**
     * Each filter_button_ name ending in _disabled is exactly one below its _enabled partner,
     * because 'd' < 'e'. The ccs pair is 0xbe/0xbf and the type2 pair is 0xc4/0xc5.
     */
    public static final int filter_button_ccs_disabled = 0x7f0800be;
    public static final int filter_button_ccs_enabled = 0x7f0800bf;
    public static final int filter_button_chademo_disabled = 0x7f0800c0;
    public static final int filter_button_chademo_enabled = 0x7f0800c1;
    public static final int filter_button_other_disabled = 0x7f0800c2;
    public static final int filter_button_other_enabled = 0x7f0800c3;
    public static final int filter_button_type2_disabled = 0x7f0800c4;
    public static final int filter_button_type2_enabled = 0x7f0800c5;
    public static final int flash_off_icon_small = 0x7f0800c6;
    public static final int flash_on_icon_small = 0x7f0800c7;
    public static final int googleg_disabled_color_18 = 0x7f0800c8;
    public static final int googleg_standard_color_18 = 0x7f0800c9;
    public static final int home_icon_large = 0x7f0800ca;
    public static final int home_icon_small = 0x7f0800cb;
    public static final int home_icon_small_list = 0x7f0800cc;
    public static final int hotel_class_48px = 0x7f0800cd;
    public static final int ic_arrow_back_black_24 = 0x7f0800ce;
    public static final int ic_arrow_down_24dp = 0x7f0800cf;
    public static final int ic_baseline_accessibility_24 = 0x7f0800d0;
    public static final int ic_baseline_close_dynamo_blue_48 = 0x7f0800d1;
    public static final int ic_baseline_done_dynamo_blue_48 = 0x7f0800d2;
    public static final int ic_baseline_notifications_24 = 0x7f0800d3;
    public static final int ic_baseline_qr_code_scanner_24 = 0x7f0800d4;
    public static final int ic_call_answer = 0x7f0800d5;
    public static final int ic_call_answer_low = 0x7f0800d6;
    public static final int ic_call_answer_video = 0x7f0800d7;
    public static final int ic_call_answer_video_low = 0x7f0800d8;
    public static final int ic_call_decline = 0x7f0800d9;
    public static final int ic_call_decline_low = 0x7f0800da;
    public static final int ic_clear_black_24 = 0x7f0800db;
    public static final int ic_clear_grey = 0x7f0800dc;
    public static final int ic_clear_white = 0x7f0800dd;
    public static final int ic_clock_black_24dp = 0x7f0800de;
    public static final int ic_close = 0x7f0800df;
    public static final int ic_done_white_48dp = 0x7f0800e0;
    public static final int ic_filter = 0x7f0800e1;
    public static final int ic_keyboard_black_24dp = 0x7f0800e2;
    /**
     * ic_m3_chip_check (0xe3, 227) comes before ic_mtrl_checked_circle (0xe6, 230) because the
     * digit '3' (0x33) sorts below the letter 't' (0x74).
     */
    public static final int ic_m3_chip_check = 0x7f0800e3;
    public static final int ic_m3_chip_checked_circle = 0x7f0800e4;
    public static final int ic_m3_chip_close = 0x7f0800e5;
    public static final int ic_mtrl_checked_circle = 0x7f0800e6;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800e7;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800e8;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800e9;
    public static final int ic_search_black_24 = 0x7f0800ea;
    public static final int imprint_icon = 0x7f0800eb;
    public static final int indeterminate_static = 0x7f0800ec;
    public static final int info_icon = 0x7f0800ed;
    public static final int layout_with_one_border = 0x7f0800ee;
    public static final int layout_with_two_borders = 0x7f0800ef;
    /**
     * By the same digit-before-letter rule, the m3_ names fill entries 0xf0 to 0xfa (240 to 250).
     * mail_icon then follows at 0xfb (251).
     */
    public static final int m3_avd_hide_password = 0x7f0800f0;
    public static final int m3_avd_show_password = 0x7f0800f1;
    public static final int m3_bottom_sheet_drag_handle = 0x7f0800f2;
    public static final int m3_password_eye = 0x7f0800f3;
    public static final int m3_popupmenu_background_overlay = 0x7f0800f4;
    public static final int m3_radiobutton_ripple = 0x7f0800f5;
    public static final int m3_selection_control_ripple = 0x7f0800f6;
    public static final int m3_tabs_background = 0x7f0800f7;
    public static final int m3_tabs_line_indicator = 0x7f0800f8;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0800f9;
    public static final int m3_tabs_transparent_background = 0x7f0800fa;
    public static final int mail_icon = 0x7f0800fb;
    public static final int mail_icon_old = 0x7f0800fc;
    public static final int map_android_standard = 0x7f0800fd;
    public static final int map_android_standard_highlighted = 0x7f0800fe;
    public static final int map_satellite_standard = 0x7f0800ff;
    /**
     * The entry 0x00ff (255) plus one gives 0x0100 (256). The 16-bit entry field can go as high as
     * 0xffff, so the carry stays inside it and the type byte 0x08 does not change.
     */
    public static final int map_satellite_standard_highlighted = 0x7f080100;
    public static final int map_settings_icon = 0x7f080101;
    public static final int map_settings_icon_old = 0x7f080102;
    public static final int material_cursor_drawable = 0x7f080103;
    public static final int material_ic_calendar_black_24dp = 0x7f080104;
    public static final int material_ic_clear_black_24dp = 0x7f080105;
    public static final int material_ic_edit_black_24dp = 0x7f080106;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080107;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080108;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080109;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08010a;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08010b;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08010c;
    public static final int mer_logo_endorsement_white = 0x7f08010d;
    public static final int mtrl_bottomsheet_drag_handle = 0x7f08010e;
    /**
     * The ten mtrl_checkbox_button names share one prefix and are ordered by the characters that
     * follow it. They take entries 0x10f (271) through 0x118 (280).
     */
    public static final int mtrl_checkbox_button = 0x7f08010f;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080110;
    public static final int mtrl_checkbox_button_icon = 0x7f080111;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080112;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080113;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080114;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080115;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080116;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080117;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080118;
    public static final int mtrl_dialog_background = 0x7f080119;
    public static final int mtrl_dropdown_arrow = 0x7f08011a;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08011b;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08011c;
    public static final int mtrl_ic_cancel = 0x7f08011d;
    public static final int mtrl_ic_check_mark = 0x7f08011e;
    public static final int mtrl_ic_checkbox_checked = 0x7f08011f;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080120;
    public static final int mtrl_ic_error = 0x7f080121;
    public static final int mtrl_ic_indeterminate = 0x7f080122;
    public static final int mtrl_navigation_bar_item_background = 0x7f080123;
    public static final int mtrl_popupmenu_background = 0x7f080124;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080125;
    /**
     * The ten mtrl_switch_thumb names take entries 0x126 (294) through 0x12f (303).
     * mtrl_switch_track follows at 0x130 (304) because "thumb" < "track".
     */
    public static final int mtrl_switch_thumb = 0x7f080126;
    public static final int mtrl_switch_thumb_checked = 0x7f080127;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f080128;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080129;
    public static final int mtrl_switch_thumb_pressed = 0x7f08012a;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f08012b;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08012c;
    public static final int mtrl_switch_thumb_unchecked = 0x7f08012d;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08012e;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08012f;
    public static final int mtrl_switch_track = 0x7f080130;
    public static final int mtrl_switch_track_decoration = 0x7f080131;
    public static final int mtrl_tabs_default_indicator = 0x7f080132;
    public static final int mylocation_icon = 0x7f080133;
    public static final int navigation_empty_icon = 0x7f080134;
    /**
     * The notification_ names take entries 0x135 (309) through 0x141 (321).
     * notify_panel_notification_icon_bg comes next at 0x142 (322), since "notifi" and "notify"
     * first differ at 'i' < 'y'.
     */
    public static final int notification_action_background = 0x7f080135;
    public static final int notification_bg = 0x7f080136;
    public static final int notification_bg_low = 0x7f080137;
    public static final int notification_bg_low_normal = 0x7f080138;
    public static final int notification_bg_low_pressed = 0x7f080139;
    public static final int notification_bg_normal = 0x7f08013a;
    public static final int notification_bg_normal_pressed = 0x7f08013b;
    public static final int notification_icon = 0x7f08013c;
    public static final int notification_icon_background = 0x7f08013d;
    public static final int notification_oversize_large_icon_bg = 0x7f08013e;
    public static final int notification_template_icon_bg = 0x7f08013f;
    public static final int notification_template_icon_low_bg = 0x7f080140;
    public static final int notification_tile_bg = 0x7f080141;
    public static final int notify_panel_notification_icon_bg = 0x7f080142;
    public static final int onboarding_popover_qr = 0x7f080143;
    public static final int overlay_dark_onboarding_android = 0x7f080144;
    public static final int parking_icon = 0x7f080145;
    public static final int phone_icon = 0x7f080146;
    public static final int places_autocomplete_toolbar_shadow = 0x7f080147;
    public static final int places_ic_clear = 0x7f080148;
    public static final int places_ic_search = 0x7f080149;
    public static final int places_powered_by_google_dark = 0x7f08014a;
    public static final int places_powered_by_google_light = 0x7f08014b;
    public static final int poi_cluster_country = 0x7f08014c;
    public static final int poi_cluster_country_old = 0x7f08014d;
    public static final int poi_inactive_group = 0x7f08014e;
    public static final int powered_by_google_dark = 0x7f08014f;
    public static final int powered_by_google_light = 0x7f080150;
    public static final int powerladen_icon_small = 0x7f080151;
    public static final int precheck = 0x7f080152;
    public static final int preference_list_divider_material = 0x7f080153;
    /**
     * The six public_dc_ names take entries 0x154 to 0x159 (340 to 345), ahead of the six
     * public_icon_ names at 0x15a to 0x15f (346 to 351), because "dc" < "icon". Each
     * _not_available name sits right after its base name, by the prefix rule.
     */
    public static final int public_dc_icon_large = 0x7f080154;
    public static final int public_dc_icon_large_not_available = 0x7f080155;
    public static final int public_dc_icon_small = 0x7f080156;
    public static final int public_dc_icon_small_list = 0x7f080157;
    public static final int public_dc_icon_small_list_not_available_list = 0x7f080158;
    public static final int public_dc_icon_small_not_available = 0x7f080159;
    public static final int public_icon_large = 0x7f08015a;
    public static final int public_icon_large_not_available = 0x7f08015b;
    public static final int public_icon_small = 0x7f08015c;
    public static final int public_icon_small_list = 0x7f08015d;
    public static final int public_icon_small_list_not_available_list = 0x7f08015e;
    public static final int public_icon_small_not_available = 0x7f08015f;
    /**
     * The four quantum_ names take entries 0x160 (352) through 0x163 (355).
     */
    public static final int quantum_ic_arrow_back_grey600_24 = 0x7f080160;
    public static final int quantum_ic_clear_grey600_24 = 0x7f080161;
    public static final int quantum_ic_cloud_off_vd_theme_24 = 0x7f080162;
    public static final int quantum_ic_search_grey600_24 = 0x7f080163;
    public static final int rfid_icon = 0x7f080164;
    public static final int search_icon = 0x7f080165;
    public static final int security_icon = 0x7f080166;
    public static final int select_plug_icon_small = 0x7f080167;
    public static final int selected_dot = 0x7f080168;
    public static final int shape_default = 0x7f080169;
    public static final int smartphone_icon = 0x7f08016a;
    public static final int start_icon_small = 0x7f08016b;
    public static final int statusbar_gradient = 0x7f08016c;
    /**
     * The six stecker_ names take entries 0x16d (365) through 0x172 (370). Their order comes from
     * the characters after the shared prefix, with typ1 to typ3 ordered by their final digit.
     */
    public static final int stecker_ccs_icon = 0x7f08016d;
    public static final int stecker_chademo_icon = 0x7f08016e;
    public static final int stecker_schuko_icon = 0x7f08016f;
    public static final int stecker_typ1_icon = 0x7f080170;
    public static final int stecker_typ2_icon = 0x7f080171;
    public static final int stecker_typ3_icon = 0x7f080172;
    public static final int stop_icon_small = 0x7f080173;
    public static final int tab_selector = 0x7f080174;
    public static final int test_level_drawable = 0x7f080175;
    public static final int toggle_chip = 0x7f080176;
    public static final int toggle_chip_checked = 0x7f080177;
    public static final int toggle_chip_unchecked = 0x7f080178;
    public static final int tooltip_frame_dark = 0x7f080179;
    public static final int tooltip_frame_light = 0x7f08017a;
    public static final int tutorial_button = 0x7f08017b;
    public static final int tutorial_button_filled = 0x7f08017c;
    public static final int vector_path_check = 0x7f08017d;
    public static final int white_rounded_button = 0x7f08017e;
    /**
     * The work_ names split into three runs of six: work_dc_ at 0x17f to 0x184 (383 to 388),
     * work_icon_ at 0x185 to 0x18a (389 to 394), and work_lms_ at 0x18b to 0x190 (395 to 400).
     */
    public static final int work_dc_icon_large = 0x7f08017f;
    public static final int work_dc_icon_large_not_available = 0x7f080180;
    public static final int work_dc_icon_small = 0x7f080181;
    public static final int work_dc_icon_small_list = 0x7f080182;
    public static final int work_dc_icon_small_list_not_available = 0x7f080183;
    public static final int work_dc_icon_small_not_available = 0x7f080184;
    public static final int work_icon_large = 0x7f080185;
    public static final int work_icon_large_not_available = 0x7f080186;
    public static final int work_icon_small = 0x7f080187;
    public static final int work_icon_small_list = 0x7f080188;
    public static final int work_icon_small_list_not_available = 0x7f080189;
    public static final int work_icon_small_not_available = 0x7f08018a;
    public static final int work_lms_icon_large = 0x7f08018b;
    public static final int work_lms_icon_large_not_available = 0x7f08018c;
    /**
     * work_lms_icon_list (0x18d, 397) falls between the _large_not_available name (0x18c) and
     * work_lms_icon_small (0x18e). The characters after "icon_" order them: "la" < "li" < "sm".
     */
    public static final int work_lms_icon_list = 0x7f08018d;
    public static final int work_lms_icon_small = 0x7f08018e;
    public static final int work_lms_icon_small_list_not_available = 0x7f08018f;
    /**
     * This is the last entry, 0x190 (400). With the first entry at 0x029 (41), the class holds 400
     * − 41 + 1 = 360 IDs, which matches the number of fields.
     */
    public static final int work_lms_icon_small_not_available = 0x7f080190;

    /**
     * An instance carries no state, since every other member is static. Code reads the values
     * through the class name, for example R$drawable.crosshair.
     */
    public R$drawable() {
    }
}
