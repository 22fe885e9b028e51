/*
 * RxJava scheduler that runs tasks on the thread of one Android Handler. Workers share that
 * handler. Direct tasks are wrapped in a ScheduledRunnable and posted as delayed messages, and the
 * wrapper is returned so that disposing it removes the pending post.
 */
package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;



/**
 * 进行消息分发。
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable task, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);
        Message message = Message.obtain(handler, scheduled);
        // Delays are cut to whole milliseconds, so 500 microseconds posts with no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

}
