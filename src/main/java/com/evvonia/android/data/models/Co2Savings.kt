/*
 * Holds a mutable co2 figure and a fixed reference, both defaulting to 0.0.
 */
package com.evvonia.android.data.models

data class Co2Savings(
        var co2: Double = 0.0,
    val reference: Double = 0.0

) {



}
