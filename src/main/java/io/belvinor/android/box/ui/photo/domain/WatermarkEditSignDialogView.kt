/*
 * A FrameLayout that only holds three caller-assigned callbacks, each defaulting to a no-op; no
 * code in it calls them, so callers must wire them to their own views.
 */
package io.belvinor.android.box.ui.photo.domain

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class WatermarkEditSignDialogView : FrameLayout {

    constructor(context: Context, attributeSet: AttributeSet?, defAttrStyle: Int) : super(
        context,
        attributeSet,
        defAttrStyle
    )

    var editFromAlbumClickListener: () -> Unit = {}

    var useDefaultClickListener: () -> Unit = {}

    var closeClickListener: () -> Unit = {}
}
