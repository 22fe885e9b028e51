/*
 * A FrameLayout that only carries two caller-set callbacks, a confirm that receives a Context and
 * a String and a close; nothing here calls either one.
 */
package io.belvinor.android.box.ui.photo.domain

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class WatermarkEditAuthorDialogView : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet?, defAttrStyle: Int) : super(
        context,
        attributeSet,
        defAttrStyle
    )

    var confirmClickListener: (Context, String) -> Unit = { _, _ -> }

    var closeClickListener: () -> Unit = {}
}
