/*
 * Serves a cached or freshly opened stream for a source named either by a File or by a path
 * string. Kind 0 treats source as a File and uses its absolute path; any other kind treats it as a
 * String path. openStream first looks the path up in UpdateManager's entry map, rewinds and
 * returns a hit, and otherwise opens the file through UpdateManager.
 */
package streamsource;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import app.bufferpool.CacheEntry;
import app.bufferpool.UpdateManager;

public final class KeyedCacheSource extends CacheSource {
    public final int kind;
    public final Object source;
    public final int version;

    /**
     * kind decides how source is cast later, so a File must be passed with kind 0 and a String
     * with any other value, or a ClassCastException follows.
     */
    public KeyedCacheSource(Object obj, int ver, int kind) {
        super();
        this.kind = kind;
        this.source = obj;
        this.version = ver;
    }

    @Override
    public final int getVersion() {
        // Both branches return the same field, so the version does not depend on kind.
        switch (kind) {
            case 0:
                return version;
            default:
                return version;
        }
    }

    @Override
    public final String getKey() {
        switch (kind) {
            case 0:
                return ((File) source).getAbsolutePath();
            default:
                return (String) source;
        }
    }

    @Override
    public final InputStream openStream() {
        switch (kind) {
            case 0: {
                UpdateManager um = UpdateManager.getInstance();
                String path = ((File) source).getAbsolutePath();
                try {
                    CacheEntry entry = (CacheEntry) ((ConcurrentHashMap) um.second).get(path);
                    // A cached entry is rewound with reset before reuse, so each caller reads from
                    // the start.
                    if (entry != null) {
                        entry.reset();
                        return entry;
                    }
                    return um.openFileStream(path);
                } catch (Exception e) {
                    return um.openFileStream(path);
                }
            }
            default: {
                UpdateManager um = UpdateManager.getInstance();
                String path = (String) source;
                try {
                    CacheEntry entry = (CacheEntry) ((ConcurrentHashMap) um.second).get(path);
                    if (entry != null) {
                        entry.reset();
                        return entry;
                    }
                    return um.openFileStream(path);
                } catch (Exception e) {
                    return um.openFileStream(path);
                }
            }
        }
    }
}
