package start

import android.app.Application
import app.bootstrap.AppInitializer
import app.lanvino.PreferenceKeys
import app.widget5.WidgetRegistry

/**
 * Begins a test behind the agreement step: the user has accepted it and the post-agreement setup
 * (AppInitializer.initCoreSdks) has run, as AgreementActivity does. That setup starts the analytics SDK, whose
 * default uncaught-exception handler ends the JVM (exit code 10) on any uncaught exception: it stays for every
 * crash but the signing checks' ([passSigningChecks]), and the JVM's handler is returned for @After. (A test that
 * draws a widget waits for its draws at its end, [awaitWidgetDraws], so none dies in a later test's sandbox.)
 * MainApplication.initialize (IO dispatcher) runs the same setup once it has read the agreement, so this waits until
 * it is done (the widget registry gets the app last) before writing the agreement. A screen test also starts with
 * Compose's main dispatcher working ([resetComposeMainDispatcher]).
 */
fun acceptAgreement(app: Application): Thread.UncaughtExceptionHandler? {
    resetComposeMainDispatcher()
    val until = System.currentTimeMillis() + 20_000
    while (WidgetRegistry.application !== app && System.currentTimeMillis() < until) Thread.sleep(50)
    val handler = Thread.getDefaultUncaughtExceptionHandler() ?: systemHandler
    PreferenceKeys.appAgreement.write(true)
    AppInitializer.initCoreSdks(app)
    passSigningChecks(handler)
    return handler
}

/**
 * The system's uncaught-exception handler, which stands before the app's on a device: the log upload's crash handler
 * (Logger.init, after the agreement) hands on to the one it finds, and ends the process when there is none. Here it
 * prints the exception, as the JVM does.
 */
val systemHandler = Thread.UncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }

/** The app's signing checks: IfSignature's thread and SignatureVerifier's (each run on its own thread). */
private val signingChecks = setOf("belvinor.android.utils.security.IfSignature", "app.push.image.SignatureVerifier")

/** The analytics SDK's handler, set by the first post-agreement setup of the JVM (a later one does nothing). */
private var sdkHandler: Thread.UncaughtExceptionHandler? = null

/**
 * Makes the analytics SDK's handler the default one again for every crash but a signing check's: under Robolectric
 * the package has no signing certificate, so a check thread dies with a NullPointerException on its SigningInfo,
 * which goes to [jvm], the handler from before the setup (or is printed).
 */
fun passSigningChecks(jvm: Thread.UncaughtExceptionHandler?) {
    Thread.getDefaultUncaughtExceptionHandler()?.takeIf { it !== jvm }?.let { sdkHandler = it }
    val sdk = sdkHandler
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        val check = e is NullPointerException && e.message.orEmpty().contains("SigningInfo") &&
            e.stackTrace.firstOrNull()?.className?.substringBefore('$') in signingChecks
        if (check) jvm?.uncaughtException(thread, e) ?: e.printStackTrace()
        else e.printStackTrace().also { sdk?.uncaughtException(thread, e) } // the SDK's handler ends it without a word
    }
}
