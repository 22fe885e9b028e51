/*
 * Inflates a purchase banner layout into this FrameLayout and checks that the required child views
 * exist. It then paints the root with a two-colour gradient and sets which parts are shown. All of
 * the work happens once, in init.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import anim.addOnSlideAnimListener
import com.bradalor.birth.R
import app.widget4.GlideImageEngine.Companion.createGradientWithColors
import java.util.Calendar
import java.util.Timer

class CountDownPurchaseView(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet, 0) {

  init {
    // Inflated without attaching, then added explicitly as the only child.
    val view = LayoutInflater.from(context).inflate(
      R.layout.layout_count_down_purchase,
      this,
      false
    )
    this.addView(view)

    // Error reported when a required child is missing from the inflated layout.
    fun missingView(id: Int): NullPointerException =
      NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // A missing ID throws a NullPointerException naming the resource. Lookups whose result is
    // discarded still enforce that the view is present.
    val imageView1 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView1)
      ?: throw missingView(R.id.imageView1)
    val imageView2 = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2)
      ?: throw missingView(R.id.imageView2)
    ViewBindings.findChildViewById<ImageView>(view, R.id.ivVipArrow)
      ?: throw missingView(R.id.ivVipArrow)
    val layBlack5 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layBlack5)
      ?: throw missingView(R.id.layBlack5)
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    val rootLayout = view as LinearLayout
    ViewBindings.findChildViewById<TextView>(view, R.id.text1)
      ?: throw missingView(R.id.text1)
    ViewBindings.findChildViewById<TextView>(view, androidx.media.R.id.text2)
      ?: throw missingView(androidx.media.R.id.text2)
    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
      ?: throw missingView(R.id.textView)
    ViewBindings.findChildViewById<TextView>(view, R.id.tvDay)
      ?: throw missingView(R.id.tvDay)

    Timer()
    Calendar.getInstance().set(2023, Calendar.NOVEMBER, 26, 23, 59, 59)
    Calendar.getInstance().set(2023, Calendar.NOVEMBER, 23, 23, 59, 59)

    this.addOnSlideAnimListener { _, _ ->
    }

    // The two colour resources are passed in this order with RIGHT_LEFT orientation.
    rootLayout.background = createGradientWithColors(
      Float.MAX_VALUE,
      Float.MAX_VALUE,
      intArrayOf(
        context.getColor(R.color.btn_color_1),
        context.getColor(R.color.btn_color_2)
      ),
      GradientDrawable.Orientation.RIGHT_LEFT
    )

    // Overrides whatever visibility the XML declares for these four views.
    imageView1.visibility = View.VISIBLE
    imageView2.visibility = View.VISIBLE
    textView.visibility = View.VISIBLE
    layBlack5.visibility = View.GONE
  }
}
