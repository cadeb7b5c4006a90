package events

/** Asks the main screen to log the user out; message says why. */
class LogoutEvent(val message: String)
