package app.widget5;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.errors.AppUtils;

/**
 * Exceptions from starting the service are caught and passed to AppUtils.failure rather than
 * thrown from run.
 */
public final class ServiceStarter implements Runnable {
   public final Context context;
   public final Intent intent;
   public final int mode;

   public ServiceStarter(Context context, Intent intent, int mode) {
      this.mode = mode;
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            // Mode 0 starts the service in the foreground, any other mode as a plain service
            try {
               // A service started this way must call startForeground soon after, as Android
               // requires.
               ContextCompat.startForegroundService(this.context, this.intent);
            } catch (Throwable e) {
               AppUtils.failure(e);
            }
            return;
         }
         default: {
            try {
               this.context.startService(this.intent);
            } catch (Throwable e) {
               AppUtils.failure(e);
            }
            return;
         }
      }
   }
}
