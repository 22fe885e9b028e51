package app.history;

/**
 * Base type of the monitor states. ActiveState and InactiveState extend it.
 */
public abstract class AppState {
}
