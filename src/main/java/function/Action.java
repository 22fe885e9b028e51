/*
 * Declares a callback with no arguments and no result.
 */
package function;

public interface Action {

    void run();
}
