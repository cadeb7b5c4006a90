/*
 * Wraps a mutable list of Country entries with an optional expiry Date.
 */
package com.evvonia.android.data.models

import java.util.Date

data class CountryResponse(

    var countries: List<Country>,
    var expires: Date? = null

) {


}
