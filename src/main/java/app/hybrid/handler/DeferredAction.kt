/*
 * Runs a two-step permission flow as a no-argument callback. Branch 0 asks for media permission
 * through requestMediaPermission and hands it a copy of itself set to branch 1. Any other branch
 * requests the storage permissions through IfPer on the host's activity. It routes each result
 * through a CallbackRouter that wraps a DialogActionLambda.
 */
package app.hybrid.handler

import androidx.appcompat.app.AppCompatActivity
import app.callbacks.DialogActionLambda
import app.data.store.PermissionDialogHelper
import app.download.CallbackRouter
import app.data.store.PermissionDialogHelper.Companion.requestMediaPermission
import io.belvinor.android.permission.IfPer
import app.widget4.DeviceUtils
import app.widget4.PermissionUtils

class DeferredAction(
    private val host: HybridActionHandler,
    private val currentModule: String,
    private val currentPage: String,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        when (this.branch) {
            0 -> requestMediaPermission(
                this.host.host.context,
                DeferredAction(
                    this.host,
                    this.currentModule,
                    this.currentPage,
                    1
                )
            )

            else -> {
                val activity = DeviceUtils.compatActivity(host.host.context)
                val request = IfPer.with(activity)
                    .request(*PermissionUtils.STORAGE_PERMISSIONS)
                // The request only runs once subscribe() is called, and the handle that
                // subscribe() returns is not kept.
                request.doOnNext(
                    CallbackRouter(
                        DialogActionLambda(
                            this.host,
                            this.currentModule,
                            24,
                            this.currentPage
                        ),
                        3
                    )
                ).subscribe()
            }
        }
    }
}
