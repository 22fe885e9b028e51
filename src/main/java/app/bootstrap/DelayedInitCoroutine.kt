/*
 * Runs AppInitializer.migrateAndInitPush, suspends two seconds, then runs initDeferredSdks on the
 * same app.
 */
package app.bootstrap

import android.app.Application
import kotlinx.coroutines.delay

suspend fun delayedInit(app: Application) {
    AppInitializer.migrateAndInitPush(app)
    delay(2000L)
    AppInitializer.initDeferredSdks(app)
}
