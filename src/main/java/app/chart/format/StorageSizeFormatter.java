/*
 * Formats a chart value through AppUtils.formatFloatOneDecimal, appending " GB" only when kind is
 * 0; any other kind returns the bare formatted number.
 */
package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;
import app.widget4.AppUtils;

public final class StorageSizeFormatter extends ValueFormatter {
    public final int kind;

    public StorageSizeFormatter(int i) {
        this.kind = i;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (this.kind) {
            case 0:
                return AppUtils.formatFloatOneDecimal(value).concat(" GB");

        }
        return AppUtils.formatFloatOneDecimal(value);
    }
}
