/*
 * Immutable value for a moon widget holding its id and whether the calendar is shown, compared and
 * hashed over both fields.
 */
package app.widget.data;

public final class MoonWidgetDbData {
    public final int id;
    public final boolean showCalendar;

    public MoonWidgetDbData(int id, boolean showCalendar) {
        this.id = id;
        this.showCalendar = showCalendar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoonWidgetDbData)) {
            return false;
        }
        MoonWidgetDbData moonWidgetDbData = (MoonWidgetDbData) obj;
        if (this.id != moonWidgetDbData.id) {
            return false;
        }
        return this.showCalendar == moonWidgetDbData.showCalendar;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, so id 1 with showCalendar
        // true hashes to 31 + 1231 = 1262.
        return Boolean.hashCode(this.showCalendar) + (Integer.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        int i = this.id;
        boolean z = this.showCalendar;
        return "MoonWidgetDbData(id=" + i + ", showCalendar=" + z + ")";
    }
}
