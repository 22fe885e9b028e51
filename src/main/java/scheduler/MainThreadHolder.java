/*
 * Holds one scheduler bound to the main looper, created when the class loads.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder {

    public static final HandlerScheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));

}
