package com.evvonia.android.data.models

import java.util.Date

/**
 * Every field is non-null, so a response missing any value cannot be built from this type.
 */
data class RemoteStartResponse(
    /**
     * <summary>
     * Indicates if RemoteStop for this charging session is available.
     * </summary>
     */
    val isRemoteStopAvailable: Boolean,
    /**
     * <summary>
     * Id of started charging session.
     * </summary>
     */
    val sessionId: String,
    /**
     * <summary>
     * Returns the spot identifier
     * </summary>
     */
    val spotIdentifier: String,
    /**
     * <summary>
     * Start of charging session.
     * </summary>
     */
    val startTime: Date,
    /**
     * <summary>
     * Id of related station.
     * </summary>
     */
    val stationIdentifier: String
) {



}
