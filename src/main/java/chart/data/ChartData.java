/*
 * Holds a list of data sets together with overall x and y bounds and separate bounds for the left
 * and right Y axes. calcMinMax fills these bounds from the minimum and maximum values each
 * EntryDataSet already carries, so those values must be current before it runs. getYMin and
 * getYMax then read the per-axis bounds, falling back to the other axis when one side has no data
 * sets. The counting and bounds code casts every element to EntryDataSet.
 */
package chart.data;

import java.util.ArrayList;
import java.util.Iterator;

import chart.interfaces.IDataSet;

public abstract class ChartData {
    public ArrayList dataSets;
    public float leftYAxisMin;
    public float leftYAxisMax;
    public float rightYAxisMax;
    public float rightYAxisMin;
    public float xAxisMin;
    public float xAxisMax;
    public float yAxisMax;
    public float yAxisMin;

    public final float getYMax(int i) {
        // Axis 1 reads the left bounds and any other value the right; a side still at
        // -Float.MAX_VALUE, meaning calcMinMax found no set on it, falls back to the other side's
        // maximum.
        return i == 1 ? this.leftYAxisMax == -3.4028235E38f ? this.rightYAxisMax : this.leftYAxisMax : this.rightYAxisMax == -3.4028235E38f ? this.leftYAxisMax : this.rightYAxisMax;
    }

    public final float getYMin(int i) {
        // Same selection for minimums, with Float.MAX_VALUE as the empty-side sentinel; when both
        // sides are empty the sentinel itself is returned.
        return i == 1 ? this.leftYAxisMin == Float.MAX_VALUE ? this.rightYAxisMin : this.leftYAxisMin : this.rightYAxisMin == Float.MAX_VALUE ? this.leftYAxisMin : this.rightYAxisMin;
    }

    public final IDataSet getDataSetByIndex(int i) {
        ArrayList arrayList = this.dataSets;
        // Returns null instead of throwing when the list is missing or the index is out of range.
        return (arrayList == null || i < 0 || i >= arrayList.size()) ? null : (IDataSet) this.dataSets.get(i);
    }

    public final int getEntryCount() {
        int i = 0;
        // A null dataSets list throws NullPointerException here, unlike in getDataSetByIndex.
        for (IDataSet iDataSet : (ArrayList<IDataSet>) this.dataSets) {
            i += ((EntryDataSet) iDataSet).entries.size();
        }
        return i;
    }

    public final void calcMinMax() {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            return;
        }
        // Maximums start at -Float.MAX_VALUE and minimums at Float.MAX_VALUE so the first set
        // always replaces them; an empty list leaves these sentinels in place.
        this.yAxisMax = -3.4028235E38f;
        this.yAxisMin = Float.MAX_VALUE;
        this.xAxisMax = -3.4028235E38f;
        this.xAxisMin = Float.MAX_VALUE;
        for (IDataSet iDataSet : (ArrayList<IDataSet>) arrayList) {
            EntryDataSet dataSet = (EntryDataSet) iDataSet;
            float f2 = dataSet.yMaxValue;
            if (this.yAxisMax < f2) {
                this.yAxisMax = f2;
            }
            float f4 = dataSet.yMinValue;
            if (this.yAxisMin > f4) {
                this.yAxisMin = f4;
            }
            float f6 = dataSet.xMaxValue;
            if (this.xAxisMax < f6) {
                this.xAxisMax = f6;
            }
            float f8 = dataSet.xMinValue;
            if (this.xAxisMin > f8) {
                this.xAxisMin = f8;
            }
            if (dataSet.axisDependency == 1) {
                if (this.leftYAxisMax < f2) {
                    this.leftYAxisMax = f2;
                }
                if (this.leftYAxisMin > f4) {
                    this.leftYAxisMin = f4;
                }
            } else {
                if (this.rightYAxisMax < f2) {
                    this.rightYAxisMax = f2;
                }
                if (this.rightYAxisMin > f4) {
                    this.rightYAxisMin = f4;
                }
            }
        }
        // The per-axis bounds are recomputed from the data sets bound to each axis
        this.leftYAxisMax = -3.4028235E38f;
        this.leftYAxisMin = Float.MAX_VALUE;
        this.rightYAxisMax = -3.4028235E38f;
        this.rightYAxisMin = Float.MAX_VALUE;
        EntryDataSet first;
        Iterator it = arrayList.iterator();
        // Finds the first set bound to axis 1, or null when there is none, which leaves the left
        // bounds at their sentinels so the getters fall back to the right side.
        while (true) {
            if (it.hasNext()) {
                EntryDataSet dataSet2 = (EntryDataSet) it.next();
                if (dataSet2.axisDependency == 1) {
                    first = dataSet2;
                    break;
                }
            } else {
                first = null;
                break;
            }
        }
        // Seeds from the first left-axis set and widens over all of them; for y ranges [2,5] and
        // [-1,3] the left bounds end as -1 and 5.
        if (first != null) {
            this.leftYAxisMax = first.yMaxValue;
            this.leftYAxisMin = first.yMinValue;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                EntryDataSet dataSet3 = (EntryDataSet) it2.next();
                if (dataSet3.axisDependency == 1) {
                    if (dataSet3.yMinValue < this.leftYAxisMin) {
                        this.leftYAxisMin = dataSet3.yMinValue;
                    }
                    if (dataSet3.yMaxValue > this.leftYAxisMax) {
                        this.leftYAxisMax = dataSet3.yMaxValue;
                    }
                }
            }
        }
        // Same search for axis 2; a set whose axisDependency is neither 1 nor 2 affects neither
        // per-axis range, though the overall bounds above still include it.
        Iterator it3 = arrayList.iterator();
        while (true) {
            if (it3.hasNext()) {
                EntryDataSet dataSet4 = (EntryDataSet) it3.next();
                if (dataSet4.axisDependency == 2) {
                    first = dataSet4;
                    break;
                }
            } else {
                first = null;
                break;
            }
        }
        if (first != null) {
            this.rightYAxisMax = first.yMaxValue;
            this.rightYAxisMin = first.yMinValue;
            Iterator it4 = arrayList.iterator();
            while (it4.hasNext()) {
                EntryDataSet dataSet5 = (EntryDataSet) it4.next();
                if (dataSet5.axisDependency == 2) {
                    if (dataSet5.yMinValue < this.rightYAxisMin) {
                        this.rightYAxisMin = dataSet5.yMinValue;
                    }
                    if (dataSet5.yMaxValue > this.rightYAxisMax) {
                        this.rightYAxisMax = dataSet5.yMaxValue;
                    }
                }
            }
        }
    }
}
