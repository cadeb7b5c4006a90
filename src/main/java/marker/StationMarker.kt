package marker

import com.evvonia.android.data.models.AccessCategory
import com.evvonia.android.data.models.Status

/**
 * What the map needs to place and draw one station's marker.
 */
data class StationMarker(
    val id: String,
    val lat: Double,
    val lng: Double,
    val accessCategory: AccessCategory,
    val status: Status,
    val fast: Boolean,
    val lms: Boolean
)
