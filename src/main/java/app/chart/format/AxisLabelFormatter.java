/*
 * Formats chart axis values in one of two modes fixed at construction: kind 0 treats the value as
 * an index into a list of labels, and kind 1 formats it as a grouped decimal number.
 */
package app.chart.format;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AxisLabelFormatter extends ValueFormatter {
    public final int kind;
    // label list for kind 0, DecimalFormat for kind 1
    public Object formatter;

    public AxisLabelFormatter(ArrayList<String> labels) {
        this.kind = 0;
        formatter = labels;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (kind) {
            case 0:
                // The float is truncated toward zero to get the index, so 2.7 picks label 2; an
                // index outside the list throws IndexOutOfBoundsException.
                return ((ArrayList<String>) formatter).get((int) value);
            default:
                return ((DecimalFormat) formatter).format(value);
        }
    }

    public AxisLabelFormatter(int digits) {
        this.kind = 1;
        setDecimalDigits(digits);
    }

    public void setDecimalDigits(int digit) {
        StringBuffer pattern = new StringBuffer();
        for (int i = 0; i < digit; i++) {
            if (i == 0) {
                pattern.append(".");
            }
            pattern.append("0");
        }
        // For 2 digits the pattern becomes ###,###,###,##0.00, while 0 or negative digits leave no
        // fraction part.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0" + pattern.toString());
        formatter = decimalFormat;
    }

}
