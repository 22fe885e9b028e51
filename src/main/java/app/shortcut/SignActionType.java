/*
 * Defines three shared constant instances with no state, so they differ only by object identity.
 */
package app.shortcut;

public final class SignActionType extends SignActionBase {
  public static final SignActionType Idle = new SignActionType();
  public static final SignActionType Active = new SignActionType();
  public static final SignActionType Done = new SignActionType();
}
