package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsBinding4
import com.bradalor.birth.R
import io.belvinor.android.box.setting.SettingItemView

/**
 * Builds SettingsBinding4 (the settings tab, fragment_setting) from the inflater, the parent and
 * an attach flag. It throws if any required child view is absent.
 */
object SettingsInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SettingsBinding4> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsBinding4 {
        val view = inflater.inflate(R.layout.fragment_setting, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var id = 0
        missing@ do {
            id = R.id.ivAvatar
            val image1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missing
            id = R.id.ivCustomerService
            val image2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missing
            id = R.id.ivVipArrow
            val image3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missing
            id = R.id.settingAbout
            val setting1 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.settingAdvanced
            val setting2 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.settingRate
            val setting3 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.settingTutorial
            val setting4 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.settingLanguage
            val setting5 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.layMoreApps
            val layout1 = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.settingMySubscribe
            val setting6 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.settingShare
            val setting7 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.settingToolbox
            val setting8 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.layVip
            val layout2 = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@missing
            id = R.id.settingFeedback
            val setting9 = ViewBindings.findChildViewById<SettingItemView>(view, id) ?: break@missing
            id = R.id.dividerTutorial
            val divider1 = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            id = R.id.dividerToolbox
            val divider2 = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            id = R.id.dividerLanguage
            val divider3 = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            id = R.id.dividerMoreApps
            val divider4 = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@missing
            id = R.id.tvNickname
            val label1 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvHeaderLabel
            val label2 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvMoreAppsTitle
            val label3 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvVersion
            val label4 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            id = R.id.tvVipTitle
            val label5 = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
            return SettingsBinding4(
                view as FrameLayout,
                image1, image2, image3, setting1, setting2, setting3, setting4, setting5, layout1, setting6, setting7, setting8, layout2, setting9, divider1, divider2, divider3, divider4, recyclerView, label1, label2, label3, label4, label5
            )
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
