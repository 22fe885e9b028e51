/*
 * A LinearLayout with a close-click callback slot. The slot must be assigned before it is read, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package io.belvinor.android.box.ui.photo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
class BluetoothHeadsetBgPermissionTipsDialogView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var ivCloseClickListener: () -> Unit
}
