package app.drink

import app.track.WidgetInfoProvider
import io.belvinor.android.box.arch.AppLifecycle

/**
 * The topmost open activity that describes its widget page (a WidgetInfoProvider), or null. Used
 * by WidgetActionHandler 12 when the top BaseActivity gives no page type.
 */
fun AppLifecycle.getWidgetInfoProvider(): WidgetInfoProvider? =
    activityStack.lastOrNull { it is WidgetInfoProvider } as WidgetInfoProvider?
