/*
 * Computes dates and calendar values relative to now for display, plus an hours-minutes-seconds
 * split of the time between two dates. Each relative method starts from a fresh Calendar in the
 * default time zone and locale. It moves one field backwards with set and relies on Calendar's
 * lenient normalisation to roll into earlier months or years.
 */
package app.station.utils;

import kotlin.Triple;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateUtils {
    public static final String formatDateDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Field 5 is DAY_OF_MONTH. A value below 1 normalises into the previous month: for
        // example, 3 March minus 5 days sets day -2, which reads back as 26 February in a non-leap
        // year.
        calendar.set(5, calendar.get(5) - daysAgo);
        // In an English locale the pattern gives text such as "26. Feb.".
        String format = new SimpleDateFormat("d. MMM.", Locale.getDefault()).format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public static final int dayOfMonthDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(5, calendar.get(5) - daysAgo);
        return calendar.get(5);
    }

    public static final String currentMonthName() {
        // Field 2 is MONTH and style 2 is LONG, giving the full month name rather than the
        // abbreviation.
        String displayName = Calendar.getInstance().getDisplayName(2, 2, Locale.getDefault());
        Intrinsics.checkNotNull(displayName);
        return displayName;
    }

    public static final String monthNameMonthsAgo(int monthsAgo) {
        Calendar calendar = Calendar.getInstance();
        // Style 1 is SHORT. Going below January rolls into December of the previous year.
        calendar.set(2, calendar.get(2) - monthsAgo);
        String displayName = calendar.getDisplayName(2, 1, Locale.getDefault());
        Intrinsics.checkNotNull(displayName);
        return displayName;
    }

    // Splits the time between start and end into hours, minutes and seconds.
    public static final Triple<Integer, Integer, Integer> durationBetween(Date start, Date end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        long time = end.getTime() - start.getTime();
        long sixty = 60;
        long millisPerMinute = sixty * 1000;
        long millisPerHour = sixty * millisPerMinute;
        // Integer division truncates toward zero. For example, 3,725,000 ms gives 1 h, and the
        // remaining 125,000 ms gives 2 min and 5 s. If end precedes start, every part is zero or
        // negative.
        long hours = time / millisPerHour;
        long remainder = time % millisPerHour;
        long minutes = remainder / millisPerMinute;
        long seconds = (remainder % millisPerMinute) / 1000;
        return new Triple<>((int) hours, (int) minutes, (int) seconds);
    }

    public static final int weekOfYearWeeksAgo(int weeksAgo) {
        Calendar calendar = Calendar.getInstance();
        // Moves WEEK_OF_MONTH (field 4) back, then reads WEEK_OF_YEAR (field 3) from the
        // normalised date.
        calendar.set(4, calendar.get(4) - weeksAgo);
        return calendar.get(3);
    }
}
