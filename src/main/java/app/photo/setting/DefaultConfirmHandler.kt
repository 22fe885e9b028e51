package app.photo.setting

import android.content.Context

/** The confirm listener the watermark author sheet starts with, until the sheet is built: does nothing. */
class DefaultConfirmHandler(private val kind: Int) : (Context, String) -> Unit {
    override fun invoke(context: Context, text: String) {
    }
}
