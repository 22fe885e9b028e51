/*
 * Defines a cacheable input source by version, key and stream, and clears the shared cache held by
 * UpdateManager. clearAll walks the key set, closes and removes each matching cached entry from
 * the map, empties the key set and then evicts the pool.
 */
package streamsource;

import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.bufferpool.CacheEntry;
import app.bufferpool.UpdateManager;
import arraypool.Pool;

public abstract class CacheSource {
    public abstract int getVersion();

    public abstract String getKey();

    public abstract InputStream openStream();

    public static void clearAll() {
        UpdateManager um = UpdateManager.getInstance();
        for (String key : (HashSet<String>) um.first) {
            CacheEntry entry = (CacheEntry) ((ConcurrentHashMap) um.second).get(key);
            if (entry != null) {
                // Close failures are ignored so the remaining entries are still removed.
                try { entry.close(); } catch (Exception e) { }
            }
            ((ConcurrentHashMap) um.second).remove(key);
        }
        ((HashSet) um.first).clear();
        Pool lockHolder = (Pool) um.third;
        // evict(0) runs while holding the pool's own monitor, so it cannot overlap other code that
        // locks the same pool.
        synchronized (lockHolder) {
            lockHolder.evict(0);
        }
    }
}
