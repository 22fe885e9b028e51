package app.home

import kotlin.system.exitProcess

/**
 * The runnables SignatureVerifier posts 3 s after a signing-certificate mismatch (variant 2 posts
 * mismatchRunnable, variant 3 otherMismatchRunnable): like IfSignature, each ends the process.
 */
object DelayedRunnableHolder {
    @JvmField
    val mismatchRunnable = Runnable { exitProcess(-1) }

    @JvmField
    val otherMismatchRunnable = Runnable { exitProcess(-1) }
}
