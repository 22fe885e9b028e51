/*
 * Exposes the range fromIndex (inclusive) to toIndex (exclusive) of an int array as a List of
 * Integer that reads and writes through to that array, so set changes the array and array changes
 * show in the view. The size is fixed: among mutators only set is overridden, so AbstractList's
 * add and remove still throw. Lookups search only the range, and subList returns a new view on the
 * same array. The range must be non-empty, because isEmpty answers false and toString reads the
 * first element unconditionally.
 */
package app.util6;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import app.errors.AppUtils;

import app.util3.CommonUtils;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0;
    public final int[] array;
    public final int fromIndex;
    public final int toIndex;

    public IntArrayView(int[] array, int fromIndex, int toIndex) {
        this.array = array;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final boolean contains(Object element) {
        return (element instanceof Integer) && AppUtils.indexOfInRange(this.array, ((Number) element).intValue(), this.fromIndex, this.toIndex) != -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntArrayView)) {
            // Any other List falls back to AbstractList's element-by-element comparison.
            return super.equals(other);
        }
        IntArrayView intArrayView = (IntArrayView) other;
        int size = size();
        if (intArrayView.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Compares by position within each range, so views over different arrays or offsets
            // that hold the same values are equal.
            if (this.array[this.fromIndex + i] != intArrayView.array[intArrayView.fromIndex + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        CommonUtils.checkElementIndex(i, size());
        return Integer.valueOf(this.array[this.fromIndex + i]);
    }

    @Override
    public final int hashCode() {
        // Uses the List.hashCode formula (start at 1, multiply by 31, add each value), so a view
        // hashes like an equal list of Integers; for example [2, 3] gives (31 + 2) * 31 + 3 =
        // 1026.
        int i = 1;
        for (int i2 = this.fromIndex; i2 < this.toIndex; i2++) {
            int i3 = i * 31;
            int[] iArr = this.array;
            i = i3 + iArr[i2];
        }
        return i;
    }

    @Override
    public final int indexOf(Object element) {
        int iIndexOfInRange;
        // Converts the absolute array index back to a view index; for example, with fromIndex 2 a
        // match at array index 5 returns 3.
        if ((element instanceof Integer) && (iIndexOfInRange = AppUtils.indexOfInRange(this.array, ((Number) element).intValue(), this.fromIndex, this.toIndex)) >= 0) {
            return iIndexOfInRange - this.fromIndex;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof Integer) {
            int iIntValue = ((Number) element).intValue();
            // Scans backwards so the last match in the range wins, returned as an offset from
            // fromIndex.
            for (int i = this.toIndex - 1; i >= this.fromIndex; i--) {
                if (this.array[i] == iIntValue) {
                    if (i >= 0) {
                        return i - this.fromIndex;
                    }
                    return -1;
                }
            }
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object element) {
        // A non-Integer element fails this cast, and a null one fails on unboxing after the index
        // check; both happen before the array is written, and the old value is returned.
        Integer number = (Integer) element;
        CommonUtils.checkElementIndex(i, size());
        int i2 = this.fromIndex + i;
        int[] iArr = this.array;
        int i3 = iArr[i2];
        number.intValue();
        Integer numValueOf = Integer.valueOf(i3);
        iArr[i2] = number.intValue();
        return numValueOf;
    }

    @Override
    public final int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public final List subList(int i, int i2) {
        CommonUtils.checkPositionIndexes(i, i2, size());
        // An empty range yields the shared empty list instead of a view, which keeps every view
        // non-empty, as isEmpty and toString require.
        return i == i2 ? Collections.EMPTY_LIST : new IntArrayView(this.array, this.fromIndex + i, this.fromIndex + i2);
    }

    @Override
    public final String toString() {
        // Reserves about five characters per element as the initial capacity.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.array[this.fromIndex]);
        int i = this.fromIndex + 1;
        int i2 = this.toIndex;
        if (i < i2) {
            do {
                sb.append(", ");
                sb.append(this.array[i]);
                i++;
            } while (i < i2);
        }
        sb.append(']');
        return sb.toString();
    }
}
