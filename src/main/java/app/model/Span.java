/*
 * Abstract base holding an owner, an offset and a length, all fixed at construction.
 */
package app.model;

public abstract class Span {
    public final LanviNoCache owner;
    public final long offset;
    public final long length;

    public Span(LanviNoCache lanviNoCache, long l, long l2) {
        this.owner = lanviNoCache;
        this.offset = l;
        this.length = l2;
    }

    public LanviNoCache getOwner(Callback2 callback2) {
        return this.owner;
    }
}
