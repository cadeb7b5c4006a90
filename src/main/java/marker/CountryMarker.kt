package marker

/**
 * A country's cluster on the zoomed-out map: where it sits and how many stations it stands for.
 */
data class CountryMarker(val lat: Double, val lng: Double, val count: Int)
