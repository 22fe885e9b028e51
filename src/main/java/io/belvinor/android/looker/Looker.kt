/*
 * Wraps Sentry reporting behind one object: install starts Sentry with a DSN read from a bundled
 * sentry.properties resource, then records the current process name as an extra. Every reporting
 * call passes through checkValid, which skips the work while disabled and only logs an error if
 * install hasn't run. The same disabled flag is read by the beforeSend hook, so events Sentry
 * captures on its own are dropped too while it is set.
 */
package io.belvinor.android.looker

import android.app.Application
import android.content.Context
import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import java.util.Properties

object Looker {

  private const val TAG = "Looker"

  /**
   * Becomes true only after SentryAndroid.init returns; nothing resets it.
   */
  private var installed = false

  private var disabled: Boolean = false

  fun install(app: Application) {
    InterProcessInfo.install(app)
    SentryAndroid.init(app) {
      // Returning null from beforeSend discards the event, so toggling disabled affects events
      // even after init.
      it.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
        if (disabled) {
          null
        } else {
          event
        }
      }

      val classLoader = app.javaClass.classLoader!!
      // The DSN comes from sentry.properties on the app's class loader; an absent or empty dsn
      // property makes the check below throw.
      val dsn = classLoader.getResourceAsStream("sentry.properties").use {
        Properties().apply { load(it) }
      }.getProperty("dsn")

      if (dsn.isNullOrEmpty()) {
        throw IllegalArgumentException("Dsn can't be null!")
      }

      it.dsn = dsn
      it.isEnableNdk = true
    }
    // Set before configExtras so its setExtra call passes checkValid instead of logging "Not
    // Installed".
    installed = true
    configExtras(app)
  }

  private fun configExtras(context: Context) {
    setExtra("current_process", context.currentProcessName)
  }

  /**
   * msgHint only names the caller in the error log.
   */
  private fun checkValid(msgHint: String, block: () -> Unit) {
    if (installed) {
      if (!disabled) {
        block()
      }
    } else {
      Log.e(TAG, "Looker Not Installed!! when $msgHint")
    }
  }

  /**
   * Takes effect immediately for checkValid and beforeSend; it does not block install.
   */
  fun disabled(disabled: Boolean) {
    this.disabled = disabled
  }

  /**
   * Set extra param for report.
   */
  @Deprecated("Deprecated method", ReplaceWith("io.belvinor.android.looker.Looker.setExtra"))
  fun setParam(key: String, value: String) {
    setParams(mapOf(key to value))
  }

  /**
   * Set extra params for report.
   */
  @Deprecated("Deprecated method", ReplaceWith("io.belvinor.android.looker.Looker.setExtras"))
  fun setParams(params: Map<String, String>) {
    // The params become data on one breadcrumb, not Sentry extras as setExtra sets.
    checkValid("setParams") {
      val breadcrumb = Breadcrumb().apply {
        params.forEach { setData(it.key, it.value) }
      }
      Sentry.addBreadcrumb(breadcrumb)
    }
  }

  /**
   * Set user info for report.
   */
  fun setUser(id: String, userConfig: UserInfo.() -> Unit = {}) {
    checkValid("setUser") {
      val user = UserInfo(id)
      user.userConfig()
      Sentry.setUser(user.toUser())
    }
  }

  /**
   * Record message to report.
   */
  fun log(event: String) {
    checkValid("log") {
      Sentry.captureMessage(event)
    }
  }

  /**
   * Record exception to report.
   */
  fun logException(t: Throwable) {
    checkValid("logException") {
      Sentry.captureException(t)
    }
  }

  /**
   * Track info that will be sent with report.
   */
  fun track(infoText: String) {
    checkValid("track(infoText)") {
      Sentry.addBreadcrumb(infoText)
    }
  }

  /**
   * Track info that will be sent with report.
   */
  fun track(key: String, value: Any) {
    checkValid("track(key, value)") {
      val breadcrumb = Breadcrumb().apply {
        setData(key, value)
      }
      Sentry.addBreadcrumb(breadcrumb)
    }
  }


  fun setExtra(key: String, value: String) {
    checkValid("setExtra(key, value)") {
      Sentry.setExtra(key, value)
    }
  }

  /**
   * Each entry goes through setExtra, so an uninstalled Looker logs one error per key.
   */
  fun setExtras(params: Map<String, String>) {
    params.forEach {
      setExtra(it.key, it.value)
    }
  }
}
