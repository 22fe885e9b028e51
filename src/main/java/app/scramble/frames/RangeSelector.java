/*
 * Picks the characters a rolling animation passes through between a source and a target character,
 * and the direction to scroll them. Mode 0 takes the slice of the given sequence between the two
 * positions. Any other mode jumps straight to the target.
 */
package app.scramble.frames;

import java.util.ArrayList;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import app.util2.AppUtils;

public final class RangeSelector extends AppUtils {
    public final int mode;

    public RangeSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Pair createCharFrame(char sourceChar, char targetChar, Iterable iterable) {
        switch (this.mode) {
            case 0:
                ScrollDirection scrollDirection = ScrollDirection.SCROLL_DOWN;
                if (sourceChar == targetChar) {
                    // Equal characters need no animation, so the frame is only the target.
                    return new Pair(app.prefs2.AppUtils.singletonListOf(Character.valueOf(targetChar)), scrollDirection);
                }
                if (iterable == null) {
                    // With no sequence to interpolate through, the frame is just the source then
                    // the target.
                    return new Pair(CollectionsKt.listOf(new Character[]{Character.valueOf(sourceChar), Character.valueOf(targetChar)}), scrollDirection);
                }
                // If a character is absent, indexOf gives -1. A missing source therefore yields
                // elements 0 through the target; a missing target yields 0 through the source,
                // reversed and scrolling up; if both are missing, the range is [-1,-1] and the
                // list is empty.
                int sourceIndex = CollectionsKt.indexOf(iterable, sourceChar);
                int targetIndex = CollectionsKt.indexOf(iterable, targetChar);
                if (sourceIndex < targetIndex) {
                    // For sequence 0123456789, source '2' and target '5' give indices 2 and 5,
                    // which produces [2,3,4,5] scrolling down.
                    return new Pair(filterRange(iterable, sourceIndex, targetIndex), scrollDirection);
                }
                // Going backwards: take the range in order and scroll it reversed.
                ScrollDirection scrollDirection2 = ScrollDirection.SCROLL_UP;
                // With source '5' and target '2', the slice from 2 to 5 is reversed to [5,4,3,2]
                // and scrolled up.
                return new Pair(CollectionsKt.asReversed(filterRange(iterable, targetIndex, sourceIndex)), scrollDirection2);
            default:
                return new Pair(app.prefs2.AppUtils.singletonListOf(Character.valueOf(targetChar)), ScrollDirection.SCROLL_DOWN);
        }
    }

    // Collects the elements whose position lies within [start, end].
    public static ArrayList filterRange(Iterable iterable, int start, int end) {
        ArrayList arrayList = new ArrayList();
        int index = 0;
        for (Object obj : iterable) {
            int next = index + 1;
            // The counter turns negative only after more than Integer.MAX_VALUE elements, which is
            // reported as an index overflow.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (start <= index && index <= end) {
                arrayList.add(obj);
            }
            index = next;
        }
        return arrayList;
    }
}
