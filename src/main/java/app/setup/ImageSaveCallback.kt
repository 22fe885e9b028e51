/*
 * Handles a choice from a bottom sheet. It dismisses the panel held in the shared ref and, only
 * when the choice is 0, requests photo permission and then continues with the text. caseIndex 0
 * first strips every match of base64ImagePattern and passes true. Any other case passes the text
 * unchanged with false.
 */
package app.setup

import android.content.Context
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.widget4.RegexPatterns
import kotlin.jvm.internal.Ref

internal class ImageSaveCallback(
    private val callbackRef: Ref.ObjectRef<*>,
    private val context: Context,
    private val text: String,
    private val caseIndex: Int
) : (Int) -> Unit {

    override fun invoke(intValue: Int) {
        when (caseIndex) {
            0 -> {
                // A null ref element skips the dismissal, but the choice is still handled.
                val panel = callbackRef.element as BottomSheetPanel?
                panel?.dismiss()
                if (intValue == 0) {
                    val cleaned = RegexPatterns.base64ImagePattern.matcher(text).replaceAll("")
                    PermissionDialogHelper.requestPhotoOnlyPermissionThen(context, cleaned, true)
                }
            }

            else -> {
                val panel = callbackRef.element as BottomSheetPanel?
                panel?.dismiss()
                if (intValue == 0) {
                    PermissionDialogHelper.requestPhotoOnlyPermissionThen(context, text, false)
                }
            }
        }
    }
}
