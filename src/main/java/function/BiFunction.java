package function;

import kotlin.Pair;

/**
 * Combines two untyped arguments into an Pair result.
 */
public interface BiFunction {
    Pair apply(Object obj, Object t);
}
