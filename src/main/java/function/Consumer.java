/*
 * Declares a callback that takes one untyped value and returns nothing.
 */
package function;

public interface Consumer {
    void accept(Object t);
}
