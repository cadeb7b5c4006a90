/*
 * Carries one stationUuid string, with data-class equality and copy.
 */
package com.evvonia.android.data.models

data class FavoritePostBody(
    val stationUuid: String

) {



}
