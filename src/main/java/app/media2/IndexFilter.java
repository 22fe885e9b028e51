/*
 * Adds an int to a list only when it is found in a fixed table of accepted values and the list
 * does not already hold it.
 */
package app.media2;

import java.util.ArrayList;

import app.errors.AppUtils;

/**
 * 索引过滤器
 * <p>
 * 只添加有效且列表中尚未包含的值
 *
 */
public final class IndexFilter
implements IndexFilterProvider {
    public static final int[] VALID_INDICES = new int[]{8, 13, 11, 2, 0, 1, 7};

    public static void addIfValid(int n, ArrayList<Integer> arrayList) {
        // The contains check means each accepted value appears at most once, however often it is
        // offered.
        if (AppUtils.indexOfInRange(VALID_INDICES, n, 0, 7) != -1 && !arrayList.contains(n)) {
            arrayList.add((Integer)Integer.valueOf(n));
        }
    }
}
