/*
 * Lists the three periods a usage chart can cover: week, month and year.
 */
package usage.chart;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChartType {
    WEEK,
    MONTH,
    YEAR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
