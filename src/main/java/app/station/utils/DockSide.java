/*
 * Two docking positions, Bottom and Right, with Kotlin's cached entries list.
 */
package app.station.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DockSide {
    Bottom,
    Right;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
