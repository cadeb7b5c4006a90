/*
 * Holds one int constant per animator resource: the IDs that resource lookup uses to find
 * state-list animators, motion specs and fragment transition animators by name. It is a plain
 * table with no methods or state, and Java inlines its static final values into any code that
 * reads them.
 */
package com.evvonia.android;

public final class R$animator {

    /**
     * Here the type byte is 0x02 rather than the 0x01 of the animation table. An animator ID
     * therefore never equals an animation ID, even though both tables start at entry 0 and their
     * entry indexes overlap.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int fragment_close_enter = 0x7f020003;
    public static final int fragment_close_exit = 0x7f020004;
    public static final int fragment_fade_enter = 0x7f020005;
    public static final int fragment_fade_exit = 0x7f020006;
    public static final int fragment_open_enter = 0x7f020007;
    public static final int fragment_open_exit = 0x7f020008;
    public static final int m3_appbar_state_list_animator = 0x7f020009;
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000a;
    public static final int m3_btn_state_list_anim = 0x7f02000b;
    public static final int m3_card_elevated_state_list_anim = 0x7f02000c;
    public static final int m3_card_state_list_anim = 0x7f02000d;
    public static final int m3_chip_state_list_anim = 0x7f02000e;
    public static final int m3_elevated_chip_state_list_anim = 0x7f02000f;
    /**
     * The m3_ and mtrl_ extended FAB specs are separate entries with their own IDs, 0x10 to 0x13
     * against 0x19 to 0x1c, so picking one family means using that prefix's fields.
     */
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020010;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020011;
    public static final int m3_extended_fab_hide_motion_spec = 0x7f020012;
    public static final int m3_extended_fab_show_motion_spec = 0x7f020013;
    public static final int m3_extended_fab_state_list_animator = 0x7f020014;
    public static final int mtrl_btn_state_list_anim = 0x7f020015;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020016;
    public static final int mtrl_card_state_list_anim = 0x7f020017;
    public static final int mtrl_chip_state_list_anim = 0x7f020018;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020019;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001a;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001b;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001c;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02001d;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02001e;
    public static final int mtrl_fab_show_motion_spec = 0x7f02001f;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020020;
    /**
     * The last entry is 0x21, which is 33, so the 34 IDs here run without gaps from 0x7f020000.
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020021;

}
