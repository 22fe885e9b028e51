package permission

import android.content.Context
import app.shortcut2.ShortcutPermission

/** The launcher's add-shortcut/widget permission state (0 = granted), as addWidgetToHome checks it. */
fun permissionState(context: Context): Int = ShortcutPermission.checkPermission(context)
