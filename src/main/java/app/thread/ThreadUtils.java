/*
 * Shares a fixed pool of three worker threads and a main-thread Handler; runOnUiThread runs the
 * runnable at once when already on the main thread, otherwise posts it to run there later.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadUtils {

    public static final ExecutorService WORKER_POOL = Executors.newFixedThreadPool(3);

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
