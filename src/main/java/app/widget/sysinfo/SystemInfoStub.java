/*
 * Declares an empty final class with no members.
 */
package app.widget.sysinfo;

public final class SystemInfoStub {
}
