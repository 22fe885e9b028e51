/*
 * Static state shared by all callers. It holds an AtomicReference to the current InitStatus,
 * starting at idle, and a LinkedList of pending items.
 */
package app.trade;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

public abstract class InitState {
    public static final LinkedList pending;
    public static final AtomicReference state;

    static {
        state = new AtomicReference(InitStatus.idle);
        pending = new LinkedList();
    }
}
