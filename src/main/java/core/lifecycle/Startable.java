/*
 * Contract for objects that expose a start call and a stop call.
 */
package core.lifecycle;

public interface Startable {
    void start();
    void stop();
}
