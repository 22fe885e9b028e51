/*
 * Declares getters for a long id, a string and a boolean flag.
 */
package app.debug3;

public interface NotificationConfig {

    long notificationId();

    String notificationStr();

    boolean canCountPlus();
}
