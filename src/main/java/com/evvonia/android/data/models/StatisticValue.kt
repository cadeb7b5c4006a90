/*
 * One statistic entry, splitting its value into home, business and public parts.
 */
package com.evvonia.android.data.models

data class StatisticValue (
    val id: Long,
    val homeValue: Float,
    val businessValue: Float,
    val publicValue: Float
)
