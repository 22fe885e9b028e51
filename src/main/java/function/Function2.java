/*
 * Declares a one-argument mapping from an untyped value to an untyped result.
 */
package function;

public interface Function2 {
    Object apply(Object t);
}
