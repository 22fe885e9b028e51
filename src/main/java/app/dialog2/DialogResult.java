/*
 * Three outcomes a dialog reports: update, ignore or cancel.
 */
package app.dialog2;

public enum DialogResult {
  Update,
  Ignore,
  Cancel
}
