/*
 * Moves per-widget appearance data into a new WidgetAppearance table keyed by widget type and data
 * id. It then rebuilds FolderWidgetData and CountDownWidgetDbData without the columns that were
 * moved. For each source table, the copy into WidgetAppearance runs first and the rebuild second,
 * because the rebuild drops the columns the copy reads. Background, and foreground for folders,
 * are filled with default appearances serialized to JSON and passed as bound arguments.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.navigation.CommonUtils.execSqlStatements
import app.widget4.JsonUtils
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance

class WidgetAppearanceMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The composite primary key allows one appearance row per type and id pair, so two source
        // rows sharing both values would make the following inserts fail. IF NOT EXISTS keeps an
        // existing table as it is.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `WidgetAppearance` (\n" +
                "    `widgetType` TEXT NOT NULL,\n" +
                "    `widgetDataId` INTEGER NOT NULL,\n" +
                "    `background` TEXT NOT NULL,\n" +
                "    `foreground` TEXT NOT NULL,\n" +
                "    `widgetName` TEXT,\n" +
                "    PRIMARY KEY(`widgetType`, `widgetDataId`)\n" +
                ")"
        )
        /* FolderWidgetData 迁移 */
        db.execSQL(
            "INSERT INTO `WidgetAppearance` (widgetType, widgetDataId, background, foreground, widgetName) \n" +
                "SELECT type as widgetType, id as widgetDataId, ? as background, ? as foreground, folderName as widgetName\n" +
                "FROM `FolderWidgetData`;",
            arrayOf(
                JsonUtils.toJson2(WidgetBackgroundAppearance.Default),
                JsonUtils.toJson2(WidgetForegroundAppearance.Default)
            )
        )

        // Removes type and folderName from FolderWidgetData by copying the kept columns into a new
        // table, dropping the old one and renaming the copy. The original ids are kept, so they
        // still match widgetDataId.
        execSqlStatements(
            db,
            "CREATE TABLE `FolderWidgetData_new` (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                "    countLevel INTEGER NOT NULL,\n" +
                "    radiusLevel INTEGER NOT NULL,\n" +
                "    shortcuts TEXT NOT NULL\n" +
                ");",
            "INSERT INTO `FolderWidgetData_new` (id, countLevel, radiusLevel, shortcuts)\n" +
                "SELECT id, countLevel, radiusLevel, shortcuts\n" +
                "FROM `FolderWidgetData`;",
            "DROP TABLE `FolderWidgetData`;",
            "ALTER TABLE `FolderWidgetData_new`  \n" +
                "RENAME to `FolderWidgetData`;"
        )
        /* CountDownWidgetDbData */
        db.execSQL(
            "INSERT INTO `WidgetAppearance` (widgetType, widgetDataId, background, foreground, widgetName)\n" +
                "SELECT type as widgetType, id as widgetDataId, ? as background, '{\"color\": ' || fontColor || ',\"type\": \"common\"}' as foreground, ? as widgetName\n" +
                "FROM `CountDownWidgetDbData`;",
            arrayOf(
                JsonUtils.toJson2(WidgetBackgroundAppearance.Default),
                null
            )
        )

        // The insert above builds the foreground JSON by string concatenation, so a fontColor of
        // 255 becomes {"color": 255,"type": "common"}, and it binds null as widgetName. This
        // rebuild then keeps only id, data and theme, using the same copy, drop and rename steps
        // as for folders.
        execSqlStatements(
            db,
            "CREATE TABLE `CountDownWidgetDbData_new` (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n" +
                "    data TEXT NOT NULL,\n" +
                "    theme INTEGER NOT NULL\n" +
                ");",
            "INSERT INTO `CountDownWidgetDbData_new` (id, data, theme)\n" +
                "SELECT id, data, theme\n" +
                "FROM `CountDownWidgetDbData`;",
            "DROP TABLE `CountDownWidgetDbData`;",
            "ALTER TABLE `CountDownWidgetDbData_new`\n" +
                "RENAME to `CountDownWidgetDbData`;"
        )

    }

    companion object {
        val MIGRATION_32_33 = WidgetAppearanceMigration(32, 33)
    }
}
