/*
 * Immutable value holding one rolling-text progress snapshot: index, offset, progress, character
 * and width. Equality and hashing are value-based over all five fields, so two snapshots with
 * equal fields are interchangeable as map keys.
 */
package app.progress;

public final class PreviousProgress {
    public final int currentIndex;

    public final double offsetPercentage;

    public final double progress;

    public final char currentChar;

    public final float currentWidth;

    public PreviousProgress(int currentIndex, double offsetPercentage, double progress, char currentChar, float currentWidth) {
        this.currentIndex = currentIndex;
        this.offsetPercentage = offsetPercentage;
        this.progress = progress;
        this.currentChar = currentChar;
        this.currentWidth = currentWidth;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof PreviousProgress))
            return false;
        PreviousProgress previousProgress = (PreviousProgress) object;
        if (this.currentIndex != previousProgress.currentIndex)
            return false;
        // Boxed Double.equals compares bit patterns, so NaN equals NaN here but 0.0 and -0.0 are
        // not equal, unlike the == used for the int and char fields.
        if (!Double.valueOf(this.offsetPercentage).equals(Double.valueOf(previousProgress.offsetPercentage)))
            return false;
        if (!Double.valueOf(this.progress).equals(Double.valueOf(previousProgress.progress)))
            return false;
        if (this.currentChar != previousProgress.currentChar)
            return false;
        // Same boxed comparison for the width, with the same rules for NaN and signed zero.
        if (!Float.valueOf(this.currentWidth).equals(Float.valueOf(previousProgress.currentWidth)))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are combined in declaration order with a multiplier of 31: the index is
        // hashed first, then both doubles are folded in, then the character, and the width is
        // added last without further multiplication.
        int i = Integer.hashCode(this.currentIndex);
        return Float.hashCode(this.currentWidth) + (Character.hashCode(this.currentChar) + androidx.compose.material3.OooO00o_2.foldDoubleHash(androidx.compose.material3.OooO00o_2.foldDoubleHash(i * 31, 31, this.offsetPercentage), 31, this.progress)) * 31;
    }

    @Override
    public final String toString() {
        // Produces, for example, PreviousProgress(currentIndex=1, offsetPercentage=0.5,
        // progress=0.25, currentChar=a, currentWidth=12.0), with the width appended last and the
        // closing parenthesis added by the helper.
        StringBuilder stringBuilder = new StringBuilder("PreviousProgress(currentIndex=");
        stringBuilder.append(this.currentIndex);
        stringBuilder.append(", offsetPercentage=");
        stringBuilder.append(this.offsetPercentage);
        stringBuilder.append(", progress=");
        stringBuilder.append(this.progress);
        stringBuilder.append(", currentChar=");
        stringBuilder.append(this.currentChar);
        stringBuilder.append(", currentWidth=");
        return androidx.appcompat.view.menu.OooO00o_2.appendFloatThenEnd(stringBuilder, this.currentWidth, ')');
    }
}
