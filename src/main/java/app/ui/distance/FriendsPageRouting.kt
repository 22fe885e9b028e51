package app.ui.distance

import android.content.Context
import app.util2.AppUtils

/** The router, reached from AppUtils as the friends page does. */
val AppUtils.Companion.XRouter: app.router.XRouter
    get() = app.router.XRouter

/** The app's dialogs, reached from AppUtils as the friends page does. */
val AppUtils.Companion.DialogUtils: app.widget4.DialogUtils
    get() = app.widget4.DialogUtils

/**
 * Shows a confirm dialog with [content] and the two button labels; the buttons close it, and the
 * positive one runs [onConfirm].
 */
fun app.widget4.DialogUtils.show(
    context: Context,
    content: String,
    negativeString: String,
    positiveString: String,
    onConfirm: (() -> Unit)? = null,
) {
    showConfirmDialog(
        context = context,
        message = content,
        positiveText = positiveString,
        negativeText = negativeString,
        onConfirm = onConfirm,
    ).show()
}
