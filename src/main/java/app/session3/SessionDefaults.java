/*
 * Final class whose only code is a static initializer creating an AtomicBoolean.
 */
package app.session3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionDefaults {

    static {
        new AtomicBoolean(false);
    }
}
