/*
 * Binds one more-apps entry into a row: the title goes to the second text, the content to the
 * first, and the icon is loaded with Coil. Tapping the row opens the entry's link, then records an
 * app download click.
 */
package app.listitem

import app.analytics.WidgetUtils
import app.flags.FeatureFlags
import app.ui.binding.ConstraintImageDualTextBinding
import app.widget4.WidgetHelper
import app.widget4.setClickAction
import coil.load
import io.belvinor.android.box.data.SettingMoreAppData

/**
 * Works as a plain function over the binding, so it can be passed anywhere a binding lambda is
 * expected.
 */
class MoreAppItemBinder(
    private val appData: SettingMoreAppData,
    private val listener: MoreAppAdapterDelegate
) : (ConstraintImageDualTextBinding) -> Unit {
    override fun invoke(binding: ConstraintImageDualTextBinding) {
        binding.secondText.text = appData.title
        binding.firstText.text = appData.content
        binding.imageView.load(appData.icon)
        binding.root.setClickAction {
            // The link is chosen when the row is tapped, so a beta flag change applies without
            // rebinding.
            WidgetHelper.openScheme(
                0,
                if (FeatureFlags.isBetaEnabled())
                    appData.xiaomiLink else appData.link,
                listener.context
            )

            // Tracking is skipped when the context has no track page.
            WidgetUtils.getTrackingActivity(listener.context)?.apply {
                WidgetUtils.trackEventWithPage("app_download_click", this, MoreAppClickAction(appData, 0))
            }
        }
    }
}
