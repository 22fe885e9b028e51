package app.db.typeref;

import java.util.List;

import app.reflect.TypeHolder;

/**
 * Exists only to fix the type argument List<? extends Integer> in its superclass.
 */
public final class IntegerListTypeRef extends TypeHolder<List<? extends Integer>> {
}
