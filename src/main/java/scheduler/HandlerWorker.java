/*
 * RxJava worker that posts tasks to a Handler and can cancel all of them at once. Each message
 * carries the worker as its object, so dispose removes every pending message of this worker
 * without touching others on the same handler. After dispose, schedule returns an empty
 * disposable.
 */
package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * 进行消息分发。
 */
public final class HandlerWorker extends Scheduler.Worker {
    public final Handler handler;
    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable task, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);
        Message message = Message.obtain(handler, scheduled);
        message.obj = this; // 标记此消息是哪个 Worker 发送。

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Rechecked after posting, because a dispose that raced the first check may have missed
        // this message, so it is removed here.
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        } else {
            return scheduled;
        }
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
