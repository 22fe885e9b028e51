/*
 * Singleton with a static, insertion-ordered set that starts empty.
 */
package app.registry;

import app.bootstrap.AppContextHolder;

import java.util.LinkedHashSet;

public final class AppRegistry {
    public static final AppRegistry instance = new AppRegistry();
    /**
     * A LinkedHashSet keeps entries in insertion order and ignores duplicates.
     */
    public static final LinkedHashSet registry;

    static {
        // Asks the context holder for its context before the set is created, so class loading
        // depends on AppContextHolder being loadable. The returned value is discarded.
        AppContextHolder.instance.getContext();
        registry = new LinkedHashSet<>();
    }
}
