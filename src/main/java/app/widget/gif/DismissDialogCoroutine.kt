/*
 * Waits five seconds, then acts only if the fragment is still attached: it dismisses the dialog
 * held in the shared reference, if there is one, and hides both bottom-panel views when the result
 * list has more than two entries.
 */
package app.widget.gif

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissDialogCoroutine(
    val fragment: GifWidgetEditFragment,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val result: List<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        if (fragment.isAdded) {
            dialogRef.element?.dismiss()
            if (result.size > 2) {
                (fragment.binding.bottomPanel.secondView as ImageView).visibility = View.GONE
                (fragment.binding.bottomPanel.firstView as CardView).visibility = View.GONE
            }
        }
    }
}
