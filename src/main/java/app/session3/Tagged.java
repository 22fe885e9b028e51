/*
 * Empty interface that declares no methods and serves only as a type.
 */
package app.session3;

public interface Tagged {
}
