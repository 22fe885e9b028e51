/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package app.error;

/** 自定义异常 */
public final class AppException extends RuntimeException {
  public AppException(String message) {
    super(message);
  }
}
