/*
 * Inflates a title-and-subtitle layout and fills both TextViews from the SplashMedalView
 * attributes, read by index: 2 is the title, 0 the subtitle, and 3 and 1 their sizes.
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

class SplashMedalView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  init {
    val view =
      LayoutInflater.from(context).inflate(R.layout.layout_splash_medal_view, this, false)
    addView(view)
    val id = R.id.tvSubtitle
    val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, id)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    val id1 = R.id.tvTitle
    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id1)
      ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
    val root = view as LinearLayout
    var title = ""
    var sub = ""
    var titleSize = 16f
    var subSize = 12f
    context.theme.obtainStyledAttributes(
      attrs, styleable.SplashMedalView, 0, 0
    ).apply {
      try {
        title = getString(2).orEmpty()
        sub = getString(0).orEmpty()
        // getDimension returns pixels, so 16sp at scale 2 gives 32. An absent attribute gives the
        // raw 16, which is applied as 16 px, not sp.
        titleSize = getDimension(3, 16f)
        subSize = getDimension(1, 12f)
      } finally {
        // Placed in finally so the TypedArray is recycled even if a read throws.
        recycle()
      }
    }
    tvTitle.text = title
    tvSubtitle.text = sub
    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
    tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subSize)
  }

}
