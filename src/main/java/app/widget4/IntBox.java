/*
 * Holds one mutable int, so a value can be shared and changed through a reference.
 */
package app.widget4;

public final class IntBox {
   public int value;
}
