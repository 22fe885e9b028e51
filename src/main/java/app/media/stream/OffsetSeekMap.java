/*
 * Wraps a seek map so that each of the pair of seek points it returns has its OooO0O0 value moved
 * forward by the owner's offset, while the other two calls just forward.
 */
package app.media.stream;

import o000000.OooOOo_2;
import o000000.OooOOoo_2;
import o000000.OooOo00_2;

public final class OffsetSeekMap implements OooOOoo_2 {
    public final ForwardingInput owner;
    public final OooOOoo_2 seekMap;

    public OffsetSeekMap(ForwardingInput forwardingInput, OooOOoo_2 seekMap) {
        this.owner = forwardingInput;
        this.seekMap = seekMap;
    }

    @Override
    public final long OooO() {
        return this.seekMap.OooO();
    }

    @Override
    public final OooOOo_2 OooO0o0(long j) {
        OooOOo_2 seekPoints = this.seekMap.OooO0o0(j);
        OooOo00_2 first = seekPoints.OooO00o;
        long j2 = first.OooO0O0;
        // Read again on every call, so a later change to the owner's offset affects later results.
        long j3 = this.owner.offset;
        OooOo00_2 shiftedFirst = new OooOo00_2(first.OooO00o, j2 + j3);
        OooOo00_2 second = seekPoints.OooO0O0;
        // E.g. a point with OooO0O0 400 and offset 1000 becomes 1400; the OooO00o field is kept.
        return new OooOOo_2(shiftedFirst, new OooOo00_2(second.OooO00o, second.OooO0O0 + j3));
    }

    @Override
    public final boolean OooO0oo() {
        return this.seekMap.OooO0oo();
    }
}
