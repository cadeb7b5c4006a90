package logging

import timber.log.Timber

/**
 * The app's one logger, writing through Timber.
 */
object ErrorLogger {
    /**
     * Both log overloads write at debug priority.
     */
    fun log(message: String) = Timber.d(message)

    fun log(throwable: Throwable, message: String) = Timber.d(throwable, message)

    fun logInfo(message: String) = Timber.i(message)

    fun logError(message: String) = Timber.e(message)
}
