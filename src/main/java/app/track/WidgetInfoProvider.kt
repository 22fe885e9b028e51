/*
 * Interface for widgets that describe their tracking data through an action applied to an
 * EventReporter. Each default getter runs that action on a fresh reporter, lets the reporter fill
 * a new PageInfo or WidgetInfo protobuf builder, and reads back one field: the page id, the widget
 * size or the style. Any exception is logged and replaced by an empty string or
 * SIZE_TYPE_UNSPECIFIED, so callers never see a throw.
 */
package app.track

import android.util.Log
import app.log.Logger
import page.PageType
import tracking.WidgetSizeType
import com.ralrero.widgetbox.proto.PageInfo
import com.ralrero.widgetbox.proto.WidgetInfo

interface WidgetInfoProvider {
    fun getConfigureAction(): Function1<EventReporter, Unit>

    fun getCompactStyle(): PageType

    fun getLargeStyle(): PageType

    /**
     * Each getter call repeats the configuration on its own reporter, so reading all three values
     * runs the action three times.
     */
    fun getId2(): String {
        return try {
            val configure = getConfigureAction()
            val reporter = EventReporter()
            configure(reporter)
            val builder = PageInfo.newBuilder();
            reporter.pageInfoInit(builder)
            builder.id
        } catch (t: Throwable) {
            // 兜底不对外抛异常
            Logger.log(Log.ERROR, null, t) { "failure" }
            ""
        }
    }

    fun getSize2(): WidgetSizeType {
        return try {
            val configure = getConfigureAction()
            val reporter = EventReporter()
            configure(reporter)

            val builder = WidgetInfo.newBuilder();
            // Size and style both come from widgetInfoInit, but each getter builds its own
            // WidgetInfo, so the two values may come from separate runs of the action.
            reporter.widgetInfoInit(builder)
            builder.size
        } catch (t: Throwable) {
            // 兜底不对外抛异常
            Logger.log(Log.ERROR, null, t) { "failure" }
            WidgetSizeType.SIZE_TYPE_UNSPECIFIED
        }
    }

    fun getStyle2(): String {
        return try {
            val configure = getConfigureAction()
            val reporter = EventReporter()
            configure(reporter)

            val builder = WidgetInfo.newBuilder();
            reporter.widgetInfoInit(builder)
            builder.style
        } catch (t: Throwable) {
            // 兜底不对外抛异常
            Logger.log(Log.ERROR, null, t) { "failure" }
            ""
        }
    }
}
