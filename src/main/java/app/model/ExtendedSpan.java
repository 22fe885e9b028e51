/*
 * Extends Span with fixed start and end offsets. The owner, offset and length are passed to the
 * base class.
 */
package app.model;

public final class ExtendedSpan
extends Span {
    public final long endOffset;
    public final long startOffset;

    public ExtendedSpan(LanviNoCache lanviNoCache, long l, long l2, long l3, long l4) {
        super(lanviNoCache, l, l2);
        this.startOffset = l3;
        this.endOffset = l4;
    }
}
