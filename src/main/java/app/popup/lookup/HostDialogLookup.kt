package app.popup.lookup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import java.lang.ref.WeakReference

/**
 * Finds the dialog that hosts a view shown in it as content (the Huawei add-widget sheets of
 * PermissionDialogHelper: their views are built with the screen's context, so the sheet is found
 * through that context). Sheets are recorded when shown (BottomSheetPanel.show); the latest one
 * still showing on the same screen is the host.
 */
object HostDialogLookup {

    private val shown = ArrayList<WeakReference<Dialog>>()

    @JvmStatic
    fun track(dialog: Dialog) {
        synchronized(shown) {
            shown.removeAll { it.get() == null || it.get() === dialog }
            shown.add(WeakReference(dialog))
        }
    }

    @JvmStatic
    fun find(context: Context): Dialog? {
        val owner = ownerOf(context)
        synchronized(shown) {
            shown.removeAll { it.get() == null }
            return shown.asReversed().mapNotNull { it.get() }
                .firstOrNull { it.isShowing && ownerOf(it.context) === owner }
        }
    }

    // The screen a context belongs to: its Activity, else the innermost base context.
    private fun ownerOf(context: Context): Context {
        var current = context
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext ?: break
        }
        return current
    }
}
