/*
 * Exposes one static, volatile ConcurrentHashMap shared by all code using this class.
 */
package app.session3;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SessionRegistry {

    public static volatile ConcurrentHashMap sessions = new ConcurrentHashMap<>();
}
