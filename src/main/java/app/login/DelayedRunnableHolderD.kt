package app.login

import kotlin.system.exitProcess

/**
 * The runnable SignatureVerifier posts 3 s after a signing-certificate mismatch: like IfSignature,
 * it ends the process.
 */
object DelayedRunnableHolderD {
    @JvmField
    val mismatchRunnable = Runnable { exitProcess(-1) }
}
