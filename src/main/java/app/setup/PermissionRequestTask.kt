/*
 * Dismisses the sheet and starts a runtime permission request, then hands each result to a
 * PermissionDialogHandler that holds onGranted and the dialog view. caseIndex 0 asks for the
 * camera. Any other value asks for the read and write storage permissions together. The handler's
 * mode (0 or 1) follows the branch, and each branch wraps the handler in a CallbackAdapter with
 * its own code.
 */
package app.setup

import android.Manifest
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.dialog.BottomSheetPanel
import core.locator.PermissionRequester
import app.vip.ui2.CallbackAdapter
import app.widget4.PermissionUtils
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

internal class PermissionRequestTask(
    private val callback: BottomSheetPanel,
    private val context: Context,
    private val onGranted: () -> Unit,
    private val dialogView: BackgroundPermissionDialogView,
    private val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                callback.dismiss()
                // The context cast requires an AppCompatActivity.
                val request = PermissionRequester(context as AppCompatActivity).requestPermission(Manifest.permission.CAMERA)
                val handler = PermissionDialogHandler(onGranted, dialogView, 0)
                request.doOnNext(CallbackAdapter(handler, 28)).subscribe()
            }

            else -> {
                callback.dismiss()
                val requester = PermissionRequester(context as AppCompatActivity)
                // Both arrays are spread into one vararg call, so a single request covers the read
                // set followed by the write set.
                val request = requester.requestPermissions(
                    *PermissionUtils.getReadStoragePermissions(),
                    *PermissionUtils.getWriteStoragePermissions()
                )
                val handler = PermissionDialogHandler(onGranted, dialogView, 1)
                request.doOnNext(CallbackAdapter(handler, 26)).subscribe()
            }
        }
    }
}
