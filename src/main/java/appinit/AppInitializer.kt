package appinit

import android.app.Application
import io.realm.Realm
import timber.log.Timber

/**
 * Sets up the libraries before the object graph is built: Realm (the token store) and Timber's
 * log output.
 */
object AppInitializer {
    fun initialize(app: Application) {
        Realm.init(app)
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
