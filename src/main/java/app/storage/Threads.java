/*
 * One background thread that runs submitted tasks one at a time in submission order, plus a
 * Handler that posts to the main thread.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Threads {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

}
