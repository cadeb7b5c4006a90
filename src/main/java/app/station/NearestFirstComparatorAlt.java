/*
 * Sorts StationDistance items nearest first by distance in metres. As Kotlin's compareValues does,
 * a null distance goes ahead of every known distance and two nulls compare equal.
 */
package app.station;

import com.evvonia.android.data.models.StationDistance;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NearestFirstComparatorAlt implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((StationDistance)first).getDistanceInM(), ((StationDistance)second).getDistanceInM());
    }
}
