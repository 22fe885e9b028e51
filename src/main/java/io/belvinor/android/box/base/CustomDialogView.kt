/*
 * A dialog body view that inflates the dialog_custom layout into itself, binds its child views
 * into a VariantLayoutBinding and gives the view and its buttons and input their backgrounds.
 * Button taps go through the two public callback properties. Both default to no-ops, so a tap
 * before a handler is assigned does nothing. After construction, setContentText and setupInput
 * fill the views held in binding, and the OK callback reads the input text only while that input
 * is visible.
 */
package io.belvinor.android.box.base

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.binding.VariantLayoutBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.bradalor.birth.R
import app.push.core.BuildFlags
import app.debug2.createGradientDrawable
import app.bundle.BaseHelper
import io.belvinor.android.box.util.widget.MaxHeightNestedScrollView
import app.errors.takeIfVisible
import app.widget4.AppUtils
import app.widget4.GlideImageEngine.Companion.createRoundedDrawable as createInsetDrawable

class CustomDialogView(context: Context) : ConstraintLayout(context, null, 0) {

  var onBtnCancelClick: () -> Unit = {}

  var onBtnOkClick: (String?) -> Unit = {}

  internal val binding: VariantLayoutBinding

  init {
    // The dip values become pixels for this device's density. Left and right padding keep their
    // current values.
    val paddingTop = BaseHelper.dipIntToPx(context, 20)
    val paddingBottom = BaseHelper.dipIntToPx(context, 15)
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    // Inflating with this view as root attaches the layout's children here, which is why the
    // lookups below search this view.
    View.inflate(context, R.layout.dialog_custom, this)

    // Bind the inflated child views; the first missing one aborts construction.
    val btnCancel = ViewBindings.findChildViewById<TextView>(this, R.id.btnCancel)
        ?: missingView(R.id.btnCancel)
    val btnOk = ViewBindings.findChildViewById<TextView>(this, R.id.btnOk)
        ?: missingView(R.id.btnOk)
    val input = ViewBindings.findChildViewById<AppCompatEditText>(this, R.id.input)
        ?: missingView(R.id.input)
    val ivTop = ViewBindings.findChildViewById<ImageView>(this, R.id.ivTop)
        ?: missingView(R.id.ivTop)
    val scrollView = ViewBindings.findChildViewById<MaxHeightNestedScrollView>(this, com.bun.miitmdid.R.id.scrollView)
        ?: missingView(com.bun.miitmdid.R.id.scrollView)
    val tvContent = ViewBindings.findChildViewById<TextView>(this, R.id.tvContent)
        ?: missingView(R.id.tvContent)
    val tvTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tvTitle)
        ?: missingView(R.id.tvTitle)
    // Every lookup above must succeed before binding is assigned, because missingView throws on
    // the first absent id.
    binding = VariantLayoutBinding(this, btnCancel, btnOk, input, ivTop, scrollView, tvContent, tvTitle)

    background = createInsetDrawable(R.color.white, 0, 20.0f, 0.0f)
    btnCancel.background = createInsetDrawable(R.color.transparent, 0, Float.MAX_VALUE, 0.5f)
    btnOk.background = createGradientDrawable(Float.MAX_VALUE)
    input.background = createInsetDrawable(R.color.gray_porcelain, 0, 10.0f, 0.0f)

    AppUtils.setTouchFeedback(btnCancel)
    AppUtils.setTouchFeedback(btnOk)
    AppUtils.setClickAction(btnCancel) {
      onBtnCancelClick()
    }

    AppUtils.setClickAction(btnOk) {
      // The OK handler gets the input's current text, or null when the input is hidden. A hidden
      // input with leftover text still yields null.
      onBtnOkClick(if (binding.secondaryLayout.isVisible) (binding.secondaryLayout as AppCompatEditText).text.toString() else null)
    }

    // The scroll area is capped at 60% of the screen height, so a 2000 px screen gives a 1200 px
    // limit.
    scrollView.setMaxHeight((BuildFlags.getScreenHeight() * 0.6f).toInt())
  }

  /**
   * The Nothing return type lets each elvis branch above type-check as the view type. The thrown
   * message carries the full resource name of the missing id.
   */
  private fun missingView(id: Int): Nothing {
    val resourceName = resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  /**
   * Applies the title text to the content view cast to TextView. The subtitle, center flag and
   * image go to the other views reached through takeIfVisible.
   */
  fun setContentText(title: String, subTitle: String, gravityCenter: Boolean) {
    binding.run {
      AppUtils.applyText(contentView as TextView, title)

      (divider as TextView).takeIfVisible {
        subTitle.isNotEmpty()
      }?.apply {
        if (subTitle.isNotEmpty()) {
          text = subTitle
        } else {
          movementMethod = LinkMovementMethod.getInstance()
          text = null
        }
        // The gravity is changed only when gravityCenter is true, and it is never reset on a false
        // call.
        if (gravityCenter) {
          gravity = Gravity.CENTER_HORIZONTAL
        }
      }

      (actionView as ImageView).takeIfVisible {
        false
      }?.setImageDrawable(null)
    }
  }

  /**
   * Fills the input and shows the keyboard, but only through takeIfVisible with the condition that
   * a hint exists or the content is non-empty.
   */
  fun setupInput(hint: String?, content: String) {
    (binding.secondaryLayout as AppCompatEditText).takeIfVisible {
      hint != null || content.isNotEmpty()
    }?.run {
      setText(content)
      // The cursor goes to the end of the text, so content "abc" puts the selection at 3.
      setSelection(content.length)
      setHint(hint)
      // Open the keyboard once the dialog has settled on screen.
      postDelayed({ KeyboardUtils.showSoftInput(this) }, 500L)
    }
  }
}
