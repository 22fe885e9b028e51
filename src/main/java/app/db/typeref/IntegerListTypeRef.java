/*
 * Subclassing TypeToken keeps the List<? extends Integer> type, which erasure drops, available to
 * Gson.
 */
package app.db.typeref;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class IntegerListTypeRef extends TypeToken<List<? extends Integer>> {
}
