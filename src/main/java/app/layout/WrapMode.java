/*
 * Two fill modes, Wrap and Expand, held as plain enum constants.
 */
package app.layout;

public enum WrapMode {
    Wrap,
    Expand;

    WrapMode() {
    }
}
