/*
 * Immutable value pairing a widget id with an integer theme. Equality and hashing both cover these
 * two fields, so instances with the same values are interchangeable as map or set keys.
 */
package app.widget.data;

public final class AliveWidgetDbData {
    public final int id;
    public final int theme;

    public AliveWidgetDbData(int id, int theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AliveWidgetDbData)) {
            return false;
        }
        AliveWidgetDbData aliveWidgetDbData = (AliveWidgetDbData) obj;
        if (this.id != aliveWidgetDbData.id) {
            return false;
        }
        return this.theme == aliveWidgetDbData.theme;
    }

    @Override
    public final int hashCode() {
        // Yields id*31 + theme, so id 2 with theme 1 gives 63; very large ids overflow and wrap
        // silently.
        return Integer.hashCode(this.theme) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return androidx.appcompat.view.menu.OooO00o_2.OooO(this.id, this.theme, "AliveWidgetDbData(id=", ", theme=", ")");
    }
}
