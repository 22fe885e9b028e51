/*
 * Three constants whose ordinals 0, 1 and 2 follow declaration order.
 */
package pridefen;

public enum RequestState {
  Requested,
  Complete,
  Failed;
}
