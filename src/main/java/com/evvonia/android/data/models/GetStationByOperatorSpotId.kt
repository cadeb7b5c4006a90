/*
 * Holds a single non-null evseId string as its only property.
 */
package com.evvonia.android.data.models

data class GetStationByOperatorSpotId(
    val evseId: String
) {



}
