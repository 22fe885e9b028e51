/*
 * Sets up the shortcut settings screen. Index 0 runs with the binding, fills each row's label from
 * LanviNoRepository, ConfigHolder and stored preferences, and attaches the ShortcutOptionAction
 * handlers to the rows. Index 1 is the seventh row's click, which opens the widget edit screen for
 * the widget the fragment was opened for. The else branch styles the hint text through a
 * SpanBuilder. The scheme switch state comes from the same repository choices that the option
 * handlers change.
 */
package app.settings

import android.content.Intent
import android.graphics.Color
import com.bradalor.birth.R
import app.bundle.bundleOf
import app.birth.util.getDrawableRes
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.widget.config.NormalWidgetEditFragment
import app.widget4.AppSettings
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.setClickAction
import app.widget4.DeviceUtils
import app.widget5.WidgetRegistry
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.view.RxViewUtils
import app.ui.binding.SettingsBinding5
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.SearchResult

/**
 * caseIndex picks the branch. p1 must be the binding for index 0 and a SpanBuilder for the else
 * branch, and a wrong type fails the cast.
 */
class ShortcutPanelInit(val fragment: ShortcutSettingFragment, private val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(caseIndex) {
            0 -> {
                val binding = p1 as SettingsBinding5
                val switch = binding.switchView
                // Tints the back arrow black and makes it finish the host activity.
                binding.toolbar.navigationIcon = DeviceUtils.tintDrawable(getDrawableRes(
                    fragment.rootContext, R.drawable.ic_navbar_back
                ), Color.BLACK)
                binding.toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }

                // Called before getHealthCodeResult is read further down in this branch.
                LanviNoRepository.reportHealthCode()
                fragment.refreshPreview()

                binding.seventhRow.setClickAction(ShortcutPanelInit(fragment, 1))
                RxViewUtils.setOnClick(binding.hintText, ShortcutPanelInit(fragment, 2))

                // true unless the health code, scan option and all three channels are on Alipay
                val healthCode = LanviNoRepository.getHealthCodeResult()
                // For example, if only the notification choice is WeChat, the inner condition is
                // false, so enabled is true. A null health code counts as Alipay.
                val enabled = !((healthCode == null || healthCode.isAlipay())
                        && LanviNoRepository.getScanOption().type == 0
                        && LanviNoRepository.isWidgetEnabled()
                        && LanviNoRepository.isWidgetVisible()
                        && LanviNoRepository.isNotificationEnabled())

                // When any choice is not Alipay, the stored scheme flag is forced off and shortcut
                // widgets are refreshed, so an old true flag does not survive.
                if (enabled) {
                    AppSettings.putSetting("key_shortcut_scheme_2", false)
                    WidgetRegistry.requestUpdateOfType("shortcut", null)
                }
                // The switch opens only when every choice is Alipay and the stored flag is true.
                // Tapping it only shows a toast and never changes the flag.
                switch.setOpened(!enabled && AppSettings.get(false, "key_shortcut_scheme_2"))
                switch.setOnClickListener {
                    ToastUtils.show("微信没有scheme，暂时还用不了哇")
                }

                // The cached city is used first. Otherwise the city is parsed from the stored
                // JSON, and a null result leaves the footnote empty.
                var weatherCity = ConfigHolder.searchResult
                if (weatherCity == null) {
                    val json = PreferenceKeys.shortcutWeatherCityJson.read()
                    weatherCity = JsonParser.getInstance().fromJson(SearchResult::class.java, json) as SearchResult?
                }
                binding.footnoteText.text = weatherCity?.name ?: ""
                // Each row shows its current value and gets the ShortcutOptionAction index that
                // edits it: sixth row 5, first row 6, fifth row 7, second row 8, third row 9,
                // fourth row 0.
                binding.sixthRow.setClickAction(ShortcutOptionAction(fragment, binding, 5))

                binding.titleText.text = LanviNoRepository.getHealthCodeResult()?.showText() ?: ""
                binding.firstRow.setClickAction(ShortcutOptionAction(fragment, binding, 6))
                binding.scrollView.background = createRoundedColorDrawable(20f, 0f, R.color.white)

                binding.labelText.text =
                    LanviNoRepository.getScanOption().label
                binding.fifthRow.setClickAction(ShortcutOptionAction(fragment, binding, 7))

                // Shows 支付宝 when the flag is true and 微信 otherwise. captionText and valueText
                // below follow the same rule with their own flags.
                binding.subtitleText.text =
                    if (LanviNoRepository.isWidgetEnabled()) "支付宝" else "微信"
                binding.secondRow.setClickAction(ShortcutOptionAction(fragment, binding, 8))

                binding.captionText.text =
                    if (LanviNoRepository.isWidgetVisible()) "支付宝" else "微信"
                binding.thirdRow.setClickAction(ShortcutOptionAction(fragment, binding, 9))

                binding.valueText.text =
                    if (LanviNoRepository.isNotificationEnabled()) "支付宝" else "微信"
                binding.fourthRow.setClickAction(ShortcutOptionAction(fragment, binding, 0))
            }
            1 -> {
                val context = fragment.rootContext

                val dao = app.data.repository.WidgetRepository.getInstance().db.desktopWidgetDao()
                // A null requestCode is looked up as -1.
                val widgetState = dao.getByAppWidgetId(fragment.requestCode ?: -1)

                // a stored widget whose row id (sizeLevel) is -1 is opened without its ids
                val extras = if (widgetState != null && widgetState.sizeLevel == -1) {
                    bundleOf(
                        "widget_type" to "shortcut",
                        "widget_family" to "medium"
                    )
                } else bundleOf(
                    "id" to fragment.position,
                    "widget_type" to "shortcut",
                    "widget_family" to "medium",
                    "widget_id" to fragment.requestCode,
                )

                // Opens the hub activity with NormalWidgetEditFragment, merging the widget extras
                // into the hub bundle.
                val intent = Intent(context, FragHubActivity::class.java)
                val hubExtras = bundleOf("fragment_hub" to NormalWidgetEditFragment::class.java)
                hubExtras.putAll(extras)
                CommonUtils.startActivityWithExtras(intent, hubExtras, intent, context, intent)
            }
            else -> {
                // Adds the visible prefix with no span config, then appends a SpanConfig for the
                // bracketed hint, setting its start and end fields directly.
                val builder = p1 as SpanBuilder
                builder.addSpan("跳转优化", null)
                val span = SpanConfig("（若跳转失败，请开启）")
                span.start = 14
                span.end = fragment.rootContext.getColor(R.color.light_brown)
                builder.spans.add(span)
            }
        }
    }
}
