/*
 * Interface for a sink that takes messages tagged with a priority and can be flushed and closed.
 */
package app.bundle;

public interface LogSink {
    void close();
    void flush();
    void write(String priority, String message);
}
