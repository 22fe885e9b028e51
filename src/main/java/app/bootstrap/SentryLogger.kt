/*
 * Wraps Sentry setup and reporting. initSentry starts the Android SDK. logEvent and logException
 * report only while lookerInstalled is true and logDisabled is false; when lookerInstalled is
 * false they write a logcat error instead.
 */
package app.bootstrap

import android.app.Application
import app.drink.WidgetActionHandler
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryLogcatAdapter

object SentryLogger {

    var lookerInstalled = false
    var logDisabled = false
    var sentryInitialized = false

    /**
     * Only the value-8 bit of flags is read: flags of 8 or 12 pass true, and 4 passes false.
     */
    fun initSentry(app: Application, flags: Int) {
        // bit 3 of flags is handed to the options configuration
        SentryAndroid.init(
            app,
            io.sentry.transport.SentryOptionsAndUpdateCallbacks((flags and 8) != 0, 2)
        )
    }

    fun logEvent(event: String) {
        if (lookerInstalled) {
            if (!logDisabled) Sentry.withScope(
                io.sentry.android.core.cache.OooO00o_2(9, WidgetActionHandler(14), event)
            )
        } else {
            SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when log")
        }
    }

    fun logException(throwable: Throwable?) {
        if (lookerInstalled) {
            if (!logDisabled) Sentry.withScope(
                io.sentry.android.core.cache.OooO00o_2(8, WidgetActionHandler(13), throwable)
            )
        } else {
            SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when logException")
        }
    }
}
