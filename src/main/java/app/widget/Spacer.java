package app.widget;

/**
 * Empty final type; instances hold no data and expose no behavior.
 */
public final class Spacer {
}
