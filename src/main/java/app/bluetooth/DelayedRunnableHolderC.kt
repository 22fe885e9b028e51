package app.bluetooth

import kotlin.system.exitProcess

/**
 * The runnable SignatureVerifier posts 3 s after a signing-certificate mismatch: like IfSignature,
 * it ends the process.
 */
object DelayedRunnableHolderC {
    @JvmField
    val mismatchRunnable = Runnable { exitProcess(-1) }
}
