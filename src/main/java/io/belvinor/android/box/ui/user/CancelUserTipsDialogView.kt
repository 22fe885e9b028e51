package io.belvinor.android.box.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class CancelUserTipsDialogView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both listeners are lateinit with no default here. Reading one before the host sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var confirmListener: Function0<Unit>
    lateinit var dismissListener: Function0<Unit>
}
