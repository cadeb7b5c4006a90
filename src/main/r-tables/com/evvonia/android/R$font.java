/*
 * Font resource IDs under type byte 0x09: entries 0 through 4 in name order, with sharp first.
 */
package com.evvonia.android;

public final class R$font {
    public static final int sharp = 0x7f090000;
    public static final int sharp_sans_bold = 0x7f090001;
    public static final int sharp_sans_book = 0x7f090002;
    public static final int sharp_sans_medium = 0x7f090003;
    public static final int sharp_sans_semibold = 0x7f090004;

    public R$font() {
    }
}
