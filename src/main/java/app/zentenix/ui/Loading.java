/*
 * UiState carrying a progress integer and an ad flag, with equality, hashing and text all built
 * from both values.
 */
package app.zentenix.ui;

public final class Loading implements UiState {
    public final int progress;
    public final boolean hasMoreAd;

    public Loading(int progress, boolean hasMoreAd) {
        this.progress = progress;
        this.hasMoreAd = hasMoreAd;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loading)) {
            return false;
        }
        Loading loading = (Loading) obj;
        // Two Loading values are equal only when both fields match, and since the class is final
        // no subclass can break this symmetry.
        return this.progress == loading.progress && this.hasMoreAd == loading.hasMoreAd;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is progress times 31 plus the flag's hash, so progress 2 with true gives 62 +
        // 1231 = 1293.
        return Boolean.hashCode(this.hasMoreAd) + (Integer.hashCode(this.progress) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Loading(progress=" + this.progress + ", hasMoreAd=" + this.hasMoreAd + ")";
    }
}
