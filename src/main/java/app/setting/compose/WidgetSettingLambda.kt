package app.setting.compose

import io.belvinor.android.box.ui.setting.WidgetSettingActivity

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
            else -> {
                @Suppress("UNCHECKED_CAST")
                val startToAddWidget = p1 as () -> Unit
                // Unlike the other branches, this one returns the handler's result instead of
                // Unit.
                return activity.viewModel.widgetHandler.canAddWidget(activity, startToAddWidget)
            }
        }
    }

}
