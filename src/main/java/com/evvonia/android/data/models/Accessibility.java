/*
 * Station accessibility types, each holding a key string returned by getRes. Station parcels these
 * by constant name, not by key, so writer and reader must agree on the constant names.
 */
package com.evvonia.android.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Accessibility {
    FREE_PUBLICLY_ACCESSIBLE("accessibility_type_free_publicly_accessible"), RESTRICTED_ACCESS("accessibility_type_restricted_access"), PAYING_PUBLICLY_ACCESSIBLE("accessibility_type_paying_publicly_accessible"), TEST_STATION("accessibility_type_test_station");

    private final String res;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private Accessibility(String res) {
        this.res = res;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getRes() {
        return this.res;
    }
}
