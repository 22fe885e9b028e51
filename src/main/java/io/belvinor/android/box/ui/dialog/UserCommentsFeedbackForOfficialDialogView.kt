package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class UserCommentsFeedbackForOfficialDialogView : ConstraintLayout {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onDismissClick: () -> Unit

    /**
     * A non-null AttributeSet is required.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )


}
