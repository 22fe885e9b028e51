/*
 * Declares one contract: an implementing type reports a String identifier from id().
 */
package app.identity;

public interface Identifiable {
    String id();
}
