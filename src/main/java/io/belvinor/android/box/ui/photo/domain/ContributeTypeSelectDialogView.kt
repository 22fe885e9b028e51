/*
 * A ConstraintLayout that only stores a selected type string and two caller-assigned callbacks,
 * which default to no-ops; nothing in it invokes them.
 */
package io.belvinor.android.box.ui.photo.domain

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
class ContributeTypeSelectDialogView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var selectedType: String = ""

    var onSuccessListener: (type: String) -> Unit = {}
    var ivCloseClickListener: () -> Unit = {}
}
