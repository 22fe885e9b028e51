/*
 * Wraps a task posted to a Handler so that it can be cancelled as an RxJava Disposable. Cancelling
 * works by removing the pending post from the queue, so a task that has already started runs to
 * its end.
 */
package scheduler;

import android.os.Handler;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 进行 Runnable 内部异常处理。
 */
public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable task;
    /**
     * Set only by dispose; running the task does not set it.
     */
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final void run() {
        // A throwing task is passed to RxJavaPlugins.onError instead of escaping into the handler's looper.
        try {
            task.run();
        } catch (Throwable e) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
