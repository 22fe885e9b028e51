/*
 * Declares an empty final class with no state and only a no-argument constructor.
 */
package app.widget.photo;

public final class Placeholder {
   public Placeholder() {
      super();
   }
}
