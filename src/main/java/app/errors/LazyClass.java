package app.errors;

import java.util.HashMap;

public final class LazyClass {
    public static final HashMap classCache = new HashMap<>();
    public String className;
    // When set, the runtime class of this value is used instead of looking up className.
    public Object fieldValue;

    /**
     * The runtime class of fieldValue wins over className. Otherwise a successful name lookup is
     * cached in a map shared by all instances.
     */
    public final Class resolveClass() throws ClassNotFoundException {
        Class cls;
        String str = this.className;
        Object obj = this.fieldValue;
        if (obj != null) {
            return obj.getClass();
        }
        HashMap cache = classCache;
        Class cached = (Class) cache.get(str);
        if (cached != null) {
            return cached;
        }
        // If this throws, nothing is cached, so the next call tries the lookup again.
        cls = Class.forName(str);
        cache.put(str, cls);
        return cls;
    }
}
