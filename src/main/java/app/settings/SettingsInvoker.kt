/*
 * Runs one action against a FishWorkCountdownFragment, chosen by kind, with the input cast to
 * whatever that kind expects. The default branch binds the whole settings screen. It wires several
 * rows back to this class with kinds 0 to 3 and to SettingsClickListener kind 0. Kind 4 copies
 * arguments from a Bundle into fragment fields. The default branch reads one of those fields,
 * permissionGranted, to decide toolbar visibility, so the Bundle must be applied before binding
 * for the toolbar to reflect it.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.analytics.WidgetUtils
import app.birth.util.getDrawableRes
import app.callback.CallbackDispatcher
import app.lanvino.PreferenceKeys
import app.data.store.PermissionDialogHelper
import app.history.NetworkConverterUtils
import app.home.BundleLogger
import app.locale.LanguageManager
import app.prefs2.AppUtils as LogUtils
import app.navigation.CommonUtils
import app.view.RxViewUtils
import app.push.core.BuildFlags
import app.push.core.ToastUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.ui.binding.SettingsBinding3
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView
import io.belvinor.android.box.data.ExploreItemData

class SettingsInvoker(
    val kind: Int,
    val fragment: FishWorkCountdownFragment
) : Function1<Any, Unit> {

    override operator fun invoke(input: Any) {
        when (kind) {
            0 -> {
                // This kind is attached to section6, which the binding branch shows only while the
                // app is not exempt from battery optimization.
                WidgetHelper.requestIgnoreBatteryOptimization(fragment.requireActivity())
            }

            1 -> {
                PermissionDialogHelper.showPhoneUsePermissionDialog(fragment.rootContext, null, null, null, null, 15)
            }

            2 -> {
                // Input must be a SpanBuilder. The permission text is always added, and the extra
                // tips config is added only for Chinese.
                val builder = input as SpanBuilder
                builder.addSpan(fragment.getString(R.string.fish_setting_phone_use_permission_text), null)
                if (LanguageManager.isChinese()) {
                    val config = SpanConfig(fragment.getString(R.string.fish_setting_phone_use_permission_tips))
                    config.start = 14
                    config.end = CommonUtils.getColor2(R.color.light_brown, fragment)
                    builder.spans.add(config)
                }
            }

            3 -> {
                // With usage-stats access granted, taps on section13 feed a sliding window of
                // timestamps. Without it, the tap opens the system usage-access settings screen,
                // and runCatching swallows any failure to start it.
                if (AppUtils.hasUsageStatsPermission(fragment.rootContext)) {
                    // Enough taps within delayMillis switch on the hidden debug mode
                    System.arraycopy(fragment.slotTimes, 1, fragment.slotTimes, 0, fragment.slotTimes.size - 1)
                    fragment.slotTimes[fragment.slotTimes.size - 1] = SystemClock.uptimeMillis()
                    if (fragment.slotTimes[0] >= SystemClock.uptimeMillis() - fragment.delayMillis) {
                        // A fresh zeroed array means a whole new run of slotCount taps is needed
                        // before debug mode can trigger again.
                        fragment.slotTimes = LongArray(fragment.slotCount)
                        WidgetUtils.getWidgetIntentIfEnabled(fragment.rootContext)
                        NetworkConverterUtils.enabled = true
                        ToastUtils.showToast(fragment.getString(R.string.text_hour_wage_debug))
                    }
                } else {
                    val context = fragment.rootContext
                    runCatching {
                        context.startActivity(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
                    }
                }
            }

            4 -> {
                val bundle = input as Bundle
                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                // This is null when the Bundle has no "widget_data" entry.
                fragment.exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                // The controller is created only while the fragment is attached. A detached
                // fragment keeps its previous controller.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // Both ids fall back to -1 when absent.
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                LogUtils.setLogTag(null, BundleLogger(2, bundle))
                // This defaults to false when missing. The binding branch uses it to show or hide
                // the toolbar.
                fragment.permissionGranted = bundle.getBoolean("need_toolbar")
            }

            else -> {
                // Input must be the settings screen binding. The section and label views are
                // pulled into locals because several of them get both a background and a click
                // handler below.
                val binding = input as SettingsBinding3
                val switch: SwitchView = binding.switchView
                val section2 = binding.section2Layout
                val section3 = binding.section3Layout
                val section7 = binding.section7Layout
                val section8 = binding.section8Layout
                val section4 = binding.section4Layout
                val section11 = binding.section11Layout
                val section1 = binding.section1Layout
                val section13 = binding.section13Layout
                val label5 = binding.labelText5
                val label11 = binding.labelText11
                val label15 = binding.labelText15
                val section5 = binding.section5Layout
                val section6 = binding.section6Layout
                ViewCompat.setOnApplyWindowInsetsListener(fragment.binding.frameLayout, CallbackDispatcher(11))
                val toolbar = binding.toolbar
                // The toolbar appears only when the arguments asked for it through "need_toolbar".
                toolbar.isVisible = fragment.permissionGranted
                val navIcon = getDrawableRes(fragment.rootContext, R.drawable.ic_navbar_back)
                toolbar.navigationIcon = DeviceUtils.tintDrawable(navIcon, -16777216)
                // The back arrow finishes the hosting activity rather than popping the fragment.
                toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }
                // Card-like rows get white rounded backgrounds with a 12 radius. The small badge
                // labels use a 5 radius.
                binding.section9Layout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 12.0f)
                section6.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 12.0f)
                label15.background = GlideImageEngine.createRoundedDrawable(R.color.color_FB9966, 0, 5.0f)
                label11.background = GlideImageEngine.createRoundedDrawable(R.color.color_FB9966, 0, 5.0f)
                label5.background = GlideImageEngine.createRoundedDrawable(R.color.color_FB9966, 0, 5.0f)
                binding.buttonRowLayout.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 12.0f)
                // Ripple backgrounds with a 12 radius go on rows that end a group and 0 on rows in
                // between, so they seem to match the card corners.
                section13.background = GlideImageEngine.createRippleRounded(12.0f)
                section1.background = GlideImageEngine.createRippleRounded(0.0f)
                binding.section5Layout.background = GlideImageEngine.createRippleRounded(0.0f)
                section11.background = GlideImageEngine.createRippleRounded(12.0f)
                section4.background = GlideImageEngine.createRippleRounded(0.0f)
                section8.background = GlideImageEngine.createRippleRounded(12.0f)
                section7.background = GlideImageEngine.createRippleRounded(0.0f)
                section3.background = GlideImageEngine.createRippleRounded(12.0f)
                section2.background = GlideImageEngine.createRippleRounded(0.0f)
                // The initial state defaults to true, the same default used for the key
                // SettingsClickListener kind 0 writes.
                switch.setOpened(AppSettings.get(true, "key_allow_meal_notify"))
                switch.setOnClickListener(SettingsClickListener(0, fragment, binding))
                AppUtils.setClickAction(binding.labelText6, SettingsInvoker(1, fragment))
                RxViewUtils.setOnClick(binding.labelText13, SettingsInvoker(2, fragment))
                // The stored hourly wage is handed to the fragment, which fills in the wage row.
                val workMoneyHourWage = PreferenceKeys.fishWorkMoneyHourWage.read()
                fragment.bindHourWage(binding, workMoneyHourWage)

                binding.labelText2.text = PreferenceKeys.fishWorkMoneyBossName.read()
                // Section13 carries the usage-access or debug tap logic of kind 3.
                AppUtils.setClickAction(section13, SettingsInvoker(3, fragment))
                AppUtils.setClickAction(section1, SettingClickHandler(fragment, binding, 2))
                AppUtils.setClickAction(section5, SettingClickHandler(fragment, binding, 3))
                // A long press on section5 does something separate from its normal click.
                section5.setOnLongClickListener(DebugInfoLongClickListener(fragment, 1))
                // Each time label gets a builder holding the hour and minute stored at bind time.
                // Those values are read once here, not when the label is tapped.
                RxViewUtils.setOnClick(binding.labelText12, TimeRangeSpanBuilder(fragment, PreferenceKeys.fishWorkCountdownStartHour.read(), PreferenceKeys.fishWorkCountdownStartMinute.read(), 2))
                RxViewUtils.setOnClick(binding.labelText7, TimeRangeSpanBuilder(fragment, PreferenceKeys.fishWorkCountdownEndHour.read(), PreferenceKeys.fishWorkCountdownEndMinute.read(), 1))
                RxViewUtils.setOnClick(binding.labelText10, TimeRangeSpanBuilder(fragment, PreferenceKeys.fishWorkCountdownLunchStartHour.read(), PreferenceKeys.fishWorkCountdownLunchStartMinute.read(), 5))
                RxViewUtils.setOnClick(binding.labelText9, TimeRangeSpanBuilder(fragment, PreferenceKeys.fishWorkCountdownLunchEndHour.read(), PreferenceKeys.fishWorkCountdownLunchEndMinute.read(), 0))
                RxViewUtils.setOnClick(binding.labelText4, TimeRangeSpanBuilder(fragment, PreferenceKeys.fishWorkCountdownDinnerStartHour.read(), PreferenceKeys.fishWorkCountdownDinnerStartMinute.read(), 3))
                RxViewUtils.setOnClick(binding.labelText3, TimeRangeSpanBuilder(fragment, PreferenceKeys.fishWorkCountdownDinnerEndHour.read(), PreferenceKeys.fishWorkCountdownDinnerEndMinute.read(), 4))
                AppUtils.setClickAction(section11, SettingClickHandler(fragment, binding, 4))
                AppUtils.setClickAction(section4, SettingClickHandler(fragment, binding, 5))
                AppUtils.setClickAction(section8, SettingClickHandler(fragment, binding, 6))
                AppUtils.setClickAction(section7, SettingClickHandler(fragment, binding, 7))
                AppUtils.setClickAction(section3, SettingClickHandler(fragment, binding, 8))
                AppUtils.setClickAction(section2, SettingClickHandler(fragment, binding, 9))
                // The stored workday string is split on commas, and each of the seven checkboxes
                // is bound by its index 0 to 6 into that list.
                val splitStrings = PreferenceKeys.fishWorkCountdownWorkday.read().split(",")
                fragment.bindCheckBox(binding.optionCheckBox2, splitStrings, 0)
                fragment.bindCheckBox(binding.optionCheckBox6, splitStrings, 1)
                fragment.bindCheckBox(binding.optionCheckBox7, splitStrings, 2)
                fragment.bindCheckBox(binding.optionCheckBox5, splitStrings, 3)
                fragment.bindCheckBox(binding.optionCheckBox1, splitStrings, 4)
                fragment.bindCheckBox(binding.optionCheckBox3, splitStrings, 5)
                fragment.bindCheckBox(binding.optionCheckBox4, splitStrings, 6)
                // The three small badge labels get handler kinds 10, 0 and 1.
                AppUtils.setClickAction(label15, SettingClickHandler(fragment, binding, 10))
                AppUtils.setClickAction(label11, SettingClickHandler(fragment, binding, 0))
                AppUtils.setClickAction(label5, SettingClickHandler(fragment, binding, 1))
                // The exemption check runs only at bind time. The row stays as it is if the user
                // changes battery settings until the screen is bound again.
                val powerManager = fragment.rootContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(BuildFlags.packageName())
                // The battery-optimization row and its label are hidden once the app is already
                // exempt.
                section6.isVisible = isIgnoringBatteryOptimizations.not()
                binding.labelText1.isVisible = isIgnoringBatteryOptimizations.not()
                AppUtils.setClickAction(section6, SettingsInvoker(0, fragment))
            }
        }
    }
}
