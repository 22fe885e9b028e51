package app.ui.material

import kotlin.jvm.internal.Ref

/**
 * Dismisses whatever dialog the shared ref holds; the ref is not cleared afterwards.
 */
class DismissDialogCoroutine(
    private val dialogRef: Ref.ObjectRef<androidx.appcompat.app.AlertDialog?>,
) {
    // Yields null when there was no dialog to dismiss
    suspend fun run(): Unit? {
        return dialogRef.element?.dismiss()
    }
}
