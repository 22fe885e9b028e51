/*
 * Sets up share-music widget tracking in two steps, chosen by kind. Kind 0 receives an
 * EventReporter, sets its page info initialiser and installs a kind-1 configurer as its widget
 * info initialiser. Kind 1 receives a WidgetInfo builder and sets its size from the widget family
 * of the view model's current data.
 */
package app.sharemusic

import app.renlevel.RenleVelUiActions
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.track.EventReporter
import app.widget4.WidgetSizes
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity

class ShareMusicWidgetConfigurer(
    private val activity: ShareMusicSettingActivity,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than an EventReporter.
                val reporter = p1 as EventReporter
                reporter.pageInfoInit = RenleVelUiActions(14)
                reporter.widgetInfoInit = ShareMusicWidgetConfigurer(activity, 1)
                Unit
            }

            else -> {
                val scope = p1 as DistanceLayoutScope
                // The current widgetData value must be a non-null ExploreItemData, or this cast
                // throws.
                val family = (activity.viewModel.widgetData.value as ExploreItemData<*>).widgetFamily
                scope.setSize(WidgetSizes.fromFamily(family))
                Unit
            }
        }

    }
}
