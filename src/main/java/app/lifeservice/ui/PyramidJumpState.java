/*
 * Steps of the jump screen; StateAction with kind 0 sets jump.
 */
package app.lifeservice.ui;

public enum PyramidJumpState {
   pending,
   requestAuth,
   jump;
}
