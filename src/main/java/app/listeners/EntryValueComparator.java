/*
 * Orders Map.Entry objects in ascending order of their Integer values; any other type throws
 * ClassCastException, and a null value throws NullPointerException.
 */
package app.listeners;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Serializable, Comparator {

    @Override
    public final int compare(Object map1, Object map2) {
        return Integer.compare((Integer) ((Map.Entry) map1).getValue(),
                (Integer) ((Map.Entry) map2).getValue());
    }
}
