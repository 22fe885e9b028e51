package app.listitem

import app.analytics.Analytics
import app.analytics.WidgetUtils
import app.flags.FeatureFlags
import app.ui.binding.ConstraintImageDualTextBinding
import app.widget4.WidgetHelper
import app.widget4.setClickAction
import coil.load
import io.belvinor.android.box.data.SettingMoreAppData

class MoreAppItemBinder(
    private val appData: SettingMoreAppData,
    private val listener: BrandLogoMatcher
) : (ConstraintImageDualTextBinding) -> Unit {
    override fun invoke(binding: ConstraintImageDualTextBinding) {
        binding.secondText.text = appData.title
        binding.firstText.text = appData.content
        binding.imageView.load(appData.icon)
        binding.root.setClickAction {
            // When the beta flag is on, the xiaomiLink is opened instead of the regular link.
            WidgetHelper.openScheme(
                0,
                if (FeatureFlags.isBetaEnabled())
                    appData.xiaomiLink else appData.link,
                listener.context
            )

            // Tracking is skipped when the context has no track page, and a null title is sent as
            // empty.
            WidgetUtils.findTrackPage(listener.context)?.apply {
                WidgetUtils.trackEventWithPage("app_download_click", this) {
                    param(Analytics.app, appData.title ?: "")
                }
            }
        }
    }
}
