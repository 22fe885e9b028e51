/*
 * LinkedHashMap capped at four entries. When an insert raises the size to five, the eldest entry
 * is dropped. Passing true as the third constructor argument orders entries by access.
 */
package app.media2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最多保留 4 个条目的 LinkedHashMap
 *
 */
public final class LimitedLruMap<K, V>
extends LinkedHashMap<K, V> {
    @Override
    public final boolean removeEldestEntry(Map.Entry<K, V> entry) {
        // The map calls this after each insert, so the size briefly reaches 5 and then falls back
        // to 4.
        return this.size() > 4;
    }

    public LimitedLruMap(int n, float f, boolean bl) {
        super(n, f, bl);
    }
}
