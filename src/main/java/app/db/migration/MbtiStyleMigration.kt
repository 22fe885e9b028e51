/*
 * Adds a non-null integer style column to MBTIWidgetDbData, giving existing rows 0, for the
 * database step from version 51 to 52.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MbtiStyleMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `MBTIWidgetDbData` ADD COLUMN style INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        val MIGRATION_51_52 = MbtiStyleMigration(51, 52)
    }
}
