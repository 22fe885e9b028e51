package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class UserCommentsFeedbackForOfficialDialogView : ConstraintLayout {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onDismissClick: () -> Unit

    /** Told of the dialog's result; the rating flow sets it when it builds the dialog. */
    var resultListener: () -> Unit = {}

    /**
     * The rating flow builds it in code, with no AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )


}
