/*
 * Creates a loading dialog for the context and keeps it in dialogRef, which callers share to close
 * it.
 */
package app.ui.material

import android.content.Context
import app.widget4.DialogUtils
import kotlin.jvm.internal.Ref

class ShowLoadingDialogCoroutine(
    private val dialogRef: Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>,
    private val context: Context,
) {
    suspend fun run() {
        dialogRef.element = DialogUtils.showLoadingDialog(context = context)
    }
}
