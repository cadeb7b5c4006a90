package events

import android.location.Location
import com.evvonia.android.data.models.StationPOI
import com.google.android.gms.maps.model.LatLngBounds

/** The map settled on new visible bounds; stations are the last loaded ones, location the user's. */
class BoundsChangedEvent(
    val bounds: LatLngBounds, val location: Location?, val stations: List<StationPOI>?, val isInCircle: Boolean
)
