/*
 * Declares a yes-or-no test on a single untyped value.
 */
package function;

public interface Predicate {
    boolean test(Object obj);
}
