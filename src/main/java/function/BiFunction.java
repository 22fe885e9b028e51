package function;

import o0o00OO0.OooO0oo_2;

/**
 * Combines two untyped arguments into an OooO0oo_2 result.
 */
public interface BiFunction {
    OooO0oo_2 apply(Object obj, Object t);
}
