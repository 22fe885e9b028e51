/*
 * Orders CountDownEventDbData entries by their days-from-today count, parsed from text to int; a
 * non-numeric count makes parseInt throw NumberFormatException.
 */
package app.widget.fish;

import java.util.Comparator;

import app.bundle.BaseHelper;
import app.errors.AppUtils;
import app.widget.data.CountDownEventDbData;

public final class NumericStringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return BaseHelper.compareNullsFirst(Integer.parseInt(AppUtils.daysFromToday((CountDownEventDbData) obj)),
                Integer.parseInt(AppUtils.daysFromToday((CountDownEventDbData) obj2)));
    }
}
