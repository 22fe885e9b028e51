/*
 * Tracks every activity's lifecycle in one process-wide object. Created activities are pushed onto
 * a shared stack and removed when destroyed, or earlier when paused while finishing. Each
 * per-activity callback is passed on to the registered listeners. App-level start, stop and
 * destroy events come in through the LifecycleObserver annotations; they update appInBackground
 * and notify the same listeners. The stack lets callers find the topmost or second live
 * BaseActivity.
 */
package io.belvinor.android.box.arch

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import callbacks.SimpleActivityLifecycleCallbacks
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.i18n.LanguageSettingActivity
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.main.HomeActivity
import io.belvinor.android.box.main.SplashActivity
import io.belvinor.android.box.standby.StandbyActivity
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import app.lifecycle.ActivityLifecycleAction
import app.lifecycle.ActivityLifecycleListener
import app.prefs2.AppUtils.setLogTag
import java.util.HashSet
import java.util.Stack

object AppLifecycle : SimpleActivityLifecycleCallbacks, LifecycleObserver {

  /**
   * A HashSet, so adding the same listener twice registers it once, and listeners are notified in
   * no defined order.
   */
  private val lifecycleListeners: MutableSet<ActivityLifecycleListener> = HashSet()

  /**
   * Starts true until the first ON_START event; only this object can change it.
   */
  var appInBackground: Boolean = true
    private set

  /**
   * Ordered oldest at the bottom to newest at the top, as onActivityCreated pushes each activity;
   * BaseActivity.onPause and findBaseActivity read it.
   */
  @JvmField
  val activityStack: Stack<Activity> = Stack()

  /**
   * True for any activity except the seven listed page types; BaseActivity.onPause uses it to tell
   * whether a closing page leaves a usable page behind.
   */
  fun isTrackable(activity: Activity): Boolean {
    return !(activity is HomeActivity
      || activity is LanguageSettingActivity
      || activity is FeatureGalleryActivity
      || activity is AgreementActivity
      || activity is SplashActivity
      || activity is StandbyActivity
      || activity is LorlaZaWhenLockedActivity)
  }

  fun getTopBaseActivity(): BaseActivity? {
    return findBaseActivity(activityStack, 1)
  }

  fun getSecondBaseActivity(): BaseActivity? {
    return findBaseActivity(activityStack, 2)
  }

  /** The foreground BaseActivity, as Java callers read it: the top live one of the stack. */
  @JvmStatic
  fun currentActivity(): BaseActivity? = getTopBaseActivity()

  fun addListener(callbacks: ActivityLifecycleListener) {
    lifecycleListeners.add(callbacks)
  }

  /**
   * Scans from position size - index down to the bottom and returns the first BaseActivity that is
   * created, not finishing and not destroyed, so dead or non-Base entries are skipped rather than
   * counted. Example: with stack [A, B, C] and index 2 the scan starts at B; if B is finishing it
   * falls back to A. With fewer than index entries the result is null.
   */
  fun findBaseActivity(stack: Stack<Activity>, index: Int): BaseActivity? {
    var retActivity: BaseActivity? = null
    val size = stack.size
    if (size >= index) {
      for (i in size - index downTo 0) {
        if (i < size) {
          val floatingLyricActivity = stack[i]
          if (floatingLyricActivity is BaseActivity) {
            if (!floatingLyricActivity.isFinishing &&
              !floatingLyricActivity.isDestroyed && floatingLyricActivity.isCreated
            ) {
              retActivity = stack[i] as BaseActivity?
              break
            }
          }
        }
      }
    }
    return retActivity
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    activityStack.add(activity)
  }

  override fun onActivityDestroyed(activity: Activity) {
    activityStack.remove(activity)
  }

  override fun onActivityPaused(activity: Activity) {
    setLogTag(null, ActivityLifecycleAction(activity, 1))
    // Listeners are iterated over a copy, so one that registers another listener mid-loop does not
    // disturb it; an exception from one listener is printed and the rest still run, as in every
    // dispatch below.
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onActivityPaused(activity)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // A finishing activity leaves the stack here, before onActivityDestroyed, so lookups made in
    // between no longer see it.
    if (activityStack.contains(activity) && activity.isFinishing) {
      activityStack.remove(activity)
    }
  }

  override fun onActivityResumed(activity: Activity) {
    setLogTag(null, ActivityLifecycleAction(activity, 0))
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onActivityResumed(activity)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onActivityStarted(activity: Activity) {
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onActivityStarted(activity)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onActivityStopped(activity: Activity) {
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onActivityStopped(activity)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onAppBackgrounded() {
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onAppBackground()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // Set only after the listeners run, so during onAppBackground it still reads false.
    appInBackground = true
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onAppDestroyed() {
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onAppDestroyed()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onAppForegrounded() {
    // Set before notifying, so listeners in onAppForeground already read false.
    appInBackground = false
    for (listener in lifecycleListeners.toList()) {
      try {
        listener.onAppForeground()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
