/*
 * Counts started activities to detect the app returning to the foreground, and on a return after a
 * long absence asks FeatureFlags to check for an update. onActivityStarted inspects the count
 * before incrementing it, and onActivityStopped stamps the time when the count drops to zero; the
 * two share activeCount and lastStoppedTime as static state. The check runs only when isEnabled is
 * set, the agreement preference is true, the activity is not the splash screen and the network is
 * connected.
 */
package app.widget4;

import android.app.Activity;

import app.lanvino.PreferenceKeys;
import app.lifecycle.ActivityLifecycleListener;
import app.update.FeatureFlags;

import io.belvinor.android.box.main.SplashActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class ForegroundTracker implements ActivityLifecycleListener {
   /**
    * Starts at 0, so when isEnabled is set the first start after process launch always passes the
    * 10-minute test.
    */
   public static long lastStoppedTime;
   public static boolean isEnabled;
   public static final ForegroundTracker INSTANCE = new ForegroundTracker();
   public static final AtomicInteger activeCount;

   static {
      activeCount = new AtomicInteger(0);
   }

   @Override
   public void onActivityStarted(Activity activity) {
      boolean enabled = isEnabled;
      AtomicInteger count = activeCount;
      // Returning to the foreground after more than 10 minutes in the background
      if(enabled && count.get() == 0 && System.currentTimeMillis() - lastStoppedTime > 600000L) {
         if(((Boolean)PreferenceKeys.appAgreement.read()).booleanValue() && !(activity instanceof SplashActivity)) {
            if(NetworkUtils.isNetworkConnected(activity)) {
               FeatureFlags.checkUpdate(false);
            } else {
               NetworkUtils.isNetworkConnected(activity);
            }
         }
      }

      // The increment comes after the check, so the first activity to start is the one that sees
      // zero.
      count.getAndAdd(1);
   }

   @Override
   public void onActivityStopped(Activity activity) {
      AtomicInteger count = activeCount;
      count.getAndDecrement();
      // Only the stop that brings the count to zero records the time, so switching between the
      // app's own activities never resets it.
      if(count.get() == 0) {
         lastStoppedTime = System.currentTimeMillis();
      }

   }
}
