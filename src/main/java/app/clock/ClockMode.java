/*
 * Declares three clock modes, with ordinals 0, 1 and 2 in listed order.
 */
package app.clock;

public enum ClockMode {
   eQ_CLOCK_RUN,
   eQ_CLOCK_SETTING,
   eQ_CLOCK_STOP;

   private ClockMode() {
   }
}
