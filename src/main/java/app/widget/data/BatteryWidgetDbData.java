/*
 * Immutable value for one battery widget holding its id, selected theme and style. Equality and
 * hashing cover all three ints, so two instances with the same values count as the same entry.
 */
package app.widget.data;

import app.util.Helpers;

public final class BatteryWidgetDbData {
    public final int id;
    public final int selectedTheme;
    public final int style;

    /**
     * Arguments follow field order (id, selectedTheme, style); all three are plain ints, so a
     * swapped call still compiles.
     */
    public BatteryWidgetDbData(int id, int selectedTheme, int style) {
        this.id = id;
        this.selectedTheme = selectedTheme;
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryWidgetDbData)) {
            return false;
        }
        BatteryWidgetDbData batteryWidgetDbData = (BatteryWidgetDbData) obj;
        if (this.id != batteryWidgetDbData.id) {
            return false;
        }
        if (this.selectedTheme != batteryWidgetDbData.selectedTheme) {
            return false;
        }
        return this.style == batteryWidgetDbData.style;
    }

    @Override
    public final int hashCode() {
        // Adds the style hash to the value OooO0O0_2.OooO0O0 gives for selectedTheme, id*31 and
        // 31. Only the three compared fields feed it, so equal objects get equal hashes.
        return Integer.hashCode(this.style)
                + androidx.compose.animation.core.OooO0O0_2.OooO0O0(this.selectedTheme, Integer.hashCode(this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntThenString(androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.id, this.selectedTheme,
                "BatteryWidgetDbData(id=", ", selectedTheme=", ", style="), ")", this.style);
    }
}
