package app.setting.compose

import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import settingpage.SettingPageScope
import settingsection.ContentSection
import settingsection.TypeSection
import widgetsize.previewSizeOf

/**
 * kind 0 wires up the page sections, 1 fills the type section,
 * 2 fills the content section, any other value handles the add-widget action.
 */
internal class WidgetSettingLambda(
    private val activity: WidgetSettingActivity,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val page = p1 as SettingPageScope
                // Each section gets a fresh instance of this class with its own kind, so it reads
                // the activity's view model when the section is built, not when the page is wired.
                page.typeSection = WidgetSettingLambda(activity, 1)
                page.contentSection = WidgetSettingLambda(activity, 2)
                return Unit
            }
            1 -> {
                val section = p1 as TypeSection
                section.widgetType(activity.viewModel.itemData.widgetType)
                return Unit
            }
            2 -> {
                val section = p1 as ContentSection
                section.previewSize(previewSizeOf(activity.viewModel.itemData.widgetFamily))
                section.content(activity.viewModel.widgetHandler.settingContent())
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val startToAddWidget = p1 as () -> Unit
                // Unlike the other branches, this one returns the handler's result instead of
                // Unit.
                return activity.viewModel.widgetHandler.onAddWidget(activity, startToAddWidget)
            }
        }
    }

}
