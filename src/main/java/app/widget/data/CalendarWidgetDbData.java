/*
 * Immutable value for one calendar widget holding id, theme and style, with equality and hashing
 * over all three fields.
 */
package app.widget.data;

import app.util.Helpers;

public final class CalendarWidgetDbData {
    public final int id;
    public final int style;
    public final int theme;

    /**
     * Takes theme before style, unlike the field declaration order (id, style, theme); both are
     * ints, so a swapped call still compiles.
     */
    public CalendarWidgetDbData(int id, int theme, int style) {
        this.id = id;
        this.theme = theme;
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarWidgetDbData)) {
            return false;
        }
        CalendarWidgetDbData calendarWidgetDbData = (CalendarWidgetDbData) obj;
        if (this.id != calendarWidgetDbData.id) {
            return false;
        }
        if (this.theme != calendarWidgetDbData.theme) {
            return false;
        }
        return this.style == calendarWidgetDbData.style;
    }

    @Override
    public final int hashCode() {
        // Adds the style hash to what OooO0O0_2.OooO0O0 returns for theme, id*31 and 31, using
        // only the fields that equals compares.
        return Integer.hashCode(this.style)
                + androidx.compose.animation.core.OooO0O0_2.OooO0O0(this.theme, Integer.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntThenString(androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.id, this.theme,
                "CalendarWidgetDbData(id=", ", theme=", ", style="), ")", this.style);
    }
}
