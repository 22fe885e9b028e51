package app.db.typeref;

import java.util.List;

import app.reflect.TypeHolder;

/**
 * Exists only to fix the type argument List<? extends String> in its superclass.
 */
public final class StringListTypeRef extends TypeHolder<List<? extends String>> {
}
