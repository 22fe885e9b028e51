/*
 * Declares a layout with cancel and confirm callbacks; both are lateinit, so reading either one
 * before it is assigned throws.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class WidgetAddTutorialDialogView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )


    lateinit var cancelClickListener: () -> Unit

    lateinit var confirmClickListener: () -> Unit

}
