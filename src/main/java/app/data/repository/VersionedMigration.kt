/*
 * Applies one schema change to a Room database: the `step` value picks a branch, and the two
 * version numbers only tell Room which upgrade this object covers. Each branch runs SQL through
 * `execSQL`. Branches add columns, create tables, or rebuild a table by copying it into a backup,
 * dropping the original and renaming the copy. Some branches depend on columns or tables that
 * other branches create, so on any given database the steps must run in an order that meets those
 * needs. Step 19 also copies countdown events from `AppSettings` into a new table.
 */
package app.data.repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.widget4.AppSettings
import io.belvinor.android.box.data.CountDownEvent

/**
 * `startVersion` and `endVersion` go to Room's `Migration`, while `step` alone picks the SQL.
 * Nothing checks that the versions and the step agree. Any step outside 0 to 23 falls to the
 * `else` branch.
 */
class VersionedMigration(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {
    /**
     * The repository argument is not used. This builds a 5 to 6 migration that runs step 19.
     */
    constructor(repository: WidgetRepository) : this(5, 6,19)

    /**
     * Runs exactly one branch. Within a branch, later statements rely on the ones before them.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        when (step) {
            0 -> {
                // SQLite needs a default when adding a NOT NULL column, so every existing row gets
                // 10.
                database.execSQL("ALTER TABLE `BluetoothAnimationDbData` ADD COLUMN dismissDelay INT NOT NULL DEFAULT 10")
            }
            1 -> {
                // IF NOT EXISTS lets this step run without error on a database that already has
                // the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `NotificationDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notifyId` TEXT NOT NULL , `packageName` TEXT NOT NULL  , `title` TEXT NOT NULL , `content` TEXT NOT NULL , `smallIcon` BLOB DEFAULT NULL , `largeIcon` BLOB DEFAULT NULL,`date` INTEGER NOT NULL )")
            }
            2 -> {
                // There is no IF NOT EXISTS here, so the step needs
                // `BluetoothAnimationDbData_backup` to be absent before it runs.
                database.execSQL("CREATE TABLE `BluetoothAnimationDbData_backup`  (`address` TEXT PRIMARY KEY NOT NULL , `deviceName` TEXT NOT NULL  , `videoPath` TEXT NOT NULL  , `customDeviceName` TEXT NOT NULL, `isEnhancedModeEnable` INTEGER NOT NULL, `windowType` TEXT NOT NULL,`imagePath` TEXT NOT NULL,`audioPath` TEXT NOT NULL,`musicApp` TEXT NOT NULL,`theme` TEXT NOT NULL,dismissDelay INT NOT NULL DEFAULT 10 )")
                // The source table must already have `dismissDelay`, added in step 0. Any column
                // of the old table that is not listed here is not carried over.
                database.execSQL(" INSERT INTO `BluetoothAnimationDbData_backup` (address,deviceName,videoPath,customDeviceName,isEnhancedModeEnable,windowType,imagePath,audioPath,musicApp,theme,dismissDelay) SELECT address,deviceName,videoPath,customDeviceName,isEnhancedModeEnable,windowType,imagePath,audioPath,musicApp,theme,dismissDelay  FROM `BluetoothAnimationDbData` ")
                // The original must be dropped before the rename, because the target name has to
                // be free.
                database.execSQL(" DROP TABLE `BluetoothAnimationDbData` ")
                database.execSQL(" ALTER  TABLE `BluetoothAnimationDbData_backup`  RENAME to `BluetoothAnimationDbData`")
            }
            3 -> {
                // Existing rows get 1.
                database.execSQL("ALTER TABLE `BluetoothAnimationDbData` ADD COLUMN popupEnable INTEGER NOT NULL DEFAULT 1")
            }
            4 -> {
                // Both tables are created in the same step.
                database.execSQL("CREATE TABLE IF NOT EXISTS `InvocationTextDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , `text` TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `InvocationImageDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , `selectedStyle` INTEGER NOT NULL)")
            }
            5 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `TimeWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , `style` INTEGER NOT NULL ,`textColor` INTEGER NOT NULL )")
            }
            6 -> {
                // This column is nullable, so existing rows read NULL.
                database.execSQL("ALTER TABLE `FolderWidgetData` ADD COLUMN folderName TEXT DEFAULT NULL")
            }
            7 -> {
                database.execSQL("ALTER TABLE `MyLocalWidget` ADD COLUMN name TEXT DEFAULT NULL")
            }
            8 -> {
                // Existing rows get 0.
                database.execSQL("ALTER TABLE `FilmMusicWidgetData` ADD COLUMN clickActionType INTEGER NOT NULL DEFAULT 0 ")
            }
            9 -> {
                // `selectedStyle` has a default because the copy below does not supply it, so
                // copied rows get 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ShortcutToolDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , `time` INTEGER NOT NULL ,`timeToReport` INTEGER NOT NULL , `interval` INTEGER NOT NULL, `selectedStyle` INTEGER NOT NULL DEFAULT 0)")
                // Needs `NucleicAcidDBData` to exist, which step 20 creates. Each copied row keeps
                // its id.
                database.execSQL(" INSERT INTO `ShortcutToolDBData` (id,family,type,name,time,timeToReport,interval) SELECT id,family,type,name,time,timeToReport,interval  FROM `NucleicAcidDBData` ")
                // There is no WHERE clause, so every row in the table is overwritten, including
                // rows that existed before this step.
                database.execSQL("UPDATE `ShortcutToolDBData` SET type='shortcut-tool', name='快捷工具'")
                // Matches either of the two older type strings.
                database.execSQL("UPDATE `DesktopWidget` SET type='shortcut-tool' WHERE type='nucleic-acid-2' OR type='nucleic-acid'")
                database.execSQL("UPDATE `MyLocalWidget` SET type='shortcut-tool',name='快捷工具' WHERE type='nucleic-acid-2' OR type='nucleic-acid'")
                // This empties the old table but leaves the table itself in place.
                database.execSQL("DELETE FROM `NucleicAcidDBData`")
            }
            10 -> {
                // Needs the `widgetStyleId` column from step 22. That column is INTEGER, so SQLite
                // gives the text '-1' numeric affinity and it matches the stored -1 default.
                database.execSQL("UPDATE `MyLocalWidget` SET type='shortcut-tool',name='快捷工具' WHERE type='shortcut' AND widgetStyleId='-1'")
            }
            11 -> {
                // Step 8 adds a column to this table, so step 11 must already have run on a
                // database before step 8.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FilmMusicWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , `pattern` TEXT NOT NULL DEFAULT 'square')")
            }
            12 -> {
                // Existing rows get 0.
                database.execSQL("ALTER TABLE `SignWidgetDbData` ADD COLUMN nextResetTimeInMilliseconds INTEGER NOT NULL DEFAULT 0")
            }
            13 -> {
                // The same nullable column is added to two tables.
                database.execSQL("ALTER TABLE `MyLocalWidget` ADD COLUMN pattern TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `PhotoWidgetData` ADD COLUMN pattern TEXT DEFAULT NULL")
            }
            14 -> {
                // Step 17 copies both of these columns, so this step must run before it.
                database.execSQL("ALTER TABLE `GenshinWidgetDbData` ADD COLUMN fromInternational INTEGER NOT NULL DEFAULT 0")
                // The empty-string default satisfies NOT NULL for existing rows.
                database.execSQL("ALTER TABLE `GenshinWidgetDbData` ADD COLUMN tipText TEXT NOT NULL DEFAULT ''")
            }
            15 -> {
                // Both new columns are nullable and have no value in existing rows.
                database.execSQL("ALTER TABLE `NormalWidgetDBData` ADD COLUMN extraField TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `NormalWidgetDBData` ADD COLUMN pattern TEXT DEFAULT NULL")
            }
            16 -> {
                // Existing rows get style 0.
                database.execSQL("ALTER TABLE `BatteryWidgetDbData` ADD COLUMN style INTEGER NOT NULL DEFAULT 0")
            }
            17 -> {
                // The new `uid` and `region` columns default to '' because the copy below leaves
                // them out.
                database.execSQL("CREATE TABLE `GenshinWidgetDbData_backup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL , `name` TEXT NOT NULL ,`family`TEXT NOT NULL , `cookie` TEXT NOT NULL , `allaRia` TEXT NOT NULL, `fromInternational` INTEGER NOT NULL, `tipText` TEXT NOT NULL, `uid` TEXT NOT NULL DEFAULT '', `region` TEXT NOT NULL DEFAULT '') ")
                // Any `lastRecord` column from step 21 is not in this list, so it is not carried
                // into the rebuilt table.
                database.execSQL(" INSERT INTO `GenshinWidgetDbData_backup` (id,family,type,name,cookie,allaRia,fromInternational,tipText) SELECT id,family,type,name,cookie,allaRia,fromInternational,tipText  FROM `GenshinWidgetDbData` ")
                database.execSQL(" DROP TABLE `GenshinWidgetDbData` ")
                database.execSQL(" ALTER  TABLE `GenshinWidgetDbData_backup`  RENAME to `GenshinWidgetDbData`")
            }
            18 -> {
                // There is no IF NOT EXISTS, so this step fails if the index is already present.
                database.execSQL("CREATE INDEX index_DesktopWidget_type_family ON DesktopWidget(type, family)")
            }
            19 -> {
                //CountDownWidget
                database.execSQL("ALTER TABLE `CountDownWidgetDbData` ADD COLUMN data TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `CountDownWidgetDbData` ADD COLUMN theme INTEGER NOT NULL DEFAULT 0")
                // Existing rows receive this literal as their `fontColor`.
                database.execSQL("ALTER TABLE `CountDownWidgetDbData` ADD COLUMN fontColor INTEGER NOT NULL DEFAULT 4287070333")
                //CountDownEvent
                database.execSQL("CREATE TABLE IF NOT EXISTS `CountDownEventDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL , `eventDate` TEXT NOT NULL  , `repeatMode` TEXT NOT NULL DEFAULT '', `countMode` TEXT NOT NULL DEFAULT 'mode_negative')")

                // An empty list becomes null, so the single check below covers both the empty case
                // and the missing case.
                val saveEvents = AppSettings.getCountDownEvents()?.let { if (it.isNotEmpty()) it else null }

                // No saved events: seed the default ones
                if (saveEvents == null)
                {
                    // These seed rows leave out `countMode`, so they get 'mode_negative'.
                    database.execSQL("INSERT INTO `CountDownEventDbData` (eventName,eventDate,repeatMode) VALUES ('距离周末','2022-02-19','每周重复');")
                    database.execSQL("INSERT INTO `CountDownEventDbData` (eventName,eventDate,repeatMode) VALUES ('今年剩余','2023-01-01','每年重复');")
                }

                // Skipped entirely when there are no saved events.
                saveEvents?.forEach { saveEvent: CountDownEvent ->
                    val name = saveEvent.eventName
                    val date = saveEvent.eventDate
                    val repeat = saveEvent.repeatMode
                    // Values are bound as parameters instead of spliced into the SQL, so quotes
                    // inside a name are stored as written.
                    database.execSQL("INSERT INTO `CountDownEventDbData` (eventName,eventDate,repeatMode) VALUES (?,?,?);", arrayOf<Any?>(name, date, repeat))
                }

                // This row is inserted whether or not saved events exist. Its `repeatMode` falls
                // back to ''.
                database.execSQL("INSERT INTO `CountDownEventDbData` (eventName,eventDate,countMode) VALUES ('在一起已经','2021-08-12','mode_positive');")
            }
            20 -> {
                // Step 9 later reads from this table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `NucleicAcidDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , `time` INTEGER NOT NULL ,`timeToReport` INTEGER NOT NULL , `interval` INTEGER NOT NULL)")
            }
            21 -> {
                // Existing rows get an empty string.
                database.execSQL("ALTER TABLE `GenshinWidgetDbData` ADD COLUMN lastRecord TEXT NOT NULL DEFAULT ''")
            }
            22 -> {
                // `fontColor` has no NOT NULL, so it may hold NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `WidgetStyleDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widgetDataId` INTEGER NOT NULL  DEFAULT 0 , `widgetType` TEXT NOT NULL ,background INTEGER NOT NULL DEFAULT 0, fontColor INTEGER )")
                // Existing rows get -1, which is the value step 10 matches.
                database.execSQL("ALTER TABLE `MyLocalWidget` ADD COLUMN widgetStyleId INTEGER NOT NULL DEFAULT -1 ")
            }
            23 -> {
                // Created only if absent.
                database.execSQL("CREATE TABLE IF NOT EXISTS `WatermarkPhotoDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  ,`name` TEXT NOT NULL  , `imagePath` TEXT NOT NULL , `iconImagePath` TEXT NOT NULL)")
            }
            else -> {
                // Any unmatched step adds a nullable `extras` column with no default, so existing
                // rows read NULL.
                database.execSQL("ALTER TABLE UploadLog ADD COLUMN extras TEXT")
            }
        }
    }
}
