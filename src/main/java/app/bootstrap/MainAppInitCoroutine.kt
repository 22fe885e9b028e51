/*
 * Suspending wrapper that passes the app to MainApplication.initialize.
 */
package app.bootstrap

import io.belvinor.android.box.MainApplication

suspend fun initMainApp(app: MainApplication) {
    MainApplication.initialize(app)
}
