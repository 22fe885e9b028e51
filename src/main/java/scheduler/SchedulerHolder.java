/*
 * Resolves the main-thread scheduler once, during class initialization, through
 * MainSchedulerCallable. A null result or any thrown failure is rethrown through
 * Exceptions.propagate, which makes class initialization fail.
 */
package scheduler;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

public abstract class SchedulerHolder {

    public static final Scheduler scheduler;

    static {
        Callable callScheduler = new MainSchedulerCallable();
        try {
            scheduler = (Scheduler) callScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(e);
        }
    }

    public static Scheduler getScheduler() {
        Scheduler que = scheduler;
        if (que == null) {
            throw new NullPointerException("scheduler == null");
        }
        return que;
    }
}
