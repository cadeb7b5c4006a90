package events

/** The search circle over the map was shown (panel expanded) or hidden. */
class CameraCircleEvent(val isShown: Boolean)
