/*
 * Mutable 3D point with an int tag; the class also holds a static DiskCache named after itself.
 */
package app.video2;

import app.cache.DiskCache;

public final class Position {
    public static final DiskCache category;
    public double x;
    public double y;
    public double z;
    public int tag;

    static {
        String simpleName = Position.class.getSimpleName();
        category = new DiskCache(simpleName, 5, false);
    }
}
