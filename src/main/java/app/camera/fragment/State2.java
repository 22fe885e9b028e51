/*
 * Three states in declared order: idle, preparing, ready.
 */
package app.camera.fragment;

public enum State2 {
    IDLE,
    PREPARING,
    READY;

    State2(){}
}
