/*
 * Plain mutable holder pairing a file path with a long timestamp.
 */
package app.util4;

public final class FileSnapshot
{
    public String path;
    public long   timestamp;
}
