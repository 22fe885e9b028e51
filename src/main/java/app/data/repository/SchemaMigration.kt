/*
 * Defines a Room schema migration whose SQL is chosen by a step number given at construction, kept
 * apart from the start and end versions Room uses to pick which migration to run. Each step
 * creates one or two tables, except step 25, which adds three columns to an existing table. Any
 * step number outside 0 to 28 runs the Bluetooth tables step. Room checks the migrated schema
 * against its entities, so each statement must match its entity's columns, types, nullability and
 * primary key.
 */
package app.data.repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each instance runs the statements of a single step, and the step number need not equal either
 * version number.
 */
class SchemaMigration : Migration {

    /**
     * Step number that selects the branch in migrate; it is set once in the constructor and never
     * changed.
     */
    val ordinal: Int

    /**
     * first and last go to Room as the start and end versions, and version becomes ordinal; for
     * example SchemaMigration(30, 31, 5) takes a version-30 database to 31 by creating
     * JalteRioDbData.
     */
    constructor(first: Int, last: Int, version: Int) : super(first, last) {
        this.ordinal = version
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        // Every CREATE below uses IF NOT EXISTS, so repeating a step leaves an existing table and
        // its rows untouched. The same holds for an existing table with other columns, which would
        // then fail Room's schema check.
        when (ordinal) {
            0 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `FolderWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `countLevel` INTEGER NOT NULL, `radiusLevel` INTEGER NOT NULL, `shortcuts` TEXT NOT NULL)")
            }

            1 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `InvocationTempleDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
            }

            2 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemInfoWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
            }

            3 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `IpodMusicWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `pattern` TEXT NOT NULL, `clickActionType` INTEGER NOT NULL)")
            }

            4 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SignWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL, `repeatMode` INTEGER NOT NULL, `title` TEXT NOT NULL, `target` INTEGER NOT NULL, `signedDays` INTEGER NOT NULL, `signedTimeInMilliseconds` INTEGER NOT NULL)")
            }

            5 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `JalteRioDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL, `selectedTheme` INTEGER NOT NULL, `target` INTEGER NOT NULL, `signed` INTEGER NOT NULL, `signedTimeInMilliseconds` INTEGER NOT NULL)")
            }

            6 -> {
                // Step 6 creates two tables; lng, lat, distance and nextRecoverAt are the only
                // nullable columns here, so their entity fields must be nullable too.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DistanceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lng` REAL, `lat` REAL, `theme` INTEGER NOT NULL, `distance` REAL, `user` TEXT NOT NULL, `customNickname` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `RenleVelWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `nextRecoverAt` INTEGER)")
            }

            7 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `BatteryWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selectedTheme` INTEGER NOT NULL)")
            }

            8 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ShareMusicWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song` TEXT, `artist` TEXT, `cover` TEXT, `shareRef` TEXT, `user` TEXT, `createdAt` TEXT, `code` TEXT)")
            }

            9 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SubsidyWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
            }

            10 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DailyMoodWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL, `weekMoods` TEXT)")
            }

            11 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SentenceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
            }

            12 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `EnglishSentenceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
            }

            13 -> {
                // Same statement as step 12, so on a database that already ran step 12 it does
                // nothing and only WordWidgetDbData is new.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EnglishSentenceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WordWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
            }

            14 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `AliveWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
            }

            15 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL, `style` INTEGER NOT NULL)")
            }

            16 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `WealthGodImageDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
            }

            17 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `MBTIWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result` TEXT NOT NULL)")
            }

            18 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `MoonWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `showCalendar` INTEGER NOT NULL)")
            }

            19 -> {
                // Unlike the other tables in this step, StandbyPresentData has no AUTOINCREMENT,
                // so SQLite may reuse the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `StandbyPresentData` (`id` INTEGER NOT NULL, `widgetDataId` INTEGER NOT NULL, `widgetType` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `GarnoNixWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` INTEGER NOT NULL, `shortcuts` TEXT NOT NULL, `animatable` INTEGER NOT NULL, `centerImagePath` TEXT NOT NULL, `folderName` TEXT NOT NULL)")
            }

            20 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemInfoOSWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `pattern` TEXT NOT NULL, `selectedOS` TEXT NOT NULL)")
            }

            21 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DigitalClockWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
            }

            22 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `PaintingWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL)")
            }

            23 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `TrendWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL, `dataSource` TEXT NOT NULL)")
            }

            24 -> {
                // WidgetSlotDbData is keyed by a text id that callers must supply on every insert;
                // dismissedTime is its only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetSlotDbData` (`id` TEXT NOT NULL, `showing` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `dismissedTime` INTEGER, `link` TEXT NOT NULL, `imageLink` TEXT NOT NULL, `displayedWidgetId` INTEGER NOT NULL, `date` TEXT NOT NULL, `recommendWidgetType` TEXT NOT NULL, `recommendWidgetFamily` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }

            25 -> {
                // SQLite adds a NOT NULL column only with a non-null default, hence DEFAULT '',
                // and existing rows get the empty string. Unlike the CREATE steps, running this
                // step twice on one table fails with a duplicate column, so it must run once per
                // database.
                db.execSQL("ALTER TABLE `PhotoWidgetData` ADD COLUMN audioPath TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `PhotoWidgetData` ADD COLUMN velroZaSubtitle TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `PhotoWidgetData` ADD COLUMN velroZaTitle TEXT NOT NULL DEFAULT ''")
            }

            26 -> {
                // Keyed by the md5 text, so there is one row per distinct value, and a second
                // insert with the same md5 conflicts on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FileIdentifierDbData` (`md5` TEXT PRIMARY KEY NOT NULL , `uploadMsg` TEXT NOT NULL )")
            }

            27 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `BirthWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  ,`name` TEXT NOT NULL  , `selectedStyle` INTEGER NOT NULL , `selectedTheme` INTEGER NOT NULL)")
            }

            28 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS `GifWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  , `name` TEXT NOT NULL , 'imagePaths' TEXT NOT NULL )")
            }

            else -> {
                // Reached by every step number not listed above, negative ones included; for
                // example ordinal 29 and ordinal -1 both create the two Bluetooth tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BluetoothDeviceWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL , `type` TEXT NOT NULL  ,`name` TEXT NOT NULL  , `isConnected` INTEGER NOT NULL, `bluetoothBatteryLevel` INTEGER NOT NULL)")
                // BluetoothAnimationDbData is keyed by the text address, not by a generated id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BluetoothAnimationDbData` (`address` TEXT PRIMARY KEY NOT NULL , `deviceName` TEXT NOT NULL  , `videoPath` TEXT NOT NULL  , `customDeviceName` TEXT NOT NULL, `isEnhancedModeEnable` INTEGER NOT NULL, `windowType` TEXT NOT NULL,`imagePath` TEXT NOT NULL,`audioPath` TEXT NOT NULL,`enable` INTEGER NOT NULL,`musicApp` TEXT NOT NULL,`theme` TEXT NOT NULL  )")
            }
        }
    }
}
