/*
 * Two layout directions, Horizontal and Vertical, with no extra state.
 */
package app.layout;

public enum Orientation {
    Horizontal,
    Vertical;

    Orientation() {
    }
}
