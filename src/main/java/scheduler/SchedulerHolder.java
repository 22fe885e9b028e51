package scheduler;

import java.util.concurrent.Callable;

import o0oOO0Oo.OooOOoo_2;

public abstract class SchedulerHolder {

    public static final OooOOoo_2 scheduler;

    static {
        // Any failure here, including a null result, is rethrown from class initialisation, so the
        // holder cannot be used afterwards.
        Callable callScheduler = new MainSchedulerCallable();
        try {
            scheduler = (OooOOoo_2) callScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw o0OoooOO.OooO0Oo_2.OooO00o(e);
        }
    }

    public static OooOOoo_2 getScheduler() {
        OooOOoo_2 que = scheduler;
        if (que == null) {
            throw new NullPointerException("scheduler == null");
        }
        return que;
    }
}
