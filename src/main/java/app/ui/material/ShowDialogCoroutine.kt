/*
 * Shows a loading dialog and stores it in the shared dialogRef, where a later step can dismiss it.
 */
package app.ui.material

import android.content.Context
import app.widget4.DialogUtils
import kotlin.jvm.internal.Ref

class ShowDialogCoroutine(
    private val dialogRef: Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>,
    private val context: Context,
) {
    suspend fun run() {
        dialogRef.element = DialogUtils.showLoadingDialog(context = context)
    }
}
