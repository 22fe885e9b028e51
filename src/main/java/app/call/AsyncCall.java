/*
 * Abstract cancelable call that carries the request it runs, a label and the Future of its pending
 * work.
 */
package app.call;

import app.http.Request2;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asynchronous call implementation.
 */
public abstract class AsyncCall implements Cancelable {
    static {
        new AtomicBoolean(false);
    }

    public Request2 request;
    /**
     * Volatile so a cancel set on one thread is seen by the thread running the call.
     */
    public volatile boolean canceled;
    public String label;
    public Future future;

}
