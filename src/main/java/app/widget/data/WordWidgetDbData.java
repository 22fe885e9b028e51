/*
 * Immutable pair of widget id and theme for a word widget, with equality and hashing over both
 * ints.
 */
package app.widget.data;

public final class WordWidgetDbData {
    public final int id;
    public final int theme;

    public WordWidgetDbData(int id, int theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WordWidgetDbData)) {
            return false;
        }
        WordWidgetDbData wordWidgetDbData = (WordWidgetDbData) obj;
        if (this.id != wordWidgetDbData.id) {
            return false;
        }
        return this.theme == wordWidgetDbData.theme;
    }

    @Override
    public final int hashCode() {
        // Computes id*31 + theme, so id 10 with theme 3 gives 313.
        return Integer.hashCode(this.theme) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooO(this.id, this.theme, "WordWidgetDbData(id=", ", theme=", ")");
    }
}
