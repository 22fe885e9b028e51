/*
 * Deferred service start. Launch mode 0 goes through startForegroundService, which requires the
 * service to call startForeground promptly; any other mode uses plain startService.
 */
package app.install

import android.content.Context
import android.content.Intent

class ServiceStarter(
    private val context: Context,
    private val intent: Intent,
    private val launchMode: Int
) : () -> Unit {
    override fun invoke() {
        if (this.launchMode == 0) {
            androidx.core.content.ContextCompat.startForegroundService(this.context, this.intent)
        } else {
            this.context.startService(intent)
        }
    }
}
