/*
 * Creates the EditText for one of two fields of the video upload form, acting as a (Context) ->
 * EditText function. The private kind decides which field is built, and only the choice of public
 * constructor sets it. Both fields share colours, background and a 16 text size. Each attaches a
 * TextChangeWatcher built from the same state and viewModel, with the arguments in the same order
 * as the constructor that chose the field.
 */
package app.bluetooth.ui

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.bluetooth.popup.VideoUploadViewModel
import app.bundle.BaseHelper
import com.bradalor.birth.R

/**
 * Builds the single-line title field (kind 0) or the multi-line description field (kind 1).
 */
class InputFieldFactory private constructor(
    private val kind: Int,
    private val state: MutableState<String>,
    private val viewModel: VideoUploadViewModel
) : (Context) -> EditText {

    /**
     * The two public constructors differ only in argument order: state first gives kind 1,
     * viewModel first gives kind 0. Swapping the arguments at a call site swaps the field without
     * any error.
     */
    constructor(state: MutableState<String>, viewModel: VideoUploadViewModel) : this(
        kind = 1,
        state = state,
        viewModel = viewModel
    )

    constructor(viewModel: VideoUploadViewModel, state: MutableState<String>) : this(
        kind = 0,
        state = state,
        viewModel = viewModel
    )

    override fun invoke(context: Context): EditText {
        // Any kind other than 0 builds the multi-line field, though the public constructors can
        // set only 0 or 1.
        return when (kind) {
            0 -> {
                EditText(context).apply {
                    maxLines = 1
                    isSingleLine = true
                    hint = context.getString(R.string.bluetooth_upload_tip)
                    setHintTextColor(ContextCompat.getColor(context, R.color.light_brown))
                    setTextColor(ContextCompat.getColor(context, R.color.dark_brown))
                    textSize = 16f
                    // Because the field is single-line, long text is cut with an ellipsis at the
                    // end instead of wrapping.
                    ellipsize = TextUtils.TruncateAt.END
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_F2F2F2))
                    setPadding(
                        BaseHelper.dipIntToPx(context, 15),
                        BaseHelper.dipIntToPx(context, 12),
                        BaseHelper.dipIntToPx(context, 15),
                        BaseHelper.dipIntToPx(context, 12)
                    )
                    addTextChangedListener(
                        TextChangeWatcher(viewModel, state)
                    )
                    // The cap is 11 characters, and it applies to pasted text too. The filter
                    // trims input before the text changes, so the watcher never sees more than 11
                    // characters.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                }
            }
            else -> {
                EditText(context).apply {
                    // TOP gravity keeps the text at the top when the field is taller than its
                    // content.
                    gravity = Gravity.TOP
                    hint = context.getString(R.string.bluetooth_upload_desc_tip)
                    setHintTextColor(ContextCompat.getColor(context, R.color.light_brown))
                    setTextColor(ContextCompat.getColor(context, R.color.dark_brown))
                    textSize = 16f
                    setPadding(0, 0, 0, 0)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_F2F2F2))
                    addTextChangedListener(
                        TextChangeWatcher(state, viewModel)
                    )
                    // This field is capped at 100 characters and, unlike the title, has no inner
                    // padding.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                }
            }
        }
    }
}
