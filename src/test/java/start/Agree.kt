package start

import android.app.Application
import app.bootstrap.AppInitializer
import app.lanvino.PreferenceKeys
import app.widget5.WidgetRegistry

/**
 * Begins a test behind the agreement step: the user has accepted it and the post-agreement setup
 * (AppInitializer.initCoreSdks) has run, as AgreementActivity does. That setup starts the analytics SDK, whose
 * default uncaught-exception handler ends the JVM (exit code 10) when the signing-check threads die under
 * Robolectric, so the JVM's handler is put back and returned for @After. MainApplication.initialize (IO dispatcher)
 * runs the same setup once it has read the agreement, so this waits until it is done (the widget registry gets the
 * app last) before writing the agreement. A screen test also starts with Compose's main dispatcher working
 * ([resetComposeMainDispatcher]).
 */
fun acceptAgreement(app: Application): Thread.UncaughtExceptionHandler? {
    resetComposeMainDispatcher()
    val until = System.currentTimeMillis() + 20_000
    while (WidgetRegistry.application !== app && System.currentTimeMillis() < until) Thread.sleep(50)
    val handler = Thread.getDefaultUncaughtExceptionHandler() ?: systemHandler
    PreferenceKeys.appAgreement.write(true)
    AppInitializer.initCoreSdks(app)
    Thread.setDefaultUncaughtExceptionHandler(handler)
    return handler
}

/**
 * The system's uncaught-exception handler, which stands before the app's on a device: the log upload's crash handler
 * (Logger.init, after the agreement) hands on to the one it finds, and ends the process when there is none. Here it
 * prints the exception, as the JVM does.
 */
val systemHandler = Thread.UncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
