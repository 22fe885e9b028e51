/*
 * Lazy log text. invoke builds the line only when it is called, starting with a prefix chosen by
 * kind and ending with the two longs and the flag.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

public final class RefreshLogger implements Function0 {
    public final int kind;
    public final long firstValue;
    public final long secondValue;
    public final boolean flag;

    public RefreshLogger(final long firstValue, final long secondValue, final boolean flag, final int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the "refreshExploreIfNeed " prefix, and any other kind uses
        // "trackUseCheckIfNeed ". For kind 1 with secondValue 5 and flag true, the line ends in "5
        // true " with a trailing space.
        if (this.kind != 0) {
            return androidx.compose.material3.OooO00o_2.OooOOo(this.firstValue, "trackUseCheckIfNeed ", " ").append(this.secondValue)
                    .append(" ").append(this.flag).append(" ").toString();
        }
        return androidx.compose.material3.OooO00o_2.OooOOo(this.firstValue, "refreshExploreIfNeed ", " ").append(this.secondValue)
                .append(" ").append(this.flag).append(" ").toString();
    }
}
