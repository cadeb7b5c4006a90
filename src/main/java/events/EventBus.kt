package events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide bus: a posted event goes at once, on the posting thread, to everyone observing its
 * class at that moment; nothing is kept for later observers.
 */
object EventBus {

    /**
     * Serialized so posts from several threads never reach observers concurrently.
     */
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        events.onNext(event)
    }

    fun <T> observe(type: Class<T>): Observable<T> = events.ofType(type)
}
