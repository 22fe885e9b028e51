/*
 * Exposes one shared VersionedMigration, created once when the class loads.
 */
package app.uploadlog;

import app.data.repository.VersionedMigration;

public abstract class Versions {
    public static final VersionedMigration VERSION = new VersionedMigration(6, 7, 24);
}
