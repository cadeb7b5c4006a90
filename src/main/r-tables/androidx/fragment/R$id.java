/*
 * Defines fixed integer resource identifiers as public constants for androidx.fragment.
 */
package androidx.fragment;

/**
 * These are compile-time constants, so Java inlines their values into callers.
 */
public final class R$id {

    public static final int fragment_container_view_tag = 0x7f0a00ff;

    public static final int special_effects_controller_view_tag = 0x7f0a0272;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0328;
}
