/*
 * Shows a titled option whose label turns black and whose check icon appears when it is selected.
 * Otherwise the label is grey and the icon is hidden. The title comes from the view's styled
 * attributes, and the state changes through the Selector base class hook.
 */
package io.belvinor.android.box.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiViewBinding
import com.bradalor.birth.R
import io.belvinor.android.box.R.styleable
import io.belvinor.android.box.util.widget.Selector

class ShiciTitleSelectorView(context: Context, attrs: AttributeSet?) :
  Selector(context, attrs) {

  private val binding: MultiViewBinding

  /**
   * Each required child is looked up explicitly; a missing one throws with its resource name.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.view_item_shici_selector, this)
    val ivSelected = ViewBindings.findChildViewById<ImageView>(this, R.id.ivSelected)
      ?: throw missingView(R.id.ivSelected)
    val tvText = ViewBindings.findChildViewById<TextView>(this, R.id.tvText)
      ?: throw missingView(R.id.tvText)
    binding = MultiViewBinding(this, ivSelected, tvText, 4)

    // Reads the first entry of the styleable array as the title, falling back to an empty string,
    // and recycles the array after reading.
    context.obtainStyledAttributes(attrs, styleable.ShiciTitleSelectorView).also {
      (binding.secondView as TextView).text = it.getString(0) ?: ""
    }.recycle()

    (binding.secondView as TextView).setTextColor(context.getColor(R.color.color_cccccc))
  }

  private fun missingView(id: Int) =
    NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

  /**
   * Selected gives black text and a visible icon (binding.firstView); unselected gives the grey
   * colour and hides the icon.
   */
  override fun updateSelectedState(selected: Boolean) {
    (binding.secondView as TextView).setTextColor(
      context.getColor(
        if (selected) R.color.black else R.color.color_cccccc
      )
    )

    binding.firstView.isVisible = selected
  }
}
