/*
 * A FrameLayout holding close and confirm callbacks that it never invokes itself; reading either
 * before it is assigned throws UninitializedPropertyAccessException.
 */
package io.belvinor.android.box.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class HomeOperateDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

   lateinit var closeClickListener:()->Unit
   lateinit var confirmClickListener:()->Unit

}
