/*
 * Builds a settings row holding one switch: it inflates the layout, wraps the root and switch in a
 * DialogContentBinding, gives the root a rounded background and hands switch clicks to a
 * SettingsClickListener. All of this runs once in init, so the switch's starting state is read
 * from settings only when the view is built.
 */
package io.belvinor.android.box.standby.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.settings.SettingsClickListener
import app.ui.binding.DialogContentBinding
import app.widget4.AppSettings
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView

class StandbySettingView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

  init {
    // Inflated with attachToRoot false and then added by hand, so the layout's root becomes the
    // single child of this LinearLayout.
    val view = LayoutInflater.from(context).inflate(R.layout.layout_standby_setting_view, this, false)
    addView(view)

    // Fails at once with the resource name if the layout has no standbySwitch.
    val standbySwitch = ViewBindings.findChildViewById<SwitchView>(view, R.id.standbySwitch)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.standbySwitch)
      )
    // The cast throws if the layout's root is not a LinearLayout.
    val root = view as LinearLayout
    val b = DialogContentBinding(root, standbySwitch, 10)

    root.background = GlideImageEngine.createRoundedDrawable(R.color.white_80, 0, Float.MAX_VALUE, 0f)
    // With the default true, the switch starts opened when the key was never stored; the cast
    // throws if a non-Boolean value comes back.
    standbySwitch.isOpened = AppSettings.getSetting(true, "key_standby_is_open") as Boolean

    standbySwitch.setOnClickListener(SettingsClickListener(4, b, context))

  }
}
