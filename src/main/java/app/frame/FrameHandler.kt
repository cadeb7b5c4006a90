/*
 * Creates a Handler for a looper, asynchronous when asked and reachable via reflection, otherwise
 * a plain one; the main-looper dispatcher wraps it, and a thrown reflection error leaves that
 * dispatcher null.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

import java.lang.reflect.InvocationTargetException

@Volatile
private var choreographer: Choreographer? = null

// Created once for the main looper; null if the handler could not be created.
@JvmField
val dispatcher: HandlerDispatcher? =
    runCatching { createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher() }.getOrNull()

@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so invoke gets a null receiver; its reflection errors
            // propagate to the caller.
            return method.invoke(null, looper) as Handler
        }

        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
            // Passes no Callback and true for the async flag.
            return constructor.newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
        }
    }
    // Reached when async is false or that constructor is absent.
    return Handler(looper)
}
