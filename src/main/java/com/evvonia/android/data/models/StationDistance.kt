/*
 * Pairs a station with a distance in metres that may be null.
 */
package com.evvonia.android.data.models

data class StationDistance(
    val distanceInM: Float?,
    val station: StationPOI,
)
