/*
 * Implements Room's open-helper delegate for the app database: it holds the SQL that builds every
 * table, drops them all for a destructive reset, forwards lifecycle events to the database object
 * and to the elements AppDb_Impl.typingTable returns, and checks that an on-disk schema matches
 * what the entities expect. RoomOpenHelper drives it. A fresh file goes through createAllTables
 * and then onCreate. An upgrade runs onPreMigrate, the migrations, onValidateSchema and
 * onPostMigrate, or dropAllTables plus createAllTables when it falls back to a destructive reset,
 * and every open ends in onOpen. The create, drop and validate lists name the same tables in the
 * same order and must be edited together, along with the identity hash written into
 * room_master_table.
 */
package app.data.repository

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import io.belvinor.android.box.db.AppDb_Impl

/**
 * The number passed to RoomOpenHelper.Delegate is the schema version this delegate describes, and
 * RoomOpenHelper uses it as the target version of the SQLite file. A change to any table below
 * therefore needs a higher number plus a migration or destructive fallback. The database property
 * is the generated database object: dropAllTables, onCreate and onOpen pass it to static helpers
 * on AppDb_Impl, and onOpen calls its invalidation-tracker setup, so this delegate always acts on
 * the database it was constructed with.
 */
class SchemaCallback(val database: AppDb_Impl) : RoomOpenHelper.Delegate(56) {

    /**
     * Builds the whole schema on an empty database, and again after dropAllTables during a
     * destructive reset. Every statement uses IF NOT EXISTS, so a table that already exists is
     * left exactly as it is, whatever its shape; a stale table is only caught later by
     * onValidateSchema. No table declares a foreign key, so the statements could run in any order,
     * except that DesktopWidget must exist before its index. The last two statements create
     * room_master_table and store the identity hash.
     */
    override fun createAllTables(connection: SupportSQLiteDatabase) {
        val connection1 = connection
        // id is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and AUTOINCREMENT stops the
        // id of a deleted row from being handed out again. widgetDataId and widgetStyleId are
        // plain NOT NULL integers with no foreign key, so nothing in the database keeps them
        // pointing at existing rows. name and pattern are the only nullable columns, and
        // onValidateSchema expects exactly that nullability.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `MyLocalWidget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `widgetDataId` INTEGER NOT NULL, `widgetStyleId` INTEGER NOT NULL, `name` TEXT, `pattern` TEXT)")
        // appWidgetId and widgetDataId are NOT NULL integers with no uniqueness constraint, so the
        // table itself accepts several rows with the same appWidgetId. Any rule of one row per
        // appWidgetId has to be kept by the code that writes here. The table must be created
        // before the index statement that follows it.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `DesktopWidget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appWidgetId` INTEGER NOT NULL, `type` TEXT NOT NULL, `family` TEXT NOT NULL, `widgetDataId` INTEGER NOT NULL)")
        // The index on (type, family) is not unique, so duplicate pairs are allowed. Because type
        // comes first, SQLite can use it for lookups on type alone or on type and family together,
        // but not efficiently for family alone. The index name is compared verbatim in
        // onValidateSchema, which also expects unique false and ascending order for both columns,
        // so renaming or reordering it here alone makes validation fail.
        connection1.execSQL("CREATE INDEX IF NOT EXISTS `index_DesktopWidget_type_family` ON `DesktopWidget` (`type`, `family`)")
        // Nine columns, of which only pattern is nullable. audioPath, velroZaSubtitle and
        // velroZaTitle are NOT NULL, so an insert that binds null to any of them fails with a
        // constraint error rather than storing an empty value. imagePaths is a single TEXT value,
        // not a separate table.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `PhotoWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `pattern` TEXT, `imagePaths` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `velroZaSubtitle` TEXT NOT NULL, `velroZaTitle` TEXT NOT NULL)")
        // Follows the id, family, type, name, pattern layout of several widget tables, with
        // pattern and extraField nullable while name is not. A migration that adds extraField must
        // add it without NOT NULL, because SQLite's ADD COLUMN with NOT NULL also demands a
        // non-null default and the validation block expects a nullable column.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `NormalWidgetDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `pattern` TEXT, `extraField` TEXT)")
        // Thirteen columns, the most of any table here, and all NOT NULL. SQLite has no boolean
        // type, so flag-like columns such as isCentigrade and isDarkTheme can only be stored as
        // INTEGER. Unlike MyLocalWidget, PhotoWidgetData and NormalWidgetDBData, pattern is NOT
        // NULL in this table.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WeatherWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `updateTimeInMillis` INTEGER NOT NULL, `data` TEXT NOT NULL, `yesterdayWeatherCode` INTEGER NOT NULL, `yesterdayWeatherDay` INTEGER NOT NULL, `todayWeatherCode` INTEGER NOT NULL, `todayWeatherDay` INTEGER NOT NULL, `isCentigrade` INTEGER NOT NULL, `isDarkTheme` INTEGER NOT NULL, `pattern` TEXT NOT NULL)")
        // style and textColor are INTEGER NOT NULL. SQLite integers are signed and up to eight
        // bytes wide, so any Kotlin Int or Long written here, including negative values, comes
        // back unchanged.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `TimeWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `style` INTEGER NOT NULL, `textColor` INTEGER NOT NULL)")
        // Eleven columns, all NOT NULL. cookie, allaRia, uid, region, tipText and lastRecord are
        // plain TEXT with no check beyond non-null, so the schema limits neither their length nor
        // their format; fromInternational is the only INTEGER column apart from id.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `GenshinWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `cookie` TEXT NOT NULL, `allaRia` TEXT NOT NULL, `fromInternational` INTEGER NOT NULL, `tipText` TEXT NOT NULL, `uid` TEXT NOT NULL, `region` TEXT NOT NULL, `lastRecord` TEXT NOT NULL)")
        // Has no family, type or name columns, unlike most widget tables above: a row is only its
        // generated id, a NOT NULL text payload in data and an integer theme.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `CountDownWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `theme` INTEGER NOT NULL)")
        // eventDate, repeatMode and countMode are TEXT rather than INTEGER, so SQLite compares and
        // sorts them as strings. Any date ordering done in SQL therefore depends on the text
        // format written into eventDate.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `CountDownEventDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL, `eventDate` TEXT NOT NULL, `repeatMode` TEXT NOT NULL, `countMode` TEXT NOT NULL)")
        // Same six columns and constraints as IpodMusicWidgetData further down, including a NOT
        // NULL pattern and an INTEGER clickActionType. The two are still separate tables with
        // separate AUTOINCREMENT sequences, so an id in one says nothing about the other.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `FilmMusicWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `pattern` TEXT NOT NULL, `clickActionType` INTEGER NOT NULL)")
        // time, timeToReport and interval are NOT NULL integers. ShortcutToolDBData repeats these
        // three columns with the same types and adds selectedStyle.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `NucleicAcidDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `timeToReport` INTEGER NOT NULL, `interval` INTEGER NOT NULL)")
        // widgetDataId and widgetType tie a style row to widget data only by value; with no
        // foreign key or unique constraint, several style rows can name the same widget. fontColor
        // is the only nullable column. background is an INTEGER here, whereas WidgetAppearance
        // stores its background as TEXT.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WidgetStyleDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widgetDataId` INTEGER NOT NULL, `widgetType` TEXT NOT NULL, `background` INTEGER NOT NULL, `fontColor` INTEGER)")
        // imagePath and iconImagePath are NOT NULL TEXT; the schema stores the strings as given
        // and does not check that any file exists.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WatermarkPhotoDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `iconImagePath` TEXT NOT NULL)")
        // Keyed by the md5 text instead of a generated id, so writing a second row with the same
        // md5 violates the primary key unless the insert uses a conflict strategy such as REPLACE.
        // A TEXT key is not a rowid alias, so SQLite keeps its own hidden rowid beside it.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `FileIdentifierDbData` (`md5` TEXT NOT NULL, `uploadMsg` TEXT NOT NULL, PRIMARY KEY(`md5`))")
        // selectedStyle and selectedTheme are NOT NULL integers; JalteRioDbData keeps the same
        // pair alongside its own target and signed columns.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `BirthWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL, `selectedTheme` INTEGER NOT NULL)")
        // Same leading columns as PhotoWidgetData but without pattern, audioPath or the two
        // velroZa columns: imagePaths is the only payload column, and it is NOT NULL.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `GifWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `imagePaths` TEXT NOT NULL)")
        // Keyed by the TEXT address, so there is at most one row per address and a second row for
        // the same address conflicts with the key. All twelve columns are NOT NULL, including the
        // INTEGER columns isEnhancedModeEnable, dismissDelay and popupEnable, so every field needs
        // a value on insert.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `BluetoothAnimationDbData` (`address` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `customDeviceName` TEXT NOT NULL, `isEnhancedModeEnable` INTEGER NOT NULL, `windowType` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `audioPath` TEXT NOT NULL, `musicApp` TEXT NOT NULL, `theme` TEXT NOT NULL, `dismissDelay` INTEGER NOT NULL, `popupEnable` INTEGER NOT NULL, PRIMARY KEY(`address`))")
        // smallIcon and largeIcon are nullable BLOBs, the only BLOB columns in the schema, so
        // their raw bytes are stored inside the row. notifyId is TEXT and not unique, so the same
        // notifyId can appear in many rows, each with its own autoincremented id; date is a NOT
        // NULL integer.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `NotificationDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notifyId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `smallIcon` BLOB, `largeIcon` BLOB, `date` INTEGER NOT NULL)")
        // text is NOT NULL; the other columns follow the family, type, name layout shared by most
        // widget tables.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `InvocationTextDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `text` TEXT NOT NULL)")
        // Identical in columns and constraints to InvocationTempleDbData, SystemInfoWidgetDbData
        // and WealthGodImageDbData: id, family, type, name and a NOT NULL selectedStyle.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `InvocationImageDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
        // countLevel and radiusLevel are integers and shortcuts is one NOT NULL TEXT value.
        // GarnoNixWidgetData also has a NOT NULL shortcuts column, but the two tables share no
        // key.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `FolderWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countLevel` INTEGER NOT NULL, `radiusLevel` INTEGER NOT NULL, `shortcuts` TEXT NOT NULL)")
        // Same definition as InvocationImageDbData. The tables remain separate, so each has its
        // own AUTOINCREMENT sequence and the same id value can occur in both.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `InvocationTempleDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
        // Differs from SystemInfoOSWidgetDbData further down: this table has name and
        // selectedStyle, while that one has pattern and selectedOS and no name.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `SystemInfoWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
        // Carries selectedStyle plus the same time, timeToReport and interval integers as
        // NucleicAcidDBData, all NOT NULL.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `ShortcutToolDBData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeToReport` INTEGER NOT NULL, `interval` INTEGER NOT NULL)")
        // Column for column the same as FilmMusicWidgetData. A change to one does not carry over
        // to the other, and each must be mirrored in its own onValidateSchema block.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `IpodMusicWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `pattern` TEXT NOT NULL, `clickActionType` INTEGER NOT NULL)")
        // Eleven NOT NULL columns. repeatMode is INTEGER here, while CountDownEventDbData stores a
        // column of the same name as TEXT, so values from the two compare differently in SQL.
        // signedTimeInMilliseconds and nextResetTimeInMilliseconds are integers wide enough for
        // any Kotlin Long.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `SignWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL, `repeatMode` INTEGER NOT NULL, `title` TEXT NOT NULL, `target` INTEGER NOT NULL, `signedDays` INTEGER NOT NULL, `signedTimeInMilliseconds` INTEGER NOT NULL, `nextResetTimeInMilliseconds` INTEGER NOT NULL)")
        // Nine NOT NULL columns. signed is an INTEGER, and signedTimeInMilliseconds has the same
        // name and type as in SignWidgetDbData.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `JalteRioDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL, `selectedTheme` INTEGER NOT NULL, `target` INTEGER NOT NULL, `signed` INTEGER NOT NULL, `signedTimeInMilliseconds` INTEGER NOT NULL)")
        // The only table with a composite primary key: one row per (widgetType, widgetDataId)
        // pair, with widgetType first. Key order matters to validation, which expects widgetType
        // at key position 1 and widgetDataId at position 2. Writing the key the other way round
        // swaps those positions and fails. background and foreground are NOT NULL TEXT, and
        // widgetName is nullable.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WidgetAppearance` (`widgetType` TEXT NOT NULL, `widgetDataId` INTEGER NOT NULL, `background` TEXT NOT NULL, `foreground` TEXT NOT NULL, `widgetName` TEXT, PRIMARY KEY(`widgetType`, `widgetDataId`))")
        // lng, lat and distance are nullable REAL columns, so a row can be stored without any of
        // those three values. theme, user and customNickname are NOT NULL.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `DistanceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lng` REAL, `lat` REAL, `theme` INTEGER NOT NULL, `distance` REAL, `user` TEXT NOT NULL, `customNickname` TEXT NOT NULL)")
        // count and maxCount are NOT NULL, and nextRecoverAt is the only nullable column. No CHECK
        // constraint links count to maxCount, so the database accepts a count above maxCount or
        // below zero.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `RenleVelWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `nextRecoverAt` INTEGER)")
        // Only selectedTheme and style, both NOT NULL integers, beside the id.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `BatteryWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selectedTheme` INTEGER NOT NULL, `style` INTEGER NOT NULL)")
        // All seven columns besides id accept null, so a row can be inserted with nothing but its
        // generated id. createdAt is TEXT, so any ordering by it in SQL is string ordering.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `ShareMusicWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song` TEXT, `artist` TEXT, `cover` TEXT, `shareRef` TEXT, `user` TEXT, `createdAt` TEXT, `code` TEXT)")
        // Holds only an id and a NOT NULL theme. SentenceWidgetDbData,
        // EnglishSentenceWidgetDbData, WordWidgetDbData, AliveWidgetDbData and
        // DigitalClockWidgetDbData have the same two-column shape.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `SubsidyWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
        // weekMoods is a single nullable TEXT value, so a row can be created with only its theme
        // set.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `DailyMoodWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL, `weekMoods` TEXT)")
        // Same two-column shape as SubsidyWidgetDbData, with its own AUTOINCREMENT sequence.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `SentenceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
        // Same two-column shape again. Because every table has its own sequence, the first row
        // inserted here gets id 1 regardless of how many rows the other theme-only tables hold.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `EnglishSentenceWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WordWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `AliveWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
        // theme and style are both NOT NULL integers. The shape matches BatteryWidgetDbData except
        // that its first column is named theme rather than selectedTheme, and validation compares
        // by column name, so the two names are not interchangeable.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `CalendarWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL, `style` INTEGER NOT NULL)")
        // Same columns as InvocationImageDbData: family, type, name and a NOT NULL selectedStyle.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WealthGodImageDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `selectedStyle` INTEGER NOT NULL)")
        // result is NOT NULL TEXT and style an INTEGER. In PaintingWidgetDbData and
        // TrendWidgetDbData, style is TEXT instead.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `MBTIWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result` TEXT NOT NULL, `style` INTEGER NOT NULL)")
        // showCalendar is a NOT NULL INTEGER and the only column besides id.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `MoonWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `showCalendar` INTEGER NOT NULL)")
        // id is an INTEGER NOT NULL primary key without AUTOINCREMENT. It still aliases the rowid,
        // but SQLite may reuse an id freed by deleting the row with the highest id, and a caller
        // may write its own id value. widgetDataId and widgetType identify a widget only by value,
        // with no foreign key.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `StandbyPresentData` (`id` INTEGER NOT NULL, `widgetDataId` INTEGER NOT NULL, `widgetType` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Six NOT NULL columns: style and animatable are integers, while shortcuts,
        // centerImagePath and folderName are text.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `GarnoNixWidgetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` INTEGER NOT NULL, `shortcuts` TEXT NOT NULL, `animatable` INTEGER NOT NULL, `centerImagePath` TEXT NOT NULL, `folderName` TEXT NOT NULL)")
        // Carries family and type but no name, unlike most tables that have those two; pattern and
        // selectedOS are NOT NULL TEXT.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `SystemInfoOSWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family` TEXT NOT NULL, `type` TEXT NOT NULL, `pattern` TEXT NOT NULL, `selectedOS` TEXT NOT NULL)")
        // Another id plus theme table, with the same two-column shape as SubsidyWidgetDbData.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `DigitalClockWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme` INTEGER NOT NULL)")
        // style is TEXT here, not INTEGER as in TimeWidgetData and CalendarWidgetDbData.
        // Validation checks the declared type per table, so an INTEGER style column in this table
        // would fail.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `PaintingWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL)")
        // style and dataSource are both NOT NULL TEXT.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `TrendWidgetDbData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `style` TEXT NOT NULL, `dataSource` TEXT NOT NULL)")
        // Keyed by a TEXT id rather than a generated integer, so the caller chooses each id and a
        // second row with the same id conflicts. dismissedTime is the only nullable column;
        // showing, lastShowTime and displayedWidgetId are NOT NULL integers, and date is stored as
        // TEXT.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS `WidgetSlotDbData` (`id` TEXT NOT NULL, `showing` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `dismissedTime` INTEGER, `link` TEXT NOT NULL, `imageLink` TEXT NOT NULL, `displayedWidgetId` INTEGER NOT NULL, `date` TEXT NOT NULL, `recommendWidgetType` TEXT NOT NULL, `recommendWidgetFamily` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Room's bookkeeping table. It is created after the entity tables and is not dropped by
        // dropAllTables, so after a destructive reset it survives and the next statement
        // overwrites its row.
        connection1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row, so rerunning this after a reset
        // replaces the stored hash instead of adding a second row. Room compares this stored hash
        // with the one it expects when it opens the file. After any schema change above, this
        // literal and the expected hash must change together, or opening the database fails.
        connection1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12fe2e7e2b929d9f6b36deb5ae69dd98')")
    }

    /**
     * Used for a destructive reset: RoomOpenHelper calls it when no migration path exists and
     * destructive fallback is allowed, then rebuilds the schema with createAllTables. IF EXISTS
     * makes each drop a no-op for a missing table, so it also works on a partly built or older
     * file. With no foreign keys, drop order has no effect. Dropping DesktopWidget also drops its
     * index, so the index needs no statement of its own.
     */
    override fun dropAllTables(connection: SupportSQLiteDatabase) {
        // Each statement names one table from createAllTables. A table created there but missing
        // here would keep its old rows and shape across a destructive reset, because
        // createAllTables skips tables that already exist.
        connection.execSQL("DROP TABLE IF EXISTS `MyLocalWidget`")
        connection.execSQL("DROP TABLE IF EXISTS `DesktopWidget`")
        connection.execSQL("DROP TABLE IF EXISTS `PhotoWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `NormalWidgetDBData`")
        connection.execSQL("DROP TABLE IF EXISTS `WeatherWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `TimeWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `GenshinWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `CountDownWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `CountDownEventDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `FilmMusicWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `NucleicAcidDBData`")
        connection.execSQL("DROP TABLE IF EXISTS `WidgetStyleDBData`")
        connection.execSQL("DROP TABLE IF EXISTS `WatermarkPhotoDBData`")
        connection.execSQL("DROP TABLE IF EXISTS `FileIdentifierDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `BirthWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `GifWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `BluetoothAnimationDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `NotificationDBData`")
        connection.execSQL("DROP TABLE IF EXISTS `InvocationTextDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `InvocationImageDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `FolderWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `InvocationTempleDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `SystemInfoWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `ShortcutToolDBData`")
        connection.execSQL("DROP TABLE IF EXISTS `IpodMusicWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `SignWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `JalteRioDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `WidgetAppearance`")
        connection.execSQL("DROP TABLE IF EXISTS `DistanceWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `RenleVelWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `BatteryWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `ShareMusicWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `SubsidyWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `DailyMoodWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `SentenceWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `EnglishSentenceWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `WordWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `AliveWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `CalendarWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `WealthGodImageDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `MBTIWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `MoonWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `StandbyPresentData`")
        connection.execSQL("DROP TABLE IF EXISTS `GarnoNixWidgetData`")
        connection.execSQL("DROP TABLE IF EXISTS `SystemInfoOSWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `DigitalClockWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `PaintingWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `TrendWidgetDbData`")
        connection.execSQL("DROP TABLE IF EXISTS `WidgetSlotDbData`")
        // The elements returned by typingTable are told about the reset only after every drop has
        // run, so they see a database with no entity tables. A null result means there is nothing
        // to notify, and the loop is skipped.
        val typing = AppDb_Impl.typingTable(database)
        if (typing != null) {
            for (entity in typing) {
                // Each element receives the same connection in turn; an exception from one stops
                // the loop, and the elements after it are not called.
                entity.onDestructiveMigration(connection)
            }
        }
    }

    /**
     * Called after createAllTables has built a new database. It does no table work itself and only
     * forwards the connection to each element from typingTable, in iteration order. With a null
     * result, nothing runs.
     */
    override fun onCreate(connection: SupportSQLiteDatabase) {
        val typing = AppDb_Impl.typingTable(database)
        if (typing != null) {
            for (entity in typing) {
                entity.onCreate(connection)
            }
        }
    }

    /**
     * Runs on every open, after Room's identity check. The connection is handed to the database
     * first and invalidation tracking is set up on it second. By the time each element's onOpen
     * runs, the database already holds the connection and tracking is ready; moving the loop above
     * these two calls would run the elements against a database that has neither.
     */
    override fun onOpen(connection: SupportSQLiteDatabase) {
        // Static helper on the generated class; it gives the database object this connection
        // before the tracker setup and the element loop below use it.
        AppDb_Impl.setDatabase(database, connection)
        // Prepares Room's invalidation tracker, which reports to observers which tables changed,
        // on the open connection. It needs the connection set just above and must finish before
        // the elements' onOpen calls.
        database.internalInitInvalidationTracker(connection)
        val typing = AppDb_Impl.typingTable(database)
        if (typing != null) {
            for (entity in typing) {
                entity.onOpen(connection)
            }
        }
    }

    /**
     * Runs before any migration step. dropFtsSyncTriggers drops every trigger whose name carries
     * Room's FTS content-sync prefix, so migration statements can change tables without those
     * triggers firing. No table created here is an FTS table, so on a database built only by this
     * delegate there may be no such trigger to drop.
     */
    override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Empty. Room calls it once the migrations have passed onValidateSchema, and nothing extra
     * runs at that point for this schema.
     */
    override fun onPostMigrate(connection: SupportSQLiteDatabase) {
    }

    /**
     * Compares each table's expected shape with what is actually in the file and returns on the
     * first difference. For every table it fills a column map, an empty foreign-key set and an
     * index set, wraps them in a TableInfo, reads the live table with TableInfo.read, and compares
     * the two with equals. A false result carries a message naming the table and entity class with
     * both descriptions, and RoomOpenHelper turns it into an exception. Only when all tables match
     * does control reach the final true result.
     */
    override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 7 matches the seven columns. The capacity is only a sizing hint and plays no
        // part in the comparison, which matches columns by name, so the order of the put calls
        // does not matter.
        val _columnsMyLocalWidget = HashMap<String, TableInfo.Column>(7)
        // The arguments are name, declared type, notNull, primary-key position (1 for the first
        // key column, 0 for a non-key column), expected default value and origin. id is NOT NULL
        // at key position 1. AUTOINCREMENT is not among these properties, so validation cannot
        // tell whether the live table has it.
        _columnsMyLocalWidget.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLocalWidget.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLocalWidget.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLocalWidget.put("widgetDataId", TableInfo.Column("widgetDataId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLocalWidget.put("widgetStyleId", TableInfo.Column("widgetStyleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull false mirrors the nullable name column. Worked case: if a migration had created
        // name as TEXT NOT NULL, TableInfo.read would report notNull true, this entry would
        // differ, and validation would stop at MyLocalWidget with both descriptions in the
        // message.
        _columnsMyLocalWidget.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyLocalWidget.put("pattern", TableInfo.Column("pattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because this table has neither foreign keys nor indices. A live
        // table that gained an extra index during a migration would therefore no longer compare
        // equal.
        val _foreignKeysMyLocalWidget = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMyLocalWidget = HashSet<TableInfo.Index>(0)
        val _infoMyLocalWidget = TableInfo("MyLocalWidget", _columnsMyLocalWidget, _foreignKeysMyLocalWidget, _indicesMyLocalWidget)
        val _existingMyLocalWidget = TableInfo.read(connection, "MyLocalWidget")
        // Returning on the first mismatch means the message names only one table even when several
        // differ. Correcting that table and running again reports the next one.
        if (!_infoMyLocalWidget.equals(_existingMyLocalWidget)) {
            // The entity class name is plain text in the message, used only to show where the
            // expected shape comes from; nothing looks it up.
            return RoomOpenHelper.ValidationResult(false, "MyLocalWidget(io.belvinor.android.box.db.entity.MyLocalWidget).\n" +
                    " Expected:\n" + _infoMyLocalWidget + "\n" +
                    " Found:\n" + _existingMyLocalWidget)
        }
        // Five NOT NULL columns with id at key position 1. This is the only table with an index,
        // so its index set is the only one that is not empty.
        val _columnsDesktopWidget = HashMap<String, TableInfo.Column>(5)
        _columnsDesktopWidget.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDesktopWidget.put("appWidgetId", TableInfo.Column("appWidgetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDesktopWidget.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDesktopWidget.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDesktopWidget.put("widgetDataId", TableInfo.Column("widgetDataId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDesktopWidget = HashSet<TableInfo.ForeignKey>(0)
        // Capacity 1 for the single index created alongside the table.
        val _indicesDesktopWidget = HashSet<TableInfo.Index>(1)
        // The Index arguments are name, unique, column list and sort orders. unique false, the
        // column order type then family, and ASC for both must match the CREATE INDEX statement; a
        // live index that is unique, or that lists family first, compares unequal and fails the
        // table.
        _indicesDesktopWidget.add(TableInfo.Index("index_DesktopWidget_type_family", false, listOf("type", "family"), listOf("ASC", "ASC")))
        val _infoDesktopWidget = TableInfo("DesktopWidget", _columnsDesktopWidget, _foreignKeysDesktopWidget, _indicesDesktopWidget)
        val _existingDesktopWidget = TableInfo.read(connection, "DesktopWidget")
        if (!_infoDesktopWidget.equals(_existingDesktopWidget)) {
            return RoomOpenHelper.ValidationResult(false, "DesktopWidget(io.belvinor.android.box.db.entity.DesktopWidget).\n" +
                    " Expected:\n" + _infoDesktopWidget + "\n" +
                    " Found:\n" + _existingDesktopWidget)
        }
        // Nine entries. Only pattern has notNull false, matching the nullable pattern in the
        // CREATE statement. audioPath and both velroZa columns are expected NOT NULL TEXT, so a
        // migration that added any of them as nullable, or with another type, stops validation
        // here.
        val _columnsPhotoWidgetData = HashMap<String, TableInfo.Column>(9)
        _columnsPhotoWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("pattern", TableInfo.Column("pattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("imagePaths", TableInfo.Column("imagePaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("audioPath", TableInfo.Column("audioPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("velroZaSubtitle", TableInfo.Column("velroZaSubtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoWidgetData.put("velroZaTitle", TableInfo.Column("velroZaTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhotoWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPhotoWidgetData = HashSet<TableInfo.Index>(0)
        val _infoPhotoWidgetData = TableInfo("PhotoWidgetData", _columnsPhotoWidgetData, _foreignKeysPhotoWidgetData, _indicesPhotoWidgetData)
        val _existingPhotoWidgetData = TableInfo.read(connection, "PhotoWidgetData")
        if (!_infoPhotoWidgetData.equals(_existingPhotoWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "PhotoWidgetData(io.belvinor.android.box.db.entity.PhotoWidgetData).\n" +
                    " Expected:\n" + _infoPhotoWidgetData + "\n" +
                    " Found:\n" + _existingPhotoWidgetData)
        }
        // Six entries, two of them nullable, pattern and extraField, while name is expected NOT
        // NULL. Because the comparison is by name, a migration that spelled extraField differently
        // would show up as one missing column and one extra one.
        val _columnsNormalWidgetDBData = HashMap<String, TableInfo.Column>(6)
        _columnsNormalWidgetDBData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNormalWidgetDBData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNormalWidgetDBData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNormalWidgetDBData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNormalWidgetDBData.put("pattern", TableInfo.Column("pattern", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNormalWidgetDBData.put("extraField", TableInfo.Column("extraField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNormalWidgetDBData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNormalWidgetDBData = HashSet<TableInfo.Index>(0)
        val _infoNormalWidgetDBData = TableInfo("NormalWidgetDBData", _columnsNormalWidgetDBData, _foreignKeysNormalWidgetDBData, _indicesNormalWidgetDBData)
        val _existingNormalWidgetDBData = TableInfo.read(connection, "NormalWidgetDBData")
        if (!_infoNormalWidgetDBData.equals(_existingNormalWidgetDBData)) {
            return RoomOpenHelper.ValidationResult(false, "NormalWidgetDBData(io.belvinor.android.box.db.entity.NormalWidgetDBData).\n" +
                    " Expected:\n" + _infoNormalWidgetDBData + "\n" +
                    " Found:\n" + _existingNormalWidgetDBData)
        }
        // Thirteen entries, all with notNull true, including pattern, which is nullable in
        // MyLocalWidget, PhotoWidgetData and NormalWidgetDBData. A migration for this table that
        // copied a nullable pattern definition from those tables would fail here.
        val _columnsWeatherWidgetData = HashMap<String, TableInfo.Column>(13)
        _columnsWeatherWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("updateTimeInMillis", TableInfo.Column("updateTimeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("yesterdayWeatherCode", TableInfo.Column("yesterdayWeatherCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("yesterdayWeatherDay", TableInfo.Column("yesterdayWeatherDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("todayWeatherCode", TableInfo.Column("todayWeatherCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("todayWeatherDay", TableInfo.Column("todayWeatherDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("isCentigrade", TableInfo.Column("isCentigrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("isDarkTheme", TableInfo.Column("isDarkTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeatherWidgetData.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeatherWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWeatherWidgetData = HashSet<TableInfo.Index>(0)
        val _infoWeatherWidgetData = TableInfo("WeatherWidgetData", _columnsWeatherWidgetData, _foreignKeysWeatherWidgetData, _indicesWeatherWidgetData)
        val _existingWeatherWidgetData = TableInfo.read(connection, "WeatherWidgetData")
        if (!_infoWeatherWidgetData.equals(_existingWeatherWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "WeatherWidgetData(io.belvinor.android.box.db.entity.WeatherWidgetData).\n" +
                    " Expected:\n" + _infoWeatherWidgetData + "\n" +
                    " Found:\n" + _existingWeatherWidgetData)
        }
        // Six NOT NULL entries. style and textColor are expected as INTEGER, so a migration that
        // stored either as TEXT would fail on the declared type.
        val _columnsTimeWidgetData = HashMap<String, TableInfo.Column>(6)
        _columnsTimeWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeWidgetData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeWidgetData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeWidgetData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeWidgetData.put("style", TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeWidgetData.put("textColor", TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimeWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTimeWidgetData = HashSet<TableInfo.Index>(0)
        val _infoTimeWidgetData = TableInfo("TimeWidgetData", _columnsTimeWidgetData, _foreignKeysTimeWidgetData, _indicesTimeWidgetData)
        val _existingTimeWidgetData = TableInfo.read(connection, "TimeWidgetData")
        if (!_infoTimeWidgetData.equals(_existingTimeWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "TimeWidgetData(io.belvinor.android.box.db.entity.TimeWidgetData).\n" +
                    " Expected:\n" + _infoTimeWidgetData + "\n" +
                    " Found:\n" + _existingTimeWidgetData)
        }
        // Eleven entries, all NOT NULL; the capacity of 11 counts every column including id. The
        // TEXT columns here carry no expected default, just as the CREATE statement gives none.
        val _columnsGenshinWidgetDbData = HashMap<String, TableInfo.Column>(11)
        _columnsGenshinWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("cookie", TableInfo.Column("cookie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("allaRia", TableInfo.Column("allaRia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("fromInternational", TableInfo.Column("fromInternational", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("tipText", TableInfo.Column("tipText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("region", TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGenshinWidgetDbData.put("lastRecord", TableInfo.Column("lastRecord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGenshinWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGenshinWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoGenshinWidgetDbData = TableInfo("GenshinWidgetDbData", _columnsGenshinWidgetDbData, _foreignKeysGenshinWidgetDbData, _indicesGenshinWidgetDbData)
        val _existingGenshinWidgetDbData = TableInfo.read(connection, "GenshinWidgetDbData")
        if (!_infoGenshinWidgetDbData.equals(_existingGenshinWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "GenshinWidgetDbData(io.belvinor.android.box.db.entity.GenshinWidgetDbData).\n" +
                    " Expected:\n" + _infoGenshinWidgetDbData + "\n" +
                    " Found:\n" + _existingGenshinWidgetDbData)
        }
        // Only three entries: id, data and theme. A live table that also had family, type and name
        // like its neighbours would fail, since extra live columns make the maps unequal.
        val _columnsCountDownWidgetDbData = HashMap<String, TableInfo.Column>(3)
        _columnsCountDownWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountDownWidgetDbData.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountDownWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountDownWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCountDownWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoCountDownWidgetDbData = TableInfo("CountDownWidgetDbData", _columnsCountDownWidgetDbData, _foreignKeysCountDownWidgetDbData, _indicesCountDownWidgetDbData)
        val _existingCountDownWidgetDbData = TableInfo.read(connection, "CountDownWidgetDbData")
        if (!_infoCountDownWidgetDbData.equals(_existingCountDownWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "CountDownWidgetDbData(io.belvinor.android.box.db.entity.CountDownWidgetDbData).\n" +
                    " Expected:\n" + _infoCountDownWidgetDbData + "\n" +
                    " Found:\n" + _existingCountDownWidgetDbData)
        }
        // Five entries. eventDate, repeatMode and countMode are all expected as TEXT NOT NULL, so
        // turning any of them into an INTEGER column in a migration would fail here.
        val _columnsCountDownEventDbData = HashMap<String, TableInfo.Column>(5)
        _columnsCountDownEventDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountDownEventDbData.put("eventName", TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountDownEventDbData.put("eventDate", TableInfo.Column("eventDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountDownEventDbData.put("repeatMode", TableInfo.Column("repeatMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCountDownEventDbData.put("countMode", TableInfo.Column("countMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountDownEventDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCountDownEventDbData = HashSet<TableInfo.Index>(0)
        val _infoCountDownEventDbData = TableInfo("CountDownEventDbData", _columnsCountDownEventDbData, _foreignKeysCountDownEventDbData, _indicesCountDownEventDbData)
        val _existingCountDownEventDbData = TableInfo.read(connection, "CountDownEventDbData")
        if (!_infoCountDownEventDbData.equals(_existingCountDownEventDbData)) {
            return RoomOpenHelper.ValidationResult(false, "CountDownEventDbData(io.belvinor.android.box.db.entity.CountDownEventDbData).\n" +
                    " Expected:\n" + _infoCountDownEventDbData + "\n" +
                    " Found:\n" + _existingCountDownEventDbData)
        }
        // Six entries with pattern at notNull true. The IpodMusicWidgetData block below expects
        // the same set, but the two blocks are checked independently, and each table must satisfy
        // its own.
        val _columnsFilmMusicWidgetData = HashMap<String, TableInfo.Column>(6)
        _columnsFilmMusicWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilmMusicWidgetData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilmMusicWidgetData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilmMusicWidgetData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilmMusicWidgetData.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFilmMusicWidgetData.put("clickActionType", TableInfo.Column("clickActionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilmMusicWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFilmMusicWidgetData = HashSet<TableInfo.Index>(0)
        val _infoFilmMusicWidgetData = TableInfo("FilmMusicWidgetData", _columnsFilmMusicWidgetData, _foreignKeysFilmMusicWidgetData, _indicesFilmMusicWidgetData)
        val _existingFilmMusicWidgetData = TableInfo.read(connection, "FilmMusicWidgetData")
        if (!_infoFilmMusicWidgetData.equals(_existingFilmMusicWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "FilmMusicWidgetData(io.belvinor.android.box.db.entity.FilmMusicWidgetData).\n" +
                    " Expected:\n" + _infoFilmMusicWidgetData + "\n" +
                    " Found:\n" + _existingFilmMusicWidgetData)
        }
        // Seven entries. time, timeToReport and interval are expected INTEGER NOT NULL, the same
        // trio the ShortcutToolDBData block checks later.
        val _columnsNucleicAcidDBData = HashMap<String, TableInfo.Column>(7)
        _columnsNucleicAcidDBData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNucleicAcidDBData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNucleicAcidDBData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNucleicAcidDBData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNucleicAcidDBData.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNucleicAcidDBData.put("timeToReport", TableInfo.Column("timeToReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNucleicAcidDBData.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNucleicAcidDBData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNucleicAcidDBData = HashSet<TableInfo.Index>(0)
        val _infoNucleicAcidDBData = TableInfo("NucleicAcidDBData", _columnsNucleicAcidDBData, _foreignKeysNucleicAcidDBData, _indicesNucleicAcidDBData)
        val _existingNucleicAcidDBData = TableInfo.read(connection, "NucleicAcidDBData")
        if (!_infoNucleicAcidDBData.equals(_existingNucleicAcidDBData)) {
            return RoomOpenHelper.ValidationResult(false, "NucleicAcidDBData(io.belvinor.android.box.db.entity.NucleicAcidDBData).\n" +
                    " Expected:\n" + _infoNucleicAcidDBData + "\n" +
                    " Found:\n" + _existingNucleicAcidDBData)
        }
        // Five entries, with fontColor the only nullable one. background is expected as INTEGER
        // here, whereas the WidgetAppearance block expects TEXT for its background, so the two
        // cannot share one column definition.
        val _columnsWidgetStyleDBData = HashMap<String, TableInfo.Column>(5)
        _columnsWidgetStyleDBData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetStyleDBData.put("widgetDataId", TableInfo.Column("widgetDataId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetStyleDBData.put("widgetType", TableInfo.Column("widgetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetStyleDBData.put("background", TableInfo.Column("background", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetStyleDBData.put("fontColor", TableInfo.Column("fontColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetStyleDBData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWidgetStyleDBData = HashSet<TableInfo.Index>(0)
        val _infoWidgetStyleDBData = TableInfo("WidgetStyleDBData", _columnsWidgetStyleDBData, _foreignKeysWidgetStyleDBData, _indicesWidgetStyleDBData)
        val _existingWidgetStyleDBData = TableInfo.read(connection, "WidgetStyleDBData")
        if (!_infoWidgetStyleDBData.equals(_existingWidgetStyleDBData)) {
            return RoomOpenHelper.ValidationResult(false, "WidgetStyleDBData(io.belvinor.android.box.db.entity.WidgetStyleDBData).\n" +
                    " Expected:\n" + _infoWidgetStyleDBData + "\n" +
                    " Found:\n" + _existingWidgetStyleDBData)
        }
        // Six entries, every one NOT NULL, with imagePath and iconImagePath as TEXT.
        val _columnsWatermarkPhotoDBData = HashMap<String, TableInfo.Column>(6)
        _columnsWatermarkPhotoDBData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatermarkPhotoDBData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatermarkPhotoDBData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatermarkPhotoDBData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatermarkPhotoDBData.put("imagePath", TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatermarkPhotoDBData.put("iconImagePath", TableInfo.Column("iconImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWatermarkPhotoDBData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWatermarkPhotoDBData = HashSet<TableInfo.Index>(0)
        val _infoWatermarkPhotoDBData = TableInfo("WatermarkPhotoDBData", _columnsWatermarkPhotoDBData, _foreignKeysWatermarkPhotoDBData, _indicesWatermarkPhotoDBData)
        val _existingWatermarkPhotoDBData = TableInfo.read(connection, "WatermarkPhotoDBData")
        if (!_infoWatermarkPhotoDBData.equals(_existingWatermarkPhotoDBData)) {
            return RoomOpenHelper.ValidationResult(false, "WatermarkPhotoDBData(io.belvinor.android.box.db.entity.WatermarkPhotoDBData).\n" +
                    " Expected:\n" + _infoWatermarkPhotoDBData + "\n" +
                    " Found:\n" + _existingWatermarkPhotoDBData)
        }
        // Two entries, with md5 at key position 1 and no id column at all. A migration that gave
        // this table an integer id key would add a column and move the key, failing on both
        // counts.
        val _columnsFileIdentifierDbData = HashMap<String, TableInfo.Column>(2)
        _columnsFileIdentifierDbData.put("md5", TableInfo.Column("md5", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileIdentifierDbData.put("uploadMsg", TableInfo.Column("uploadMsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFileIdentifierDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFileIdentifierDbData = HashSet<TableInfo.Index>(0)
        val _infoFileIdentifierDbData = TableInfo("FileIdentifierDbData", _columnsFileIdentifierDbData, _foreignKeysFileIdentifierDbData, _indicesFileIdentifierDbData)
        val _existingFileIdentifierDbData = TableInfo.read(connection, "FileIdentifierDbData")
        if (!_infoFileIdentifierDbData.equals(_existingFileIdentifierDbData)) {
            return RoomOpenHelper.ValidationResult(false, "FileIdentifierDbData(io.belvinor.android.box.db.entity.FileIdentifierDbData).\n" +
                    " Expected:\n" + _infoFileIdentifierDbData + "\n" +
                    " Found:\n" + _existingFileIdentifierDbData)
        }
        // Six entries. selectedStyle and selectedTheme are expected INTEGER NOT NULL; the
        // JalteRioDbData block checks the same pair with the same flags.
        val _columnsBirthWidgetDbData = HashMap<String, TableInfo.Column>(6)
        _columnsBirthWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthWidgetDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthWidgetDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthWidgetDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthWidgetDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthWidgetDbData.put("selectedTheme", TableInfo.Column("selectedTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBirthWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBirthWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoBirthWidgetDbData = TableInfo("BirthWidgetDbData", _columnsBirthWidgetDbData, _foreignKeysBirthWidgetDbData, _indicesBirthWidgetDbData)
        val _existingBirthWidgetDbData = TableInfo.read(connection, "BirthWidgetDbData")
        if (!_infoBirthWidgetDbData.equals(_existingBirthWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "BirthWidgetDbData(io.belvinor.android.box.db.entity.BirthWidgetDbData).\n" +
                    " Expected:\n" + _infoBirthWidgetDbData + "\n" +
                    " Found:\n" + _existingBirthWidgetDbData)
        }
        // Five entries ending with imagePaths as NOT NULL TEXT. There is no pattern entry, so a
        // live GifWidgetData with a pattern column would fail.
        val _columnsGifWidgetData = HashMap<String, TableInfo.Column>(5)
        _columnsGifWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifWidgetData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifWidgetData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifWidgetData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifWidgetData.put("imagePaths", TableInfo.Column("imagePaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGifWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGifWidgetData = HashSet<TableInfo.Index>(0)
        val _infoGifWidgetData = TableInfo("GifWidgetData", _columnsGifWidgetData, _foreignKeysGifWidgetData, _indicesGifWidgetData)
        val _existingGifWidgetData = TableInfo.read(connection, "GifWidgetData")
        if (!_infoGifWidgetData.equals(_existingGifWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "GifWidgetData(io.belvinor.android.box.db.entity.GifWidgetData).\n" +
                    " Expected:\n" + _infoGifWidgetData + "\n" +
                    " Found:\n" + _existingGifWidgetData)
        }
        // Twelve entries with address at key position 1 and every column NOT NULL. A column missed
        // in a migration leaves eleven live columns, so the maps differ.
        val _columnsBluetoothAnimationDbData = HashMap<String, TableInfo.Column>(12)
        _columnsBluetoothAnimationDbData.put("address", TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("deviceName", TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("videoPath", TableInfo.Column("videoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("customDeviceName", TableInfo.Column("customDeviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("isEnhancedModeEnable", TableInfo.Column("isEnhancedModeEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("windowType", TableInfo.Column("windowType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("imagePath", TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("audioPath", TableInfo.Column("audioPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("musicApp", TableInfo.Column("musicApp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("theme", TableInfo.Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("dismissDelay", TableInfo.Column("dismissDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBluetoothAnimationDbData.put("popupEnable", TableInfo.Column("popupEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBluetoothAnimationDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBluetoothAnimationDbData = HashSet<TableInfo.Index>(0)
        val _infoBluetoothAnimationDbData = TableInfo("BluetoothAnimationDbData", _columnsBluetoothAnimationDbData, _foreignKeysBluetoothAnimationDbData, _indicesBluetoothAnimationDbData)
        val _existingBluetoothAnimationDbData = TableInfo.read(connection, "BluetoothAnimationDbData")
        if (!_infoBluetoothAnimationDbData.equals(_existingBluetoothAnimationDbData)) {
            return RoomOpenHelper.ValidationResult(false, "BluetoothAnimationDbData(io.belvinor.android.box.db.entity.BluetoothAnimationDbData).\n" +
                    " Expected:\n" + _infoBluetoothAnimationDbData + "\n" +
                    " Found:\n" + _existingBluetoothAnimationDbData)
        }
        // Eight entries. smallIcon and largeIcon are expected as BLOB with notNull false, the only
        // BLOB columns checked in this method; date and the four text columns are NOT NULL.
        val _columnsNotificationDBData = HashMap<String, TableInfo.Column>(8)
        _columnsNotificationDBData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("notifyId", TableInfo.Column("notifyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("smallIcon", TableInfo.Column("smallIcon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("largeIcon", TableInfo.Column("largeIcon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDBData.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationDBData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotificationDBData = HashSet<TableInfo.Index>(0)
        val _infoNotificationDBData = TableInfo("NotificationDBData", _columnsNotificationDBData, _foreignKeysNotificationDBData, _indicesNotificationDBData)
        val _existingNotificationDBData = TableInfo.read(connection, "NotificationDBData")
        if (!_infoNotificationDBData.equals(_existingNotificationDBData)) {
            return RoomOpenHelper.ValidationResult(false, "NotificationDBData(io.belvinor.android.box.db.entity.NotificationDBData).\n" +
                    " Expected:\n" + _infoNotificationDBData + "\n" +
                    " Found:\n" + _existingNotificationDBData)
        }
        // Five entries ending with text as NOT NULL TEXT, the only column that sets this table
        // apart from the selectedStyle tables.
        val _columnsInvocationTextDbData = HashMap<String, TableInfo.Column>(5)
        _columnsInvocationTextDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTextDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTextDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTextDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTextDbData.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvocationTextDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvocationTextDbData = HashSet<TableInfo.Index>(0)
        val _infoInvocationTextDbData = TableInfo("InvocationTextDbData", _columnsInvocationTextDbData, _foreignKeysInvocationTextDbData, _indicesInvocationTextDbData)
        val _existingInvocationTextDbData = TableInfo.read(connection, "InvocationTextDbData")
        if (!_infoInvocationTextDbData.equals(_existingInvocationTextDbData)) {
            return RoomOpenHelper.ValidationResult(false, "InvocationTextDbData(io.belvinor.android.box.db.entity.InvocationTextDbData).\n" +
                    " Expected:\n" + _infoInvocationTextDbData + "\n" +
                    " Found:\n" + _existingInvocationTextDbData)
        }
        // Five entries ending with selectedStyle as INTEGER NOT NULL. The InvocationTempleDbData,
        // SystemInfoWidgetDbData and WealthGodImageDbData blocks check the same five columns.
        val _columnsInvocationImageDbData = HashMap<String, TableInfo.Column>(5)
        _columnsInvocationImageDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationImageDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationImageDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationImageDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationImageDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvocationImageDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvocationImageDbData = HashSet<TableInfo.Index>(0)
        val _infoInvocationImageDbData = TableInfo("InvocationImageDbData", _columnsInvocationImageDbData, _foreignKeysInvocationImageDbData, _indicesInvocationImageDbData)
        val _existingInvocationImageDbData = TableInfo.read(connection, "InvocationImageDbData")
        if (!_infoInvocationImageDbData.equals(_existingInvocationImageDbData)) {
            return RoomOpenHelper.ValidationResult(false, "InvocationImageDbData(io.belvinor.android.box.db.entity.InvocationImageDbData).\n" +
                    " Expected:\n" + _infoInvocationImageDbData + "\n" +
                    " Found:\n" + _existingInvocationImageDbData)
        }
        // Four entries: countLevel and radiusLevel as INTEGER, and shortcuts as TEXT, all NOT
        // NULL. There are no family, type or name entries for this table.
        val _columnsFolderWidgetData = HashMap<String, TableInfo.Column>(4)
        _columnsFolderWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFolderWidgetData.put("countLevel", TableInfo.Column("countLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFolderWidgetData.put("radiusLevel", TableInfo.Column("radiusLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFolderWidgetData.put("shortcuts", TableInfo.Column("shortcuts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFolderWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFolderWidgetData = HashSet<TableInfo.Index>(0)
        val _infoFolderWidgetData = TableInfo("FolderWidgetData", _columnsFolderWidgetData, _foreignKeysFolderWidgetData, _indicesFolderWidgetData)
        val _existingFolderWidgetData = TableInfo.read(connection, "FolderWidgetData")
        if (!_infoFolderWidgetData.equals(_existingFolderWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "FolderWidgetData(io.belvinor.android.box.db.entity.FolderWidgetData).\n" +
                    " Expected:\n" + _infoFolderWidgetData + "\n" +
                    " Found:\n" + _existingFolderWidgetData)
        }
        // Same five entries as the InvocationImageDbData block, checked again for this separate
        // table.
        val _columnsInvocationTempleDbData = HashMap<String, TableInfo.Column>(5)
        _columnsInvocationTempleDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTempleDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTempleDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTempleDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvocationTempleDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvocationTempleDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvocationTempleDbData = HashSet<TableInfo.Index>(0)
        val _infoInvocationTempleDbData = TableInfo("InvocationTempleDbData", _columnsInvocationTempleDbData, _foreignKeysInvocationTempleDbData, _indicesInvocationTempleDbData)
        val _existingInvocationTempleDbData = TableInfo.read(connection, "InvocationTempleDbData")
        if (!_infoInvocationTempleDbData.equals(_existingInvocationTempleDbData)) {
            return RoomOpenHelper.ValidationResult(false, "InvocationTempleDbData(io.belvinor.android.box.db.entity.InvocationTempleDbData).\n" +
                    " Expected:\n" + _infoInvocationTempleDbData + "\n" +
                    " Found:\n" + _existingInvocationTempleDbData)
        }
        // Five entries with name and selectedStyle. The SystemInfoOSWidgetDbData block later
        // expects pattern and selectedOS instead, so the two tables cannot be merged without
        // changing both blocks.
        val _columnsSystemInfoWidgetDbData = HashMap<String, TableInfo.Column>(5)
        _columnsSystemInfoWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoWidgetDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoWidgetDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoWidgetDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoWidgetDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSystemInfoWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSystemInfoWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoSystemInfoWidgetDbData = TableInfo("SystemInfoWidgetDbData", _columnsSystemInfoWidgetDbData, _foreignKeysSystemInfoWidgetDbData, _indicesSystemInfoWidgetDbData)
        val _existingSystemInfoWidgetDbData = TableInfo.read(connection, "SystemInfoWidgetDbData")
        if (!_infoSystemInfoWidgetDbData.equals(_existingSystemInfoWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "SystemInfoWidgetDbData(io.belvinor.android.box.db.entity.SystemInfoWidgetDbData).\n" +
                    " Expected:\n" + _infoSystemInfoWidgetDbData + "\n" +
                    " Found:\n" + _existingSystemInfoWidgetDbData)
        }
        // Eight entries: selectedStyle plus time, timeToReport and interval, all INTEGER NOT NULL
        // alongside the text columns.
        val _columnsShortcutToolDBData = HashMap<String, TableInfo.Column>(8)
        _columnsShortcutToolDBData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("timeToReport", TableInfo.Column("timeToReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutToolDBData.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShortcutToolDBData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShortcutToolDBData = HashSet<TableInfo.Index>(0)
        val _infoShortcutToolDBData = TableInfo("ShortcutToolDBData", _columnsShortcutToolDBData, _foreignKeysShortcutToolDBData, _indicesShortcutToolDBData)
        val _existingShortcutToolDBData = TableInfo.read(connection, "ShortcutToolDBData")
        if (!_infoShortcutToolDBData.equals(_existingShortcutToolDBData)) {
            return RoomOpenHelper.ValidationResult(false, "ShortcutToolDBData(io.belvinor.android.box.db.entity.ShortcutToolDBData).\n" +
                    " Expected:\n" + _infoShortcutToolDBData + "\n" +
                    " Found:\n" + _existingShortcutToolDBData)
        }
        // Same six entries as the FilmMusicWidgetData block, pattern NOT NULL and clickActionType
        // INTEGER, for this separate table.
        val _columnsIpodMusicWidgetData = HashMap<String, TableInfo.Column>(6)
        _columnsIpodMusicWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIpodMusicWidgetData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIpodMusicWidgetData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIpodMusicWidgetData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIpodMusicWidgetData.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIpodMusicWidgetData.put("clickActionType", TableInfo.Column("clickActionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIpodMusicWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesIpodMusicWidgetData = HashSet<TableInfo.Index>(0)
        val _infoIpodMusicWidgetData = TableInfo("IpodMusicWidgetData", _columnsIpodMusicWidgetData, _foreignKeysIpodMusicWidgetData, _indicesIpodMusicWidgetData)
        val _existingIpodMusicWidgetData = TableInfo.read(connection, "IpodMusicWidgetData")
        if (!_infoIpodMusicWidgetData.equals(_existingIpodMusicWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "IpodMusicWidgetData(io.belvinor.android.box.db.entity.IpodMusicWidgetData).\n" +
                    " Expected:\n" + _infoIpodMusicWidgetData + "\n" +
                    " Found:\n" + _existingIpodMusicWidgetData)
        }
        // Eleven NOT NULL entries. repeatMode is expected as INTEGER, while the
        // CountDownEventDbData block expects TEXT for its column of the same name, so each table
        // keeps its own type.
        val _columnsSignWidgetDbData = HashMap<String, TableInfo.Column>(11)
        _columnsSignWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("repeatMode", TableInfo.Column("repeatMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("target", TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("signedDays", TableInfo.Column("signedDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("signedTimeInMilliseconds", TableInfo.Column("signedTimeInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSignWidgetDbData.put("nextResetTimeInMilliseconds", TableInfo.Column("nextResetTimeInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSignWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSignWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoSignWidgetDbData = TableInfo("SignWidgetDbData", _columnsSignWidgetDbData, _foreignKeysSignWidgetDbData, _indicesSignWidgetDbData)
        val _existingSignWidgetDbData = TableInfo.read(connection, "SignWidgetDbData")
        if (!_infoSignWidgetDbData.equals(_existingSignWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "SignWidgetDbData(io.belvinor.android.box.db.entity.SignWidgetDbData).\n" +
                    " Expected:\n" + _infoSignWidgetDbData + "\n" +
                    " Found:\n" + _existingSignWidgetDbData)
        }
        // Nine NOT NULL entries. signed and signedTimeInMilliseconds are expected as INTEGER, and
        // target is checked with the same flags as in the SignWidgetDbData block.
        val _columnsJalteRioDbData = HashMap<String, TableInfo.Column>(9)
        _columnsJalteRioDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("selectedTheme", TableInfo.Column("selectedTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("target", TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("signed", TableInfo.Column("signed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsJalteRioDbData.put("signedTimeInMilliseconds", TableInfo.Column("signedTimeInMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysJalteRioDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJalteRioDbData = HashSet<TableInfo.Index>(0)
        val _infoJalteRioDbData = TableInfo("JalteRioDbData", _columnsJalteRioDbData, _foreignKeysJalteRioDbData, _indicesJalteRioDbData)
        val _existingJalteRioDbData = TableInfo.read(connection, "JalteRioDbData")
        if (!_infoJalteRioDbData.equals(_existingJalteRioDbData)) {
            return RoomOpenHelper.ValidationResult(false, "JalteRioDbData(io.belvinor.android.box.db.entity.JalteRioDbData).\n" +
                    " Expected:\n" + _infoJalteRioDbData + "\n" +
                    " Found:\n" + _existingJalteRioDbData)
        }
        // The composite key puts widgetType at position 1 and widgetDataId at position 2, the
        // order given by PRIMARY KEY(`widgetType`, `widgetDataId`). TableInfo.read takes these
        // positions from the table definition, so a table keyed on (widgetDataId, widgetType)
        // would report 2 and 1 and fail.
        val _columnsWidgetAppearance = HashMap<String, TableInfo.Column>(5)
        _columnsWidgetAppearance.put("widgetType", TableInfo.Column("widgetType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetAppearance.put("widgetDataId", TableInfo.Column("widgetDataId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetAppearance.put("background", TableInfo.Column("background", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetAppearance.put("foreground", TableInfo.Column("foreground", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetAppearance.put("widgetName", TableInfo.Column("widgetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetAppearance = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWidgetAppearance = HashSet<TableInfo.Index>(0)
        val _infoWidgetAppearance = TableInfo("WidgetAppearance", _columnsWidgetAppearance, _foreignKeysWidgetAppearance, _indicesWidgetAppearance)
        val _existingWidgetAppearance = TableInfo.read(connection, "WidgetAppearance")
        if (!_infoWidgetAppearance.equals(_existingWidgetAppearance)) {
            return RoomOpenHelper.ValidationResult(false, "WidgetAppearance(io.belvinor.android.box.db.entity.WidgetAppearance).\n" +
                    " Expected:\n" + _infoWidgetAppearance + "\n" +
                    " Found:\n" + _existingWidgetAppearance)
        }
        // Seven entries. lng, lat and distance are expected as REAL with notNull false; theme,
        // user and customNickname are NOT NULL.
        val _columnsDistanceWidgetDbData = HashMap<String, TableInfo.Column>(7)
        _columnsDistanceWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistanceWidgetDbData.put("lng", TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistanceWidgetDbData.put("lat", TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistanceWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistanceWidgetDbData.put("distance", TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistanceWidgetDbData.put("user", TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistanceWidgetDbData.put("customNickname", TableInfo.Column("customNickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDistanceWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDistanceWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoDistanceWidgetDbData = TableInfo("DistanceWidgetDbData", _columnsDistanceWidgetDbData, _foreignKeysDistanceWidgetDbData, _indicesDistanceWidgetDbData)
        val _existingDistanceWidgetDbData = TableInfo.read(connection, "DistanceWidgetDbData")
        if (!_infoDistanceWidgetDbData.equals(_existingDistanceWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "DistanceWidgetDbData(io.belvinor.android.box.db.entity.DistanceWidgetDbData).\n" +
                    " Expected:\n" + _infoDistanceWidgetDbData + "\n" +
                    " Found:\n" + _existingDistanceWidgetDbData)
        }
        // Four entries with nextRecoverAt the only nullable one. Constraint checks such as a bound
        // on count are not part of TableInfo, so they would not be compared even if present.
        val _columnsRenleVelWidgetDbData = HashMap<String, TableInfo.Column>(4)
        _columnsRenleVelWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRenleVelWidgetDbData.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRenleVelWidgetDbData.put("maxCount", TableInfo.Column("maxCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRenleVelWidgetDbData.put("nextRecoverAt", TableInfo.Column("nextRecoverAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRenleVelWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRenleVelWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoRenleVelWidgetDbData = TableInfo("RenleVelWidgetDbData", _columnsRenleVelWidgetDbData, _foreignKeysRenleVelWidgetDbData, _indicesRenleVelWidgetDbData)
        val _existingRenleVelWidgetDbData = TableInfo.read(connection, "RenleVelWidgetDbData")
        if (!_infoRenleVelWidgetDbData.equals(_existingRenleVelWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "RenleVelWidgetDbData(io.belvinor.android.box.db.entity.RenleVelWidgetDbData).\n" +
                    " Expected:\n" + _infoRenleVelWidgetDbData + "\n" +
                    " Found:\n" + _existingRenleVelWidgetDbData)
        }
        // Three entries: selectedTheme and style as INTEGER NOT NULL. The CalendarWidgetDbData
        // block uses the name theme instead, so the two are checked as different columns.
        val _columnsBatteryWidgetDbData = HashMap<String, TableInfo.Column>(3)
        _columnsBatteryWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBatteryWidgetDbData.put("selectedTheme", TableInfo.Column("selectedTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBatteryWidgetDbData.put("style", TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBatteryWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBatteryWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoBatteryWidgetDbData = TableInfo("BatteryWidgetDbData", _columnsBatteryWidgetDbData, _foreignKeysBatteryWidgetDbData, _indicesBatteryWidgetDbData)
        val _existingBatteryWidgetDbData = TableInfo.read(connection, "BatteryWidgetDbData")
        if (!_infoBatteryWidgetDbData.equals(_existingBatteryWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "BatteryWidgetDbData(io.belvinor.android.box.db.entity.BatteryWidgetDbData).\n" +
                    " Expected:\n" + _infoBatteryWidgetDbData + "\n" +
                    " Found:\n" + _existingBatteryWidgetDbData)
        }
        // Eight entries, every one except id with notNull false. A migration that added any of
        // these seven as NOT NULL would fail here.
        val _columnsShareMusicWidgetDbData = HashMap<String, TableInfo.Column>(8)
        _columnsShareMusicWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("song", TableInfo.Column("song", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("artist", TableInfo.Column("artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("shareRef", TableInfo.Column("shareRef", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("user", TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareMusicWidgetDbData.put("code", TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShareMusicWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShareMusicWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoShareMusicWidgetDbData = TableInfo("ShareMusicWidgetDbData", _columnsShareMusicWidgetDbData, _foreignKeysShareMusicWidgetDbData, _indicesShareMusicWidgetDbData)
        val _existingShareMusicWidgetDbData = TableInfo.read(connection, "ShareMusicWidgetDbData")
        if (!_infoShareMusicWidgetDbData.equals(_existingShareMusicWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "ShareMusicWidgetDbData(io.belvinor.android.box.db.entity.ShareMusicWidgetDbData).\n" +
                    " Expected:\n" + _infoShareMusicWidgetDbData + "\n" +
                    " Found:\n" + _existingShareMusicWidgetDbData)
        }
        // Two entries, id and theme. The same pair is checked for SentenceWidgetDbData,
        // EnglishSentenceWidgetDbData, WordWidgetDbData, AliveWidgetDbData and
        // DigitalClockWidgetDbData.
        val _columnsSubsidyWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsSubsidyWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubsidyWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubsidyWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSubsidyWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoSubsidyWidgetDbData = TableInfo("SubsidyWidgetDbData", _columnsSubsidyWidgetDbData, _foreignKeysSubsidyWidgetDbData, _indicesSubsidyWidgetDbData)
        val _existingSubsidyWidgetDbData = TableInfo.read(connection, "SubsidyWidgetDbData")
        if (!_infoSubsidyWidgetDbData.equals(_existingSubsidyWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "SubsidyWidgetDbData(io.belvinor.android.box.db.entity.SubsidyWidgetDbData).\n" +
                    " Expected:\n" + _infoSubsidyWidgetDbData + "\n" +
                    " Found:\n" + _existingSubsidyWidgetDbData)
        }
        // Three entries with weekMoods expected as nullable TEXT and theme as INTEGER NOT NULL.
        val _columnsDailyMoodWidgetDbData = HashMap<String, TableInfo.Column>(3)
        _columnsDailyMoodWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyMoodWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyMoodWidgetDbData.put("weekMoods", TableInfo.Column("weekMoods", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDailyMoodWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDailyMoodWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoDailyMoodWidgetDbData = TableInfo("DailyMoodWidgetDbData", _columnsDailyMoodWidgetDbData, _foreignKeysDailyMoodWidgetDbData, _indicesDailyMoodWidgetDbData)
        val _existingDailyMoodWidgetDbData = TableInfo.read(connection, "DailyMoodWidgetDbData")
        if (!_infoDailyMoodWidgetDbData.equals(_existingDailyMoodWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "DailyMoodWidgetDbData(io.belvinor.android.box.db.entity.DailyMoodWidgetDbData).\n" +
                    " Expected:\n" + _infoDailyMoodWidgetDbData + "\n" +
                    " Found:\n" + _existingDailyMoodWidgetDbData)
        }
        // Two entries, id and theme, as in the SubsidyWidgetDbData block; each table is read and
        // compared on its own.
        val _columnsSentenceWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsSentenceWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSentenceWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSentenceWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSentenceWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoSentenceWidgetDbData = TableInfo("SentenceWidgetDbData", _columnsSentenceWidgetDbData, _foreignKeysSentenceWidgetDbData, _indicesSentenceWidgetDbData)
        val _existingSentenceWidgetDbData = TableInfo.read(connection, "SentenceWidgetDbData")
        if (!_infoSentenceWidgetDbData.equals(_existingSentenceWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "SentenceWidgetDbData(io.belvinor.android.box.db.entity.SentenceWidgetDbData).\n" +
                    " Expected:\n" + _infoSentenceWidgetDbData + "\n" +
                    " Found:\n" + _existingSentenceWidgetDbData)
        }
        // The same two entries, checked for this separate table.
        val _columnsEnglishSentenceWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsEnglishSentenceWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnglishSentenceWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnglishSentenceWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEnglishSentenceWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoEnglishSentenceWidgetDbData = TableInfo("EnglishSentenceWidgetDbData", _columnsEnglishSentenceWidgetDbData, _foreignKeysEnglishSentenceWidgetDbData, _indicesEnglishSentenceWidgetDbData)
        val _existingEnglishSentenceWidgetDbData = TableInfo.read(connection, "EnglishSentenceWidgetDbData")
        if (!_infoEnglishSentenceWidgetDbData.equals(_existingEnglishSentenceWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "EnglishSentenceWidgetDbData(io.belvinor.android.box.db.entity.EnglishSentenceWidgetDbData).\n" +
                    " Expected:\n" + _infoEnglishSentenceWidgetDbData + "\n" +
                    " Found:\n" + _existingEnglishSentenceWidgetDbData)
        }
        // The same two entries again; a live table with any third column fails because the column
        // maps differ in size.
        val _columnsWordWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsWordWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWordWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWordWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWordWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoWordWidgetDbData = TableInfo("WordWidgetDbData", _columnsWordWidgetDbData, _foreignKeysWordWidgetDbData, _indicesWordWidgetDbData)
        val _existingWordWidgetDbData = TableInfo.read(connection, "WordWidgetDbData")
        if (!_infoWordWidgetDbData.equals(_existingWordWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "WordWidgetDbData(io.belvinor.android.box.db.entity.WordWidgetDbData).\n" +
                    " Expected:\n" + _infoWordWidgetDbData + "\n" +
                    " Found:\n" + _existingWordWidgetDbData)
        }
        // The same two entries, id and theme, checked for this table.
        val _columnsAliveWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsAliveWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAliveWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAliveWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAliveWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoAliveWidgetDbData = TableInfo("AliveWidgetDbData", _columnsAliveWidgetDbData, _foreignKeysAliveWidgetDbData, _indicesAliveWidgetDbData)
        val _existingAliveWidgetDbData = TableInfo.read(connection, "AliveWidgetDbData")
        if (!_infoAliveWidgetDbData.equals(_existingAliveWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "AliveWidgetDbData(io.belvinor.android.box.db.entity.AliveWidgetDbData).\n" +
                    " Expected:\n" + _infoAliveWidgetDbData + "\n" +
                    " Found:\n" + _existingAliveWidgetDbData)
        }
        // Three entries: theme and style as INTEGER NOT NULL.
        val _columnsCalendarWidgetDbData = HashMap<String, TableInfo.Column>(3)
        _columnsCalendarWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalendarWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalendarWidgetDbData.put("style", TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCalendarWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCalendarWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoCalendarWidgetDbData = TableInfo("CalendarWidgetDbData", _columnsCalendarWidgetDbData, _foreignKeysCalendarWidgetDbData, _indicesCalendarWidgetDbData)
        val _existingCalendarWidgetDbData = TableInfo.read(connection, "CalendarWidgetDbData")
        if (!_infoCalendarWidgetDbData.equals(_existingCalendarWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "CalendarWidgetDbData(io.belvinor.android.box.db.entity.CalendarWidgetDbData).\n" +
                    " Expected:\n" + _infoCalendarWidgetDbData + "\n" +
                    " Found:\n" + _existingCalendarWidgetDbData)
        }
        // Five entries, the same set as the InvocationImageDbData block, ending with selectedStyle
        // as INTEGER NOT NULL.
        val _columnsWealthGodImageDbData = HashMap<String, TableInfo.Column>(5)
        _columnsWealthGodImageDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWealthGodImageDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWealthGodImageDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWealthGodImageDbData.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWealthGodImageDbData.put("selectedStyle", TableInfo.Column("selectedStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWealthGodImageDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWealthGodImageDbData = HashSet<TableInfo.Index>(0)
        val _infoWealthGodImageDbData = TableInfo("WealthGodImageDbData", _columnsWealthGodImageDbData, _foreignKeysWealthGodImageDbData, _indicesWealthGodImageDbData)
        val _existingWealthGodImageDbData = TableInfo.read(connection, "WealthGodImageDbData")
        if (!_infoWealthGodImageDbData.equals(_existingWealthGodImageDbData)) {
            return RoomOpenHelper.ValidationResult(false, "WealthGodImageDbData(io.belvinor.android.box.db.entity.WealthGodImageDbData).\n" +
                    " Expected:\n" + _infoWealthGodImageDbData + "\n" +
                    " Found:\n" + _existingWealthGodImageDbData)
        }
        // Three entries: result as TEXT and style as INTEGER, both NOT NULL. In the
        // PaintingWidgetDbData and TrendWidgetDbData blocks, style is expected as TEXT.
        val _columnsMBTIWidgetDbData = HashMap<String, TableInfo.Column>(3)
        _columnsMBTIWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMBTIWidgetDbData.put("result", TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMBTIWidgetDbData.put("style", TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMBTIWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMBTIWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoMBTIWidgetDbData = TableInfo("MBTIWidgetDbData", _columnsMBTIWidgetDbData, _foreignKeysMBTIWidgetDbData, _indicesMBTIWidgetDbData)
        val _existingMBTIWidgetDbData = TableInfo.read(connection, "MBTIWidgetDbData")
        if (!_infoMBTIWidgetDbData.equals(_existingMBTIWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "MBTIWidgetDbData(io.belvinor.android.box.db.entity.MBTIWidgetDbData).\n" +
                    " Expected:\n" + _infoMBTIWidgetDbData + "\n" +
                    " Found:\n" + _existingMBTIWidgetDbData)
        }
        // Two entries: id and showCalendar as INTEGER NOT NULL.
        val _columnsMoonWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsMoonWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoonWidgetDbData.put("showCalendar", TableInfo.Column("showCalendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMoonWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMoonWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoMoonWidgetDbData = TableInfo("MoonWidgetDbData", _columnsMoonWidgetDbData, _foreignKeysMoonWidgetDbData, _indicesMoonWidgetDbData)
        val _existingMoonWidgetDbData = TableInfo.read(connection, "MoonWidgetDbData")
        if (!_infoMoonWidgetDbData.equals(_existingMoonWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "MoonWidgetDbData(io.belvinor.android.box.db.entity.MoonWidgetDbData).\n" +
                    " Expected:\n" + _infoMoonWidgetDbData + "\n" +
                    " Found:\n" + _existingMoonWidgetDbData)
        }
        // Three entries with id at key position 1. Since AUTOINCREMENT is not compared, this table
        // looks the same to validation as the AUTOINCREMENT ones, even though its CREATE statement
        // omits the keyword.
        val _columnsStandbyPresentData = HashMap<String, TableInfo.Column>(3)
        _columnsStandbyPresentData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStandbyPresentData.put("widgetDataId", TableInfo.Column("widgetDataId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStandbyPresentData.put("widgetType", TableInfo.Column("widgetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStandbyPresentData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStandbyPresentData = HashSet<TableInfo.Index>(0)
        val _infoStandbyPresentData = TableInfo("StandbyPresentData", _columnsStandbyPresentData, _foreignKeysStandbyPresentData, _indicesStandbyPresentData)
        val _existingStandbyPresentData = TableInfo.read(connection, "StandbyPresentData")
        if (!_infoStandbyPresentData.equals(_existingStandbyPresentData)) {
            return RoomOpenHelper.ValidationResult(false, "StandbyPresentData(io.belvinor.android.box.db.entity.StandbyPresentData).\n" +
                    " Expected:\n" + _infoStandbyPresentData + "\n" +
                    " Found:\n" + _existingStandbyPresentData)
        }
        // Six NOT NULL entries: style and animatable as INTEGER, and shortcuts, centerImagePath
        // and folderName as TEXT.
        val _columnsGarnoNixWidgetData = HashMap<String, TableInfo.Column>(6)
        _columnsGarnoNixWidgetData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarnoNixWidgetData.put("style", TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarnoNixWidgetData.put("shortcuts", TableInfo.Column("shortcuts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarnoNixWidgetData.put("animatable", TableInfo.Column("animatable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarnoNixWidgetData.put("centerImagePath", TableInfo.Column("centerImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarnoNixWidgetData.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGarnoNixWidgetData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGarnoNixWidgetData = HashSet<TableInfo.Index>(0)
        val _infoGarnoNixWidgetData = TableInfo("GarnoNixWidgetData", _columnsGarnoNixWidgetData, _foreignKeysGarnoNixWidgetData, _indicesGarnoNixWidgetData)
        val _existingGarnoNixWidgetData = TableInfo.read(connection, "GarnoNixWidgetData")
        if (!_infoGarnoNixWidgetData.equals(_existingGarnoNixWidgetData)) {
            return RoomOpenHelper.ValidationResult(false, "GarnoNixWidgetData(io.belvinor.android.box.db.entity.GarnoNixWidgetData).\n" +
                    " Expected:\n" + _infoGarnoNixWidgetData + "\n" +
                    " Found:\n" + _existingGarnoNixWidgetData)
        }
        // Five entries with no name column; pattern and selectedOS are expected as NOT NULL TEXT.
        val _columnsSystemInfoOSWidgetDbData = HashMap<String, TableInfo.Column>(5)
        _columnsSystemInfoOSWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoOSWidgetDbData.put("family", TableInfo.Column("family", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoOSWidgetDbData.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoOSWidgetDbData.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSystemInfoOSWidgetDbData.put("selectedOS", TableInfo.Column("selectedOS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSystemInfoOSWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSystemInfoOSWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoSystemInfoOSWidgetDbData = TableInfo("SystemInfoOSWidgetDbData", _columnsSystemInfoOSWidgetDbData, _foreignKeysSystemInfoOSWidgetDbData, _indicesSystemInfoOSWidgetDbData)
        val _existingSystemInfoOSWidgetDbData = TableInfo.read(connection, "SystemInfoOSWidgetDbData")
        if (!_infoSystemInfoOSWidgetDbData.equals(_existingSystemInfoOSWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "SystemInfoOSWidgetDbData(io.belvinor.android.box.db.entity.SystemInfoOSWidgetDbData).\n" +
                    " Expected:\n" + _infoSystemInfoOSWidgetDbData + "\n" +
                    " Found:\n" + _existingSystemInfoOSWidgetDbData)
        }
        // Two entries, id and theme, the same shape as the SubsidyWidgetDbData block.
        val _columnsDigitalClockWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsDigitalClockWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDigitalClockWidgetDbData.put("theme", TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDigitalClockWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDigitalClockWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoDigitalClockWidgetDbData = TableInfo("DigitalClockWidgetDbData", _columnsDigitalClockWidgetDbData, _foreignKeysDigitalClockWidgetDbData, _indicesDigitalClockWidgetDbData)
        val _existingDigitalClockWidgetDbData = TableInfo.read(connection, "DigitalClockWidgetDbData")
        if (!_infoDigitalClockWidgetDbData.equals(_existingDigitalClockWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "DigitalClockWidgetDbData(io.belvinor.android.box.db.entity.DigitalClockWidgetDbData).\n" +
                    " Expected:\n" + _infoDigitalClockWidgetDbData + "\n" +
                    " Found:\n" + _existingDigitalClockWidgetDbData)
        }
        // Two entries, with style expected as TEXT NOT NULL. A live INTEGER style column, as used
        // by other tables, would fail here.
        val _columnsPaintingWidgetDbData = HashMap<String, TableInfo.Column>(2)
        _columnsPaintingWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaintingWidgetDbData.put("style", TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPaintingWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPaintingWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoPaintingWidgetDbData = TableInfo("PaintingWidgetDbData", _columnsPaintingWidgetDbData, _foreignKeysPaintingWidgetDbData, _indicesPaintingWidgetDbData)
        val _existingPaintingWidgetDbData = TableInfo.read(connection, "PaintingWidgetDbData")
        if (!_infoPaintingWidgetDbData.equals(_existingPaintingWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "PaintingWidgetDbData(io.belvinor.android.box.db.entity.PaintingWidgetDbData).\n" +
                    " Expected:\n" + _infoPaintingWidgetDbData + "\n" +
                    " Found:\n" + _existingPaintingWidgetDbData)
        }
        // Three entries: style and dataSource, both TEXT NOT NULL.
        val _columnsTrendWidgetDbData = HashMap<String, TableInfo.Column>(3)
        _columnsTrendWidgetDbData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrendWidgetDbData.put("style", TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrendWidgetDbData.put("dataSource", TableInfo.Column("dataSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrendWidgetDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTrendWidgetDbData = HashSet<TableInfo.Index>(0)
        val _infoTrendWidgetDbData = TableInfo("TrendWidgetDbData", _columnsTrendWidgetDbData, _foreignKeysTrendWidgetDbData, _indicesTrendWidgetDbData)
        val _existingTrendWidgetDbData = TableInfo.read(connection, "TrendWidgetDbData")
        if (!_infoTrendWidgetDbData.equals(_existingTrendWidgetDbData)) {
            return RoomOpenHelper.ValidationResult(false, "TrendWidgetDbData(io.belvinor.android.box.db.entity.TrendWidgetDbData).\n" +
                    " Expected:\n" + _infoTrendWidgetDbData + "\n" +
                    " Found:\n" + _existingTrendWidgetDbData)
        }
        // Ten entries with a TEXT id at key position 1. A migration that recreated id as INTEGER
        // would fail on the declared type, and dismissedTime is the only entry expected to be
        // nullable.
        val _columnsWidgetSlotDbData = HashMap<String, TableInfo.Column>(10)
        _columnsWidgetSlotDbData.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("showing", TableInfo.Column("showing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("lastShowTime", TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("dismissedTime", TableInfo.Column("dismissedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("imageLink", TableInfo.Column("imageLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("displayedWidgetId", TableInfo.Column("displayedWidgetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("recommendWidgetType", TableInfo.Column("recommendWidgetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSlotDbData.put("recommendWidgetFamily", TableInfo.Column("recommendWidgetFamily", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetSlotDbData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWidgetSlotDbData = HashSet<TableInfo.Index>(0)
        val _infoWidgetSlotDbData = TableInfo("WidgetSlotDbData", _columnsWidgetSlotDbData, _foreignKeysWidgetSlotDbData, _indicesWidgetSlotDbData)
        val _existingWidgetSlotDbData = TableInfo.read(connection, "WidgetSlotDbData")
        if (!_infoWidgetSlotDbData.equals(_existingWidgetSlotDbData)) {
            return RoomOpenHelper.ValidationResult(false, "WidgetSlotDbData(io.belvinor.android.box.db.entity.WidgetSlotDbData).\n" +
                    " Expected:\n" + _infoWidgetSlotDbData + "\n" +
                    " Found:\n" + _existingWidgetSlotDbData)
        }
        // Reached only when every table matched, so the result carries no message.
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
