/*
 * A stateless permission state, shared through the single instance field.
 */
package app.obrenia.ui;

public final class PermissionIdle implements PermissionState {
    public static final PermissionIdle instance = new PermissionIdle();
}
