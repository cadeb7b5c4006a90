/*
 * Holds one charging station's position, access type and spot counts, derives an access category
 * and availability status from them, and implements Parcelable so it can be passed between Android
 * components. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.evvonia.android.data.models

import android.os.Parcel
import android.os.Parcelable

data class StationPOI(
    var id: String = "",
    var name: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var fast: Boolean = false,
    var access: String = "",
    var spots: Int = 0,
    var free: Int = 0,
    var lms: Boolean = false
) : Parcelable {
    /**
     * Matching is exact and case-sensitive, so any string that is not a constant name, including
     * the empty default, yields UNKNOWN.
     */
    val accessCategory: AccessCategory
        get() =
            try {
                AccessCategory.valueOf(access)
            } catch (e: Exception) {
                AccessCategory.UNKNOWN
            }

    /**
     * Only free is checked: zero or a negative count gives Occupied, and spots is ignored.
     */
    val status: Status
        get() =
            if (free > 0) {
                Status.Available
            } else {
                /* Status depens on the number of free charging points */
                Status.Occupied
            }

    /**
     * lat and lng go through readValue so nulls survive the round trip, while id and access are
     * asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeValue(lat)
        parcel.writeValue(lng)
        parcel.writeByte(if (fast) 1 else 0)
        parcel.writeString(access)
        parcel.writeInt(spots)
        parcel.writeInt(free)
        parcel.writeByte(if (lms) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StationPOI> {
        override fun createFromParcel(parcel: Parcel): StationPOI {
            return StationPOI(parcel)
        }

        override fun newArray(size: Int): Array<StationPOI?> {
            return arrayOfNulls(size)
        }
    }
}
