/*
 * Immutable pair of an on/off flag and a count.
 */
package app.core3;

public final class FlagCount {
   public final boolean enabled;
   public final int count;

   public FlagCount(boolean enabled, int count) {
      this.enabled = enabled;
      this.count = count;
   }
}
