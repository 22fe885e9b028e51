/*
 * Inflates a title-and-subtitle layout into this frame and fills both text views from XML
 * attributes. The texts and sizes are read by index from the SplashMedalView styleable, and the
 * sizes are applied in pixels; if either text view is missing, construction throws instead.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.R.styleable

class GuideMedalView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {
  init {
    // Inflated unattached, then added explicitly, so its layout params are generated for this
    // FrameLayout.
    val itemView = LayoutInflater.from(context).inflate(R.layout.layout_guide_medal_view, this, false)

    addView(itemView)

    val tvNum = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvSubtitle)
    val tvTitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvTitle)
    if (tvNum != null && tvTitle != null) {
      val linearLayout = itemView as LinearLayout
      // Indexes are positions in the styleable array: 2 is the title, 0 the subtitle, 3 the title
      // size and 1 the subtitle size; reordering that styleable changes what each index reads.
      val attributes = context.theme.obtainStyledAttributes(attrs, styleable.SplashMedalView, 0, 0)
      var title: String? = ""
      var num: String? = ""
      var textTitleSize: Float = 16f
      var textNumSize: Float = 12f
      try {
        title = attributes.getString(2) ?: ""
        num = attributes.getString(0) ?: ""
        // getDimension returns pixels, which is why COMPLEX_UNIT_PX is used below; the 16 and 12
        // defaults are therefore pixels too.
        textTitleSize = attributes.getDimension(3, 16f)
        textNumSize = attributes.getDimension(1, 12f)
      } finally {
        // Recycled in finally, so the TypedArray is released even if a read throws.
        attributes.recycle()
      }
      tvTitle.text = title
      tvNum.text = num

      tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTitleSize)
      tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNumSize)
    } else {
      // When both views are missing, only the subtitle is named.
      throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(
        if (tvNum == null) R.id.tvSubtitle else R.id.tvTitle
      )}")
    }
  }
}
