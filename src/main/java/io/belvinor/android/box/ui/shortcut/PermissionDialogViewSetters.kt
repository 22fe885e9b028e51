package io.belvinor.android.box.ui.shortcut

import app.spans.SpanBuilder
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView

/*
 * Setter-style access to BackgroundPermissionDialogView's properties for the shortcut settings
 * page's accessibility dialog; call updateViews() after setting them.
 */

internal fun BackgroundPermissionDialogView.setTopImageRes(res: Int) {
    topImageRes = res
}

internal fun BackgroundPermissionDialogView.setConfirmString(text: String) {
    confirmString = text
}

internal fun BackgroundPermissionDialogView.setCancelString(text: String) {
    cancelString = text
}

internal fun BackgroundPermissionDialogView.setTitle(text: String) {
    title = text
}

internal fun BackgroundPermissionDialogView.setConfirmClickListener(listener: () -> Unit) {
    confirmClickListener = listener
}

internal fun BackgroundPermissionDialogView.setCancelClickListener(listener: () -> Unit) {
    cancelClickListener = listener
}

internal fun BackgroundPermissionDialogView.setContentSpanBuilder(builder: (SpanBuilder) -> Unit) {
    contentSpanBuilder = builder
}
