/*
 * Inflates the advanced settings layout, optionally attaches it to the given parent, then looks up
 * each required child by ID and wraps the kept ones in a SettingsBinding. The lookups run in a
 * fixed order inside a block that exits at the first absent view. A shared id variable carries
 * that view's ID out of the block so the thrown error can name it. Some views are looked up only
 * to prove they exist and are not passed to the binding.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsBinding
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView
import io.belvinor.android.box.setting.SettingItemView

/**
 * Builds SettingsBinding from the inflater, the parent and an attach flag. It
 * throws if any required child view is absent.
 */
object AdvancedSettingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsBinding> {
    /**
     * p1 inflates, p2 is the parent and p3 says whether to attach. A binding is returned only from
     * inside the lookup block, so every call either returns a complete binding or throws.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): SettingsBinding {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which the LinearLayout cast below relies on; attaching is done by hand
        // instead.
        val view = p1.inflate(R.layout.fragment_advanced_setting, p2, false)
        if (p3) {
            // When p3 is true, p2 must not be null or the !! throws. Attachment happens before any
            // lookup, so if a view turns out to be missing, the inflated view is still added to p2
            // when the exception leaves.
            p2!!.addView(view)
        }
        // Set before each lookup so that after a break it holds the ID of the view that was not
        // found; the initial 0 is always overwritten before any break can happen.
        var id = 0
        // Looks up every required child view; the first one missing ends the block and is reported below.
        missing@ do {
            id = R.id.accessibilitySwitch
            val accessibilitySwitch = ViewBindings.findChildViewById<SwitchView>(view, id) ?: break@missing
            id = R.id.foregroundNotifySwitch
            val foregroundNotifySwitch = ViewBindings.findChildViewById<SwitchView>(view, id) ?: break@missing
            id = R.id.hideBackgroundSwitch
            val hideBackgroundSwitch = ViewBindings.findChildViewById<SwitchView>(view, id) ?: break@missing
            id = R.id.ignoreBatteryOptSwitch
            val ignoreBatteryOptSwitch = ViewBindings.findChildViewById<SwitchView>(view, id) ?: break@missing
            id = R.id.ivEle
            val ivEle = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missing
            id = R.id.ivMeituan
            val ivMeituan = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missing
            id = R.id.layAccessibility
            val layAccessibility = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layAutoStart
            val layAutoStart = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layBackgroundDialog
            val layBackgroundDialog = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layCache
            val layCache = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.layForegroundNotify
            val layForegroundNotify = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layHideBackground
            val layHideBackground = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layIgnoreBatteryOpt
            val layIgnoreBatteryOpt = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layOther
            // Checked only for presence: the result is discarded, yet a layout lacking this view
            // still fails the whole inflation. The same holds for every other lookup whose result
            // is not assigned.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.layPersonality
            val layPersonality = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.layPushPermission
            val layPushPermission = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.layRedEnvelope
            val layRedEnvelope = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.laySettingTop
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.layToolbar
            val layToolbar = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break@missing
            id = R.id.layUpdate
            val layUpdate = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.layUpdateConfig
            val layUpdateConfig = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: break@missing
            id = R.id.tvAccessibility
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvAutoStart
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvBackgroundDialog
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvForegroundNotify
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvHide
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvIgnoreBatteryOpt
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvItemSubtitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvOtherTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvPushPermission
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvPushPermissionStatus
            val tvPushPermissionStatus = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvToolbarTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.updateLine
            val updateLine = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            // The layout root must be a LinearLayout, otherwise this cast throws
            // ClassCastException even though every child was found. Arguments are passed by
            // position, so their order must match the SettingsBinding constructor.
            return SettingsBinding(
                view as LinearLayout,
                accessibilitySwitch, foregroundNotifySwitch, hideBackgroundSwitch, ignoreBatteryOptSwitch,
                ivEle, ivMeituan, layAccessibility, layAutoStart, layBackgroundDialog, layCache,
                layForegroundNotify, layHideBackground, layIgnoreBatteryOpt, layPersonality,
                layPushPermission, layRedEnvelope, layToolbar, layUpdate,
                layUpdateConfig, toolbar, tvPushPermissionStatus, updateLine
            )
        } while (false)
        // Reached only through a break, since a successful pass returns and while(false) never
        // repeats. getResourceName turns the failing ID into its full resource name for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        // A NullPointerException is thrown instead of returning a binding. For example, if the
        // layToolbar FrameLayout is absent, the message names the layToolbar ID.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
