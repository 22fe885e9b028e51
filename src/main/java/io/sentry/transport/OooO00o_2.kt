package io.sentry.transport

import app.bootstrap.SentryLogger
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import java.util.Properties

/**
 * Merged lambda; kind picks the body. Kind 2 is the options configuration that
 * SentryLogger.initSentry hands to SentryAndroid.init: [flag] (bit 3 of its flags) turns the NDK
 * crash handler on. The configuration itself is the one Looker.install applies.
 */
class OooO00o_2(private val flag: Boolean, private val kind: Int) :
    Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        when (kind) {
            2 -> {
                // Events are dropped while SentryLogger.logDisabled is set.
                options.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
                    if (SentryLogger.logDisabled) null else event
                }
                // The DSN comes from sentry.properties on the app's classpath, as in Looker.install.
                val dsn = SentryLogger::class.java.classLoader!!.getResourceAsStream("sentry.properties").use {
                    Properties().apply { load(it) }
                }.getProperty("dsn")
                if (dsn.isNullOrEmpty()) {
                    throw IllegalArgumentException("Dsn can't be null!")
                }
                options.dsn = dsn
                options.isEnableNdk = flag
            }
        }
    }
}
