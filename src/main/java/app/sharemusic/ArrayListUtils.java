/*
 * Removes a list's last element through Kotlin's removeLast, which throws on an empty list.
 */
package app.sharemusic;

import java.util.ArrayList;

public abstract class ArrayListUtils {
    public static void removeLastElement(ArrayList arrayList) {
        kotlin.collections.CollectionsKt.removeLast(arrayList);
    }
}
