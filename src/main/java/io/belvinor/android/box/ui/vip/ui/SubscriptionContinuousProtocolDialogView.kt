/*
 * Dialog layout that only holds close and OK callbacks; both are lateinit, so each must be
 * assigned before it is invoked or Kotlin throws UninitializedPropertyAccessException.
 */
package io.belvinor.android.box.ui.vip.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

// 连续订阅协议说明 Dialog 的布局
@SuppressLint("ViewConstructor")
class SubscriptionContinuousProtocolDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var ivCloseClickListener : () -> Unit

    lateinit var onOkClickListener : () -> Unit
}
