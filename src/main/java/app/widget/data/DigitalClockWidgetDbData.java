/*
 * Immutable pair of widget id and theme for a digital clock widget, equal to another only when
 * both ints match.
 */
package app.widget.data;

public final class DigitalClockWidgetDbData {
    public final int id;
    public final int theme;

    public DigitalClockWidgetDbData(int id, int theme) {
        this.id = id;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DigitalClockWidgetDbData)) {
            return false;
        }
        DigitalClockWidgetDbData digitalClockWidgetDbData = (DigitalClockWidgetDbData) obj;
        if (this.id != digitalClockWidgetDbData.id) {
            return false;
        }
        return this.theme == digitalClockWidgetDbData.theme;
    }

    @Override
    public final int hashCode() {
        // Gives id*31 + theme, so id 5 with theme 2 hashes to 157, while the swapped values id 2,
        // theme 5 give 67.
        return Integer.hashCode(this.theme) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        // Passes id, theme and the label fragments to OooO00o_2.OooO.
        return androidx.appcompat.view.menu.OooO00o_2.OooO(this.id, this.theme, "DigitalClockWidgetDbData(id=", ", theme=",
                ")");
    }
}
