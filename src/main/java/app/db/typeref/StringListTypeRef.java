/*
 * Subclassing TypeToken keeps the List<? extends String> type, which erasure drops, available to
 * Gson.
 */
package app.db.typeref;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeRef extends TypeToken<List<? extends String>> {
}
