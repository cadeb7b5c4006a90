/*
 * Station access categories; UNKNOWN is the value Station falls back to when its access string
 * matches no other constant.
 */
package com.evvonia.android.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessCategory {
    HOME,
    BUSINESS,
    PUBLIC,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
