/*
 * Dismisses the holder's dialog; yields null when the holder holds none.
 */
package app.ui.material

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

suspend fun closeDialogAction(dialogHolder: Ref.ObjectRef<AlertDialog?>): Unit? {
    val dialog: AlertDialog? = dialogHolder.element
    return dialog?.dismiss()
}
