/*
 * Free-trial dialog layout that only holds success and close callbacks; both are lateinit and must
 * be set before use.
 */
package io.belvinor.android.box.ui.vip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

// 免费试用弹窗视图
@SuppressLint("ViewConstructor")
class TrialVipDialogView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var onSuccessListener : () -> Unit

    lateinit var ivCloseClickListener : () -> Unit
}
