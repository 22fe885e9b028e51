/*
 * Abstract base type with no members; SignActionType extends it.
 */
package app.shortcut;

public abstract class SignActionBase {
}
