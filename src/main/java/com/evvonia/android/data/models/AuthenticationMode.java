/*
 * Two authentication modes, APP and RFID, with a read-only entries list built once from values()
 * and returned by getEntries.
 */
package com.evvonia.android.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthenticationMode {
    APP,
    RFID;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
