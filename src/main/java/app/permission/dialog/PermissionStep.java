/*
 * Three named steps, FIRST, FINISH and CONTINUE, with no fields or behaviour of their own.
 */
package app.permission.dialog;

public enum PermissionStep {
    FIRST,
    FINISH,
    CONTINUE
}
