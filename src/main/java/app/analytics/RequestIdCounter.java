/*
 * Holds a single process-wide AtomicLong counter in a static field.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicLong;

public abstract class RequestIdCounter {
    public static final AtomicLong counter = new AtomicLong();
}
