/*
 * Holds seven integers captured at construction and, when invoked, returns a one-line debug
 * message that lists the hour, minute and second digit pairs followed by hourSecond.
 */
package app.fliptime;

import kotlin.jvm.functions.Function0;

public final class FlipNumberLogger implements Function0 {
    public final int hourOnes;
    public final int hourSecond;
    public final int hourTens;
    public final int minuteOnes;
    public final int minuteTens;
    public final int secondOnes;
    public final int secondTens;

    /**
     * The arguments arrive in the order hourTens, hourOnes, minuteTens, minuteOnes, secondTens,
     * secondOnes, hourSecond, which is not the order in which the fields are declared.
     */
    public FlipNumberLogger(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.hourTens = i;
        this.hourOnes = i2;
        this.minuteTens = i3;
        this.minuteOnes = i4;
        this.secondTens = i5;
        this.secondOnes = i6;
        this.hourSecond = i7;
    }

    @Override
    public final Object invoke() {
        // The first helper returns the StringBuilder that the next two calls receive and extend
        // before hourSecond is appended.
        StringBuilder sb = androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.hourTens, this.hourOnes, "getFlipNumberImg start ", " ", "   ");
        androidx.databinding.OooO00o_2.OooOo0O(sb, this.minuteTens, " ", this.minuteOnes, "   ");
        androidx.databinding.OooO00o_2.OooOo0O(sb, this.secondTens, " ", this.secondOnes, " nhourSecond:");
        sb.append(this.hourSecond);
        return sb.toString();
    }
}
