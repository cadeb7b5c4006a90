/*
 * Four charging modes, with a read-only entries list built once from values() and shared through
 * getEntries.
 */
package com.evvonia.android.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChargingMode {
    SMART,
    POWER_REQUESTED,
    POWER,
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
