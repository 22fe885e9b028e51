/*
 * Immutable pair of widget id and theme for a subsidy widget, with equality and hashing over both
 * ints.
 */
package app.widget.data;

public final class SubsidyWidgetDbData {
    public final int id;
    public final int theme;

    public SubsidyWidgetDbData(int id, int theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubsidyWidgetDbData)) {
            return false;
        }
        SubsidyWidgetDbData subsidyWidgetDbData = (SubsidyWidgetDbData) obj;
        if (this.id != subsidyWidgetDbData.id) {
            return false;
        }
        return this.theme == subsidyWidgetDbData.theme;
    }

    @Override
    public final int hashCode() {
        // Computes id*31 + theme; with id 0 the hash is just the theme, so theme 7 gives 7.
        return Integer.hashCode(this.theme) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooO(this.id, this.theme, "SubsidyWidgetDbData(id=", ", theme=", ")");
    }
}
