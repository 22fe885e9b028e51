/*
 * Holds the cache writer that location reports come from.
 */
package app.location;

import rx.operators.CacheWriter;

public final class LocationSource {
    public final CacheWriter source;

    public LocationSource(CacheWriter reports) {
        this.source = reports;
    }
}
