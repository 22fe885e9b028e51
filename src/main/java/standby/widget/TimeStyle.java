/*
 * Three named time display styles: clock, days and past.
 */
package standby.widget;

public enum TimeStyle {
  clock,
  days,
  past
}
