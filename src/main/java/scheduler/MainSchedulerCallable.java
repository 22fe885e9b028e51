/*
 * Supplies the shared main-thread scheduler; SchedulerHolder calls it once during class
 * initialization.
 */
package scheduler;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

public final class MainSchedulerCallable implements Callable {
    @Override
    public Scheduler call() throws Exception {
        return MainThreadHolder.MAIN_THREAD;
    }
}
