/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.birth.ui;

public interface BirthTagInterface {
}
