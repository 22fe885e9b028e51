/*
 * Declares a single cancel operation with no arguments or result.
 */
package function;

public interface Cancellable {
    void cancel();
}
