package ads

import android.content.Context
import app.data.store.PermissionDialogHelper

/** Asks for the launcher's shortcut permission before a widget is added. */
fun showPermissionDialog(context: Context, block: () -> Unit) {
    PermissionDialogHelper.showShortcutPermissionDialog(context, block)
}
