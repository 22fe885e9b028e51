/*
 * Dismisses the sheet, then requests the given permissions through a PermissionRequester bound to
 * the activity. Each emitted result goes to a ClickActionHandler that carries onDenied, onGranted,
 * the dialog view and showRationale.
 */
package app.setup

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.dialog.BottomSheetPanel
import app.enums.ClickActionHandler
import core.locator.PermissionRequester
import app.vip.ui2.CallbackAdapter
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

internal class MultiPermissionRequest(
    private val callback: BottomSheetPanel,
    private val context: Context,
    private val permissions: Array<String>,
    private val showRationale: Boolean,
    private val onDenied: () -> Unit,
    private val onGranted: () -> Unit,
    private val dialogView: BackgroundPermissionDialogView
) : () -> Unit {

    override fun invoke() {
        callback.dismiss()
        // Needs an AppCompatActivity context. Otherwise the cast throws after the sheet is already
        // dismissed.
        val requester = PermissionRequester(context as AppCompatActivity)
        val request = requester.requestPermissions(*permissions)
        val handler = ClickActionHandler(3, onDenied, onGranted, dialogView, showRationale)
        // Nothing is requested until subscribe(). Results are handled only through the doOnNext
        // side effect.
        request.doOnNext(CallbackAdapter(handler, 27)).subscribe()
    }
}
