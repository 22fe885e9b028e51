/*
 * Single-method contract for objects that can be removed through delete().
 */
package app.prefs;

public interface Deletable {

    void delete();

}
