/*
 * Immutable pair of widget id and theme for an English sentence widget, compared and hashed over
 * both ints.
 */
package app.widget.data;

public final class EnglishSentenceWidgetDbData {
    public final int id;
    public final int theme;

    public EnglishSentenceWidgetDbData(int id, int theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnglishSentenceWidgetDbData)) {
            return false;
        }
        EnglishSentenceWidgetDbData englishSentenceWidgetDbData = (EnglishSentenceWidgetDbData) obj;
        // The id is compared first, so records for different widgets are rejected before the theme
        // is looked at.
        if (this.id != englishSentenceWidgetDbData.id) {
            return false;
        }
        return this.theme == englishSentenceWidgetDbData.theme;
    }

    @Override
    public final int hashCode() {
        // Computes id*31 + theme, so id 3 with theme 0 hashes to 93.
        return Integer.hashCode(this.theme) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooO(this.id, this.theme, "EnglishSentenceWidgetDbData(id=",
                ", theme=", ")");
    }
}
