package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * onDismissClick is lateinit. Reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
class UserCommentsFeedbackDialogView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var onDismissClick:()->Unit

    /** Told of the dialog's result; the rating flow sets it when it builds the dialog. */
    var resultListener: () -> Unit = {}

}
