/*
 * A marker interface with no members, so implementing it adds only a type.
 */
package app.push;

public interface Tagged {}
