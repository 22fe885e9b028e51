/*
 * Fills in analytics builders for the DIY wallpaper screen. Type 0 receives an EventReporter and
 * installs two more instances of this class, with types 1 and 2, as its widget-info and page-info
 * initializers. Those instances then copy the launching intent's extras into the builders.
 */
package app.debug2

import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.track.EventReporter
import com.ralrero.widgetbox.proto.WidgetInfo
import io.belvinor.android.box.ui.DIYWallpaperActivity

// `type` selects which tracking step this callback performs.
internal class DIYWallpaperAction(
    private val activity: DIYWallpaperActivity,
    private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(arg: Any) {
        when (type) {
            0 -> {
                val reporter = arg as EventReporter
                reporter.widgetInfoInit = DIYWallpaperAction(activity, 1)
                reporter.pageInfoInit = DIYWallpaperAction(activity, 2)
            }
            1 -> {
                val scope = arg as DistanceLayoutScope
                // A missing extra defaults to false and is stored as the string "true" or "false".
                val fromVip = activity.intent.getBooleanExtra("from_vip", false).toString()
                scope.setFromVip(fromVip)
            }
            else -> {
                val tracker = arg as AnalyticsTracker
                val index = activity.intent.getIntExtra("index", -1)
                // The -1 default marks a missing extra, so the index is set only when one was
                // passed.
                if (index > -1) {
                    tracker.setIndex(index.toString())
                }
            }
        }
    }
}
