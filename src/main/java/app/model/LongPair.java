/*
 * Immutable pair of longs with value equality. equals requires exactly the LongPair class and both
 * components equal.
 */
package app.model;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o2) {
        Object object;
        return this == o2 || o2 != null && LongPair.class == (object = o2.getClass()) && this.first == ((LongPair)o2).first && this.second == ((LongPair)o2).second;
    }

    @Override
    public final int hashCode() {
        // Each long is cast to int, keeping its low 32 bits. For example, (1, 2) hashes to 1*31 +
        // 2 = 33.
        return (int)this.first * 31 + (int)this.second;
    }
}
