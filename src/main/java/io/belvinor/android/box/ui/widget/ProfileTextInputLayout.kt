/*
 * Lays out an input box with a clear button and a "count / max" label, and keeps them in step with
 * the typed text. The init block inflates the layout, checks each required child and wraps them in
 * a shared binding. At runtime it reads the hint, mode and length limit from XML, except in the
 * layout preview. After every edit, the text watcher redraws the clear button, rewrites both count
 * labels and then calls afterTextChangeListener. applyMode only chooses which count label shows,
 * while the mode read from XML decides whether updateClearButton touches the button.
 */
package io.belvinor.android.box.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBindings
import app.ui.binding.VariantLayoutBinding
import androidx.core.content.withStyledAttributes
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction as doOnClick
import com.bradalor.birth.R
import io.belvinor.android.box.R.styleable

class ProfileTextInputLayout(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0) {

  companion object {
    const val DEFAULT_STATE = 0
    const val CLEAR_STATE = 1

    /** The count update, in the form the Java text watcher (profile.ProfileTextWatcher) calls it. */
    @JvmStatic
    fun updateTextCount(layout: ProfileTextInputLayout, count: Int) = layout.setTextCount(count)
  }

  /**
   * Holds the inflated children; the extension properties below map its generic slots to this
   * layout's views.
   */
  private val binding: VariantLayoutBinding

  // The views of layout_profile_text_input in the shared binding's slots.
  private val VariantLayoutBinding.inputText get() = secondaryLayout as EditText
  private val VariantLayoutBinding.ivClose get() = actionView
  private val VariantLayoutBinding.tvTextCount get() = titleText
  private val VariantLayoutBinding.tvTextCountInput get() = subtitleText

  /**
   * Read from the layout_mode attribute; any value of 1 or more stops updateClearButton from
   * changing the clear button.
   */
  private var mode: Int = 0
  /**
   * The current limit, used by both the length filter and the count label; the attribute default
   * is 0.
   */
  private var maxLength: Int = 0
  /**
   * Receives the new text length after each change, once the clear button and count labels have
   * been updated; it does nothing by default.
   */
  var afterTextChangeListener: ((count: Int) -> Unit) = {}

  val text
    get() = binding.inputText.text.toString()

  val inputView
    get() = binding.inputText

  /**
   * Writes the same string to both count views, for example "3 / 20", so whichever one applyMode
   * shows is current.
   */
  private fun setTextCount(count: Int) {
    "$count / $maxLength".let {
      binding.tvTextCount.text = it
      binding.tvTextCountInput.text = it
    }
  }

  init {
    View.inflate(context, R.layout.layout_profile_text_input, this)
    // The barrier is only looked up so that a layout without it fails here with the same exception
    // as the other views.
    ViewBindings.findChildViewById<Barrier>(this, R.id.barrier)
      ?: throw missingView(R.id.barrier)
    val inputBackground = ViewBindings.findChildViewById<View>(this, R.id.inputBackground)
      ?: throw missingView(R.id.inputBackground)
    val inputText = ViewBindings.findChildViewById<EditText>(this, R.id.inputText)
      ?: throw missingView(R.id.inputText)
    val ivClose = ViewBindings.findChildViewById<ImageView>(this, R.id.ivClose)
      ?: throw missingView(R.id.ivClose)
    val tvTextCount = ViewBindings.findChildViewById<TextView>(this, R.id.tvTextCount)
      ?: throw missingView(R.id.tvTextCount)
    val tvTextCountInput = ViewBindings.findChildViewById<TextView>(this, R.id.tvTextCountInput)
      ?: throw missingView(R.id.tvTextCountInput)
    val tvTips = ViewBindings.findChildViewById<TextView>(this, R.id.tvTips)
      ?: throw missingView(R.id.tvTips)
    binding = VariantLayoutBinding(
      this, inputBackground, inputText, ivClose, tvTextCount, tvTextCountInput, tvTips
    )

    // The layout preview gets the inflated views but no attributes, listeners or length filter.
    if (!isInEditMode) {
      context.withStyledAttributes(attrs, styleable.ProfileTextInputLayout) {
        setHint(getString(styleable.ProfileTextInputLayout_android_hint) ?: "")
        mode = getInt(styleable.ProfileTextInputLayout_layout_mode, 0)
        setMaxLength(getInt(styleable.ProfileTextInputLayout_layout_maxLength, 0))
      }

      // Stores a fresh empty object as the tag, so only the presence of this key is set.
      setTag(R.id.ignore_hide_keyboard, Any())
      inputBackground.background = createRoundedDrawable(R.color.transparent, 0, 26f, 0.5f)

      inputText.doAfterTextChanged {
        updateClearButton()
        setTextCount(text.length)
        afterTextChangeListener.invoke(text.length)
      }

      ivClose.apply {
        app.widget4.AppUtils.setTouchFeedback(this)
        doOnClick {
          // Clearing the text fires the watcher above, which hides this button and resets the
          // label to "0 / max".
          if (this@ProfileTextInputLayout.text.isNotEmpty()) {
            binding.inputText.text = null
          }
        }
      }
      updateClearButton()

      // Applies the length filter and count label again, using the limit read from the attributes.
      setMaxLength(maxLength)
    }
  }

  private fun missingView(id: Int) =
    NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

  /**
   * In mode 0, the button shows only while there is text; a non-empty field shows it and an empty
   * one hides it.
   */
  fun updateClearButton() {
    if (mode >= 1) return
    binding.ivClose.isVisible = text.isNotEmpty()
  }

  /**
   * Replaces every existing input filter with a single LengthFilter. A limit of 0 lets no
   * characters in.
   */
  fun setMaxLength(maxLength: Int) {
    this.maxLength = maxLength
    binding.inputText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    setTextCount(text.length)
  }

  /**
   * Toggles only visibility; it does not store the mode, so updateClearButton still uses the value
   * read from XML.
   */
  fun applyMode(mode: Int) {
    when (mode) {
      DEFAULT_STATE -> {
        binding.tvTextCount.isVisible = true
        binding.tvTextCountInput.isVisible = false
      }

      CLEAR_STATE -> {
        binding.tvTextCount.isVisible = false
        binding.tvTextCountInput.isVisible = true
        binding.ivClose.isVisible = false
      }

      else -> {
        binding.tvTextCount.isVisible = false
        binding.tvTextCountInput.isVisible = false
      }
    }
  }

  fun setHint(hint: String) {
    binding.inputText.hint = hint
  }

  /**
   * The length filter also cuts text passed to setText, so the cursor is capped the same way: 25
   * characters with a limit of 20 puts it at 20.
   */
  fun setTextAndSelection(content: String) {
    binding.inputText.apply {
      setText(content)
      setSelection(content.length.coerceAtMost(maxLength))
    }
  }

}
