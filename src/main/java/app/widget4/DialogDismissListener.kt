/*
 * Dismiss listener whose kind picks the action: 0 runs target as an optional callback (null does
 * nothing), 1 runs it as a required callback, and any other kind finishes target as a
 * RequestPermissionActivity.
 */
package app.widget4

import android.content.DialogInterface
import io.belvinor.android.update.activity.RequestPermissionActivity

internal class DialogDismissListener(
    private val target: Any?,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> (target as (() -> Unit)?)?.invoke()
            1 -> (target as () -> Unit).invoke()
            else -> {
                val activity = target as RequestPermissionActivity
                activity.finish()
            }
        }
    }
}
