package app.flags

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide widget switches. [widgetServiceEnabled] gates every start of WidgetService (the
 * service behind the islands and the widget refresh): WidgetHelper.startWidgetService and the
 * analytics helpers (createServiceIntent, startWidgetServiceIntent) do nothing while it is off.
 * It is on from process start.
 */
object WidgetFlags {
    @JvmField
    val widgetServiceEnabled: AtomicBoolean = AtomicBoolean(true)

    /** The same switch under the name the analytics helpers read it by. */
    @JvmStatic
    val widgetService: AtomicBoolean
        get() = widgetServiceEnabled
}
