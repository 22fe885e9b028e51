/*
 * Shows an age as a RollingTextView with a TextView beside it, inside a LinearLayout that inflates
 * its own child layout in init. Both text views get the same font from assets and a size scaled to
 * screen width. Writing userAge is the only way to change the shown age: the setter passes the
 * string to the rolling view, which animates the change with ScrambleAnimator over 300 ms.
 */
package io.belvinor.android.box.ui.birth.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import app.ui.binding.DialogContentBinding
import app.bundle.BaseHelper
import com.bradalor.birth.R
import com.yy.mobile.rollingtextview.RollingTextView
import app.push.core.BuildFlags
import app.scramble.frames.ScrambleAnimator
import app.birth.util.roundToInt

class BirthAnimationAgeView(
  context: Context,
) : LinearLayout(context, null, 0) {

  private val binding: DialogContentBinding

  var userAge: String = ""
    @Synchronized
    set(age) {
      // Runs under the instance lock, so the stored field and the text handed to the rolling view
      // are updated together.
      field = age
      (binding.childView as RollingTextView).setText(age)
    }

  init {
    val typeface =
      Typeface.createFromAsset(context.assets, "fonts/Slideqiuhong-Regular.otf")
    val view = LayoutInflater.from(context).inflate(
      R.layout.layout_birth_animation_age_view, this, false
    )
    addView(view)
    // Each lookup throws with the resource name if the inflated layout lacks that id, so the
    // layout must contain both rollingView and tvAge.
    val rollingText = ViewBindings.findChildViewById<RollingTextView>(view, R.id.rollingView)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.rollingView)
      )
    val tvAge = ViewBindings.findChildViewById<TextView>(view, R.id.tvAge)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvAge)
      )
    binding = DialogContentBinding(view as FrameLayout, rollingText, tvAge, 6)

    // Scale relative to a 375dp wide screen
    val scaleRate = BuildFlags.screenWidth() / BaseHelper.dipIntToFloat(
      context, 375
    )
    rollingText.run {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in dp and ignores the user's font
      // scale; with scaleRate 1.2 the text is 48 dp.
      setTextSize(1, 40 * scaleRate)
      animationDuration = 300L
      charStrategy = ScrambleAnimator()
      this.typeface = typeface
      minimumWidth
    }
    tvAge.run {
      this.typeface = typeface
      setTextSize(1, 40 * scaleRate)
      updateLayoutParams<FrameLayout.LayoutParams> {
        // marginEnd takes pixels, so 30 * scaleRate is used as raw pixels; with scaleRate 1.2 it
        // is 36 px.
        marginEnd = (30 * scaleRate).roundToInt()
      }
    }
  }
}
