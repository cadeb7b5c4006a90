/*
 * Holds a country name with a coordinate pair and a count.
 */
package com.evvonia.android.data.models

data class Country(
    val country: String,
    val lat: Double,
    val lng: Double,
    val count: Int

) {



}
