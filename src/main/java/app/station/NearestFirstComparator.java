/*
 * Orders StationDistance objects by distance in metres, ascending. Through Kotlin's compareValues,
 * a null distance sorts before any number.
 */
package app.station;

import com.evvonia.android.data.models.StationDistance;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NearestFirstComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((StationDistance)first).getDistanceInM(), ((StationDistance)second).getDistanceInM());
    }
}
