package scheduler;

import android.os.Handler;

import o0Ooo0.OooO0OO_2;

/**
 * 进行 Runnable 内部异常处理。
 */
public final class ScheduledRunnable implements Runnable, OooO0OO_2 {
    public final Handler handler;
    public final Runnable task;

    public ScheduledRunnable(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // This only withdraws a pending post. A task that is already running is not stopped.
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // A throwing task is passed to OooOoo instead of escaping into the handler's looper.
        try {
            task.run();
        } catch (Throwable e) {
            app.bundle.OooO0o_2.OooOoo(e);
        }
    }
}
