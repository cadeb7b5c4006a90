/*
 * Groups energy and CO2 totals with a list of per-entry value breakdowns.
 */
package com.evvonia.android.data.models

data class Statistic(
    var energy: Double = 0.0,
    var co2: Double = 0.0,
    val values: List<StatisticValue>,
)
