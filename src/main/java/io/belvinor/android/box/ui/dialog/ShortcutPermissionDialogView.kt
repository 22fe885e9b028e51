/*
 * A LinearLayout holding one confirm callback, never invoked here; reading it before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ShortcutPermissionDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var confirmClickListener:()->Unit
}
