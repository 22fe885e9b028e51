/*
 * Builds in code a centred horizontal button with a 20dp icon and a 14sp label with a 5dp start
 * margin. It stays blank until bindContent supplies the icon, text and background colour. The icon
 * and text are drawn white on a rounded background. In the layout preview, a sample icon, label
 * and colour are bound.
 */
package io.belvinor.android.box.user.login

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.belvinor.android.sdk.ktx.content.dip
import app.widget4.createRoundedDrawable
import com.bradalor.birth.R

class LoginButton(context: Context) : LinearLayout(context, null, 0) {

  private val icon = AppCompatImageView(context)
  private val text = AppCompatTextView(context).apply { textSize = 14f }

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER

    addView(icon, context.dip(20), context.dip(20))
    addView(
      text, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply {
          marginStart = context.dip(5f)
        }
    )

    if (isInEditMode) {
      bindContent(R.drawable.ill_wechat_login, R.string.login_wechat, R.color.color_5FBE17)
    }
  }

  /**
   * Tints the icon white whatever its own colours are, so iconRes only gives its shape. The
   * background is rebuilt from bgRes on each call.
   */
  fun bindContent(iconRes: Int, @StringRes textRes: Int, @ColorRes bgRes: Int) {
    icon.setImageResource(iconRes)
    icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))

    text.text = context.getString(textRes)
    text.setTextColor(ContextCompat.getColor(context, R.color.white))

    background = createRoundedDrawable(bgRes, 0, 8f, 0f)
  }
}
