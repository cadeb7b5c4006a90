package events

import com.evvonia.android.data.models.PlugType
import com.evvonia.android.data.models.Station

/**
 * A station was loaded in the detail view; connectors are the plug types its spots offer (plug
 * names that are no PlugType name are left out).
 */
class FilterChangedEvent(val station: Station) {

    val connectors: List<PlugType>
        get() {
            val plugs = station.spots.orEmpty().flatMap { it.plugs.orEmpty() }
            // Each plug type appears once, in PlugType declaration order, however many spots offer
            // it.
            return PlugType.values().filter { plugs.contains(it.name) }
        }
}
