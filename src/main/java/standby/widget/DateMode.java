/*
 * Two display modes for the date slot: date or moon.
 */
package standby.widget;

public enum DateMode {
  date,
  moon
}
