package scheduler;

import java.util.concurrent.Callable;

import o0oOO0Oo.OooOOoo_2;

/**
 * Returns the shared main-thread scheduler rather than building a new one.
 */
public final class MainSchedulerCallable implements Callable {
    @Override
    public OooOOoo_2 call() throws Exception {
        return MainThreadHolder.MAIN_THREAD;
    }
}
