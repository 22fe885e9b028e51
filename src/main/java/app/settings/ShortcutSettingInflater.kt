/*
 * Inflates the shortcut settings layout and checks that each expected child view exists before
 * wrapping them in a SettingsBinding5. A local helper looks up each id among the root's
 * descendants and throws on the first absent one, so a layout lacking any listed view fails at
 * once rather than later. Some views are only checked for and never passed on.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsBinding5
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView

/**
 * View binding inflater for [ShortcutSettingFragment]. Every listed view is required; the first
 * missing one fails with the resource name of its id.
 */
object ShortcutSettingInflater {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, root: Boolean): SettingsBinding5 {
        // Inflated with attachToRoot false so that attaching stays under this method's control.
        val view = inflater.inflate(R.layout.fragment_shortcut_widget_setting, container, false)
        // Attaches only when asked; root true with a null container throws here.
        if (root) container!!.addView(view)

        // Searches all descendants of the inflated root, not only direct children.
        fun <T : View> v(id: Int): T? = ViewBindings.findChildViewById(view, id)
        // Either returns the view cast to the requested type or throws through missingView.
        fun <T : View> require(id: Int): T = v(id) ?: missingView(view, id)

        val layContent = require<NestedScrollView>(R.id.layContent)
        val layHealthCode = require<ConstraintLayout>(R.id.layHealthCode)
        val layPayApp = require<ConstraintLayout>(R.id.layPayApp)
        val layRidingApp = require<ConstraintLayout>(R.id.layRidingApp)
        val layRouteApp = require<ConstraintLayout>(R.id.layRouteApp)
        val layScanApp = require<ConstraintLayout>(R.id.layScanApp)
        // Presence is checked, but the view is not kept in the binding.
        require<ConstraintLayout>(R.id.layShortcutScheme)
        val layWeatherCity = require<ConstraintLayout>(R.id.layWeatherCity)
        val layWidgetEdit = require<ConstraintLayout>(R.id.layWidgetEdit)
        val layWidgetPreview4x2 = require<FrameLayout>(R.id.layWidgetPreview4x2)
        val shortcutScheme2Switch = require<SwitchView>(R.id.shortcutScheme2Switch)
        val toolbar = require<Toolbar>(R.id.toolbar)
        require<TextView>(R.id.tvEdit)
        val tvHealthCodeCity = require<TextView>(R.id.tvHealthCodeCity)
        require<TextView>(R.id.tvHealthCodeTitle)
        val tvPayApp = require<TextView>(R.id.tvPayApp)
        val tvRidingApp = require<TextView>(R.id.tvRidingApp)
        val tvRouteApp = require<TextView>(R.id.tvRouteApp)
        require<TextView>(R.id.tvSave)
        val tvScanApp = require<TextView>(R.id.tvScanApp)
        val tvShortcutScheme = require<TextView>(R.id.tvShortcutScheme)
        require<TextView>(R.id.tvToolbarTitle)
        val tvWeatherCity = require<TextView>(R.id.tvWeatherCity)
        require<TextView>(R.id.tvWeatherCityTitle)

        // The root is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException.
        return SettingsBinding5(
            view as LinearLayout,
            layContent,
            layHealthCode,
            layPayApp,
            layRidingApp,
            layRouteApp,
            layScanApp,
            layWeatherCity,
            layWidgetEdit,
            layWidgetPreview4x2,
            shortcutScheme2Switch,
            toolbar,
            tvHealthCodeCity,
            tvPayApp,
            tvRidingApp,
            tvRouteApp,
            tvScanApp,
            tvShortcutScheme,
            tvWeatherCity,
        )
    }

    /**
     * Returning Nothing lets this stand on the right of the elvis in require; the message carries
     * the full resource name, such as package:id/entry.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
