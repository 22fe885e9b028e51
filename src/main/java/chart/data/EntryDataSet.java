/*
 * Stores one line series: a list of chart entries plus colour, label, dash, fill, circle and
 * highlight settings. The lookups binary-search the entries, so the list must be sorted by
 * ascending x: getEntriesForXValue collects every entry at an exact x, getEntryIndex finds the
 * nearest index with optional rounding and a y tie-break, and getEntryForXValue turns that index
 * into an entry. The x and y minimum and maximum fields are not computed here;
 * ChartData.calcMinMax reads them as stored.
 */
package chart.data;

import app.blur.PushResultConsumer;
import app.util.PointUtils;
import chart.interfaces.IDataSet;
import chart.interfaces.ILineDataSet;
import chart.renderer.ChartRenderer;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public final class EntryDataSet implements ILineDataSet, IDataSet {
    public transient ChartRenderer renderer;
    public float yMaxValue;
    public float yMinValue;
    public ArrayList colors;
    public float xMaxValue;
    public float xMinValue;
    /**
     * 1 ties this set to the left Y bounds in ChartData.calcMinMax and 2 to the right ones.
     */
    public int axisDependency;
    public boolean visible;
    public String label;
    public int textColor;
    public float textSize;
    public PointUtils valueFormatter;
    public ArrayList circleColors;
    public int circleColorCount;
    public float circleRadius;
    public ArrayList entries;
    public boolean drawCircles;
    public int mode;
    public boolean drawValues;
    public int minExpectedColorCount;
    public float lineDashSpace;
    public float lineDashLength;
    public float lineDashPhase;
    public boolean highlightEnabled;
    public boolean dashedLine;
    public PushResultConsumer fillFormatter;
    public int highLightColor;
    public float formLineWidth;
    public float formSize;
    public boolean drawHighlight;
    public float cubicIntensity;
    public boolean drawStepped;
    public boolean drawCubic;
    public boolean drawFilled;
    public int fillColor;
    public ArrayList icons;

    public final Entry getEntryForIndex(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return (Entry) this.entries.get(index);
    }

    @Override
    public final ArrayList getEntriesForXValue(float xValue) {
        ArrayList arrayList = this.entries;
        int size = arrayList.size() - 1;
        int i2 = 0;
        // Exact float equality decides a hit, so a NaN x never matches; an empty list gives an
        // upper bound of -1 and goes straight to the empty result.
        while (i2 <= size) {
            int i3 = (size + i2) / 2;
            float f = ((Entry) arrayList.get(i3)).getX();
            if (xValue == f) {
                // The search can land on any of several equal x values, so it steps back to the
                // first and then collects forward; for x [1,3,3,5] and value 3 the midpoint 1 is
                // already first, and indices 1 and 2 are returned.
                while (i3 > 0 && ((Entry) arrayList.get(i3 - 1)).getX() == xValue) {
                    i3--;
                }
                ArrayList arrayList2 = new ArrayList();
                int size2 = arrayList.size();
                while (i3 < size2) {
                    Entry entry = (Entry) arrayList.get(i3);
                    if (entry.getX() != xValue) {
                        break;
                    }
                    arrayList2.add(entry);
                    i3++;
                }
                return arrayList2;
            }
            if (xValue > f) {
                i2 = i3 + 1;
            } else {
                size = i3 - 1;
            }
        }
        // A fresh empty list, never null, signals that no entry has that x.
        return new ArrayList();
    }

    @Override
    public final int getEntryIndex(float f, float f2, int i) {
        ArrayList arrayList = this.entries;
        // A null or empty list yields -1, which getEntryForXValue turns into null.
        if (arrayList != null && !arrayList.isEmpty()) {
            int size = arrayList.size() - 1;
            int i2 = 0;
            // Binary search for the entry whose x is closest to f
            while (i2 < size) {
                int i3 = (i2 + size) / 2;
                float f3 = ((Entry) arrayList.get(i3)).getX() - f;
                int i4 = i3 + 1;
                float f4 = ((Entry) arrayList.get(i4)).getX() - f;
                float abs = Math.abs(f3);
                float abs2 = Math.abs(f4);
                // On equal distances a negative f3 moves right, so for x [0,10] and f=5 the search
                // picks 10; equal distances with f3 at or above zero only occur for equal x values
                // and keep the lower index.
                if (!(abs2 < abs)) {
                    if (abs < abs2) {
                        size = i3;
                        continue;
                    }
                    if (f3 >= 0.0f) {
                        size = i3;
                        continue;
                    }
                    if (!(f3 < 0.0f)) {
                        continue;
                    }
                }
                i2 = i4;
            }
            if (size != -1) {
                float f5 = ((Entry) arrayList.get(size)).getX();
                // Rounding 1 moves up to the next x, rounding 2 down to the previous one
                if (i == 1) {
                    // Worked example: for x [0,10,20] and f=14, the search settles on index
                    // 1 (10). Rounding 1 moves it to 2 (20), and rounding 2 keeps 1 because 10 is
                    // below f. Neither rounding steps past either end.
                    if (f5 < f && size < arrayList.size() - 1) {
                        size++;
                    }
                } else if (i == 2 && f5 > f && size > 0) {
                    size--;
                }
                // A NaN y skips the refinement and returns the rounded index as it is.
                if (!Float.isNaN(f2)) {
                    f5 = ((Entry) arrayList.get(size)).getX();
                    // Among entries sharing that x, pick the one whose y is closest to f2
                    while (size > 0 && ((Entry) arrayList.get(size - 1)).getX() == f5) {
                        size--;
                    }
                    float f6 = ((Entry) arrayList.get(size)).getY();
                    int closest = size;
                    while (true) {
                        size++;
                        if (size >= arrayList.size()) {
                            break;
                        }
                        Entry entry = (Entry) arrayList.get(size);
                        if (entry.getX() != f5) {
                            break;
                        }
                        // Strict less-than keeps the earlier entry on equal y distance; for
                        // entries at one x with y 1, 7 and 4 and f2=5, distances 4, 2 and 1 make
                        // the last one win.
                        if (Math.abs(entry.getY() - f2) < Math.abs(f6 - f2)) {
                            f6 = entry.getY();
                            closest = size;
                        }
                    }
                    return closest;
                }
            }
            return size;
        }
        return -1;
    }

    @Override
    public final Entry getEntryForXValue(float f, float f2, int i) {
        int entryIndex = getEntryIndex(f, f2, i);
        if (entryIndex > -1) {
            return (Entry) this.entries.get(entryIndex);
        }
        return null;
    }

    @Override
    public final String toString() {
        String str = "";
        ArrayList arrayList = this.entries;
        StringBuffer stringBuffer = new StringBuffer();
        StringBuilder sb = new StringBuilder("DataSet, label: ");
        String str2 = this.label;
        // A null label prints as an empty string, and each entry follows, separated by spaces.
        if (str2 != null) {
            str = str2;
        }
        stringBuffer.append(new StringBuffer().append(sb.append(str).append(", entries: ").append(arrayList.size()).append("\n").toString()).toString());
        for (int i = 0; i < arrayList.size(); i++) {
            stringBuffer.append(((Entry) arrayList.get(i)).toString() + " ");
        }
        return stringBuffer.toString();
    }
}
