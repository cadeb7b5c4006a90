package com.evvonia.android.data.models

import java.util.Date

/**
 * mode stays a raw string, so an unrecognised value does not fail construction; getChargingMode
 * interprets it.
 */
data class SessionInfo(
    /**
     * <summary>
     * Indicates if remote stop is available for the charging session.
     * </summary>
     */
    val remoteStop: Boolean,
    /**
     * <summary>
     * Id related to this session.
     * </summary>
     */
    val id: String,
    /**
     * <summary>
     * Id related to the spot in this session.
     * </summary>
     */
    val spotId: String,
    /**
     * <summary>
     * Time of start charging session.
     * </summary>
     */
    val start: Date,
    /**
     * <summary>
     * Station name in this session.
     * </summary>
     */
    val name: String,
    /**
     * <summary>
     * Lat of station in this session.
     * </summary>
     */
    val lat: Double,
    /**
     * <summary>
     * Lng of station in this session.
     * </summary>
     */
    val lng: Double,
    /**
     * <summary>
     * Indicates if current charing session is fast or not.
     * </summary>
     */
    val fast: Boolean,
    /**
     * <summary>
     * The access category of the charging spot.
     * </summary>
     */
    val access: AccessCategory,
    /**
     * <summary>
     * Id of station in this session.
     * </summary>
     */
    val stationId: String,
    /**
     * <summary>
     * Charging mode as string, parsed by getChargingMode.
     * </summary>
     */
    val mode: String


) {

    /**
     * valueOf needs the exact, case-sensitive enum name. For example, "FAST" matches only a
     * constant named FAST.
     */
    fun getChargingMode(): ChargingMode {
        return try {
            ChargingMode.valueOf(mode)
        } catch (e: Exception) {
            // Any unmatched mode, including an empty string, maps to DEFAULT instead of throwing.
            ChargingMode.DEFAULT
        }
    }

}
