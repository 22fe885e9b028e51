package app.home

import kotlin.system.exitProcess

/**
 * The runnable SignatureVerifier posts 3 s after a signing-certificate mismatch (every variant
 * posts it): like IfSignature, it ends the process.
 */
object DelayedRunnableHolder {
    @JvmField
    val mismatchRunnable = Runnable { exitProcess(-1) }
}
