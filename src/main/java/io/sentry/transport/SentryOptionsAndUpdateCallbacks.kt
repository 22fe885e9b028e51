package io.sentry.transport

import android.util.Log
import android.widget.Toast
import app.bootstrap.SentryLogger
import app.update.FeatureFlags
import com.bradalor.birth.R
import io.belvinor.android.update.exception.CheckFailException
import io.belvinor.android.update.model.Upgrade
import io.belvinor.android.update.util.ActivityLifecycleUtil
import io.reactivex.functions.Consumer
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import java.util.Properties

/**
 * Merged lambda; kind picks the body. Kind 2 is the options configuration that
 * SentryLogger.initSentry hands to SentryAndroid.init: [flag] (bit 3 of its flags) turns the NDK
 * crash handler on. The configuration itself is the one Looker.install applies.
 */
class SentryOptionsAndUpdateCallbacks(private val flag: Boolean, private val kind: Int) :
    Sentry.OptionsConfiguration<SentryAndroidOptions>, Consumer<Any?> {

    /**
     * Kinds 5 and 6 are the two callbacks of FeatureFlags.checkUpdate, [flag] being whether the
     * user asked for the check: 5 gets the checked Upgrade (UpdateManager.onUpgradeChecked, the
     * check-done step), 6 the failure (logged and told with the check-failed toast, as
     * DefaultViewListener.notifyCheckFail does).
     */
    override fun accept(value: Any?) {
        when (kind) {
            5 -> FeatureFlags.handler.onUpgradeChecked(value as Upgrade, flag)
            6 -> {
                Log.d("DefaultViewListener", "notifyCheckFail from User: $flag error: ${CheckFailException(value as Throwable)}")
                ActivityLifecycleUtil.curActivity?.let {
                    Toast.makeText(it, R.string.update_check_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun configure(options: SentryAndroidOptions) {
        when (kind) {
            2 -> {
                // Events are dropped while SentryLogger.logDisabled is set.
                options.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
                    if (SentryLogger.logDisabled) null else event
                }
                // The DSN comes from sentry.properties on the app's classpath, as in Looker.install.
                // Without one the SDK is left off (an empty DSN disables it) rather than failing start-up.
                val dsn = SentryLogger::class.java.classLoader?.getResourceAsStream("sentry.properties")?.use {
                    Properties().apply { load(it) }.getProperty("dsn")
                }
                options.dsn = dsn ?: ""
                options.isEnableNdk = flag
            }
        }
    }
}
