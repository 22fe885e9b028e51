/*
 * Immutable pair of widget id and theme for a sentence widget, with equality and hashing over both
 * ints.
 */
package app.widget.data;

public final class SentenceWidgetDbData {
    public final int id;
    public final int theme;

    public SentenceWidgetDbData(int id, int theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SentenceWidgetDbData)) {
            return false;
        }
        SentenceWidgetDbData sentenceWidgetDbData = (SentenceWidgetDbData) obj;
        if (this.id != sentenceWidgetDbData.id) {
            return false;
        }
        return this.theme == sentenceWidgetDbData.theme;
    }

    @Override
    public final int hashCode() {
        // Computes id*31 + theme, so id 4 with theme 1 gives 125; two records with equal fields
        // always hash alike.
        return Integer.hashCode(this.theme) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooO(this.id, this.theme, "SentenceWidgetDbData(id=", ", theme=",
                ")");
    }
}
