/*
 * Immutable value that pairs a distance-sorted, possibly null list of station distances with a
 * flag for whether the camera is in the circle. The presenter builds one from each map-bounds
 * event, keeps the newest and renders it. Equality, hashing and the string form all cover both
 * fields.
 */
package app.station;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StationDistanceLocation {

    /**
     * Null when the bounds event carried no stations; the presenter then skips rendering this
     * result.
     */
    @Nullable
    private final List stationDistances;

    private final boolean cameraInCircle;

    public StationDistanceLocation(@Nullable List stationDistances, boolean cameraInCircle) {
        super();
        this.stationDistances = stationDistances;
        this.cameraInCircle = cameraInCircle;
    }

    @Nullable
    public final List getStationDistances() {
        return this.stationDistances;
    }

    public final boolean isCameraInCircle() {
        return this.cameraInCircle;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StationDistanceLocation)) {
            return false;
        } else {
            StationDistanceLocation that = (StationDistanceLocation)other;
            // areEqual is null-safe, so two null lists count as equal.
            if (!Intrinsics.areEqual(this.stationDistances, that.stationDistances)) {
                return false;
            } else {
                return this.cameraInCircle == that.cameraInCircle;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: a null list with cameraInCircle true gives 0 * 31 + 1231 = 1231.
        int result = (this.stationDistances == null ? 0 : this.stationDistances.hashCode()) * 31;
        return result + Boolean.hashCode(this.cameraInCircle);
    }

    @Override
    @NotNull
    public String toString() {
        return "StationDistanceLocation(stationDistances=" + this.stationDistances + ", isCameraInCircle=" + this.cameraInCircle + ")";
    }
}
