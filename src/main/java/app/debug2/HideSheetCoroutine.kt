/*
 * Toasts the item list ("null" when absent), then suspends while hiding the bottom sheet.
 */
package app.debug2

import app.push.core.ToastUtils

suspend fun hideSheetCoroutine(items: List<*>?, fragment: PathPickerFragment) {
    ToastUtils.show(items.toString())
    fragment.bottomSheetState?.hide()
}
