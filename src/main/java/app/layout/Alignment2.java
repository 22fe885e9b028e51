/*
 * Three alignment choices along an axis: Center, Start or End.
 */
package app.layout;

public enum Alignment2 {
    Center,
    Start,
    End;

    Alignment2() {
    }
}
