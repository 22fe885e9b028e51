/*
 * The four init states. Their ordinals, 0 for idle through 3 for failure, index StatusSwitchMap.
 */
package app.trade;

public enum InitStatus {
    idle,
    initializing,
    success,
    failure;
}
