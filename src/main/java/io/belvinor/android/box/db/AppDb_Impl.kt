/*
 * Supplies the Room implementation of AppDb. It builds each DAO on first request and keeps it for
 * later calls. It names the tables the invalidation tracker watches, and it wires the SQLite open
 * helper through RoomOpenHelper with SchemaCallback as its delegate. It also lists the
 * auto-migration steps and can empty every table in one transaction. RoomDatabase calls
 * createOpenHelper and createInvalidationTracker while it sets itself up from the builder's
 * configuration, before any DAO uses a connection. When a connection opens, the companion's
 * setDatabase stores it in mDatabase, and internalInitInvalidationTracker then prepares tracking
 * on it. The table list in createInvalidationTracker and the DELETE list in clearAllTables name
 * the same tables in the same order, so a table added to one belongs in the other as well.
 */
package io.belvinor.android.box.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.repository.SchemaCallback
import app.data.repository.SchemaMigration
import app.widget.dao.AliveWidgetDao
import app.widget.dao.AliveWidgetDao2 as AliveWidgetDao_Impl
import app.widget.dao.BatteryWidgetDao2 as BatteryWidgetDao
import app.widget.dao.BatteryWidgetDao as BatteryWidgetDao_Impl
import app.widget.dao.InsertUpdateWidgetDao as BirthWidgetDao
import app.widget.dao.BirthWidgetDaoImpl as BirthWidgetDao_Impl
import app.widget.dao.CountDownWidgetDao as BluetoothAnimationDao
import app.widget.dao.BluetoothAnimationDao as BluetoothAnimationDao_Impl
import app.widget.dao.NormalWidgetDao as CalendarWidgetDao
import app.widget.dao.CalendarWidgetDao as CalendarWidgetDao_Impl
import app.widget.dao.GarnoNixWidgetDao
import app.widget.dao.GarnoNixWidgetDaoImpl as CircleFolderWidgetDao_Impl
import app.widget.dao.CountDownEventDao
import app.widget.dao.CountDownEventDaoImpl as CountDownEventDao_Impl
import app.widget.dao.ShortcutToolDao as CountDownWidgetDao
import app.widget.dao.CountDownWidgetDaoImpl as CountDownWidgetDao_Impl
import app.widget.dao.DailyMoodWidgetDao
import app.widget.dao.DailyMoodWidgetDaoImpl as DailyMoodWidgetDao_Impl
import app.widget.dao.DailyMoodWidgetBaseDao as DesktopWidgetDao
import app.widget.dao.DesktopWidgetDaoImpl as DesktopWidgetDao_Impl
import app.widget.dao.DigitalClockWidgetDao
import app.widget.dao.DigitalClockWidgetDao_Impl
import app.widget.dao.DigitalClockWidgetEntityDao as DistanceWidgetDao
import app.widget.dao.DistanceWidgetDaoImpl as DistanceWidgetDao_Impl
import app.widget.dao.ScheduleWidgetEntityDao as RenleVelWidgetDao
import app.widget.dao.RenleVelWidgetDaoImpl as DriftBottleWidgetDao_Impl
import app.widget.dao.PhotoWidgetEntityDao as JalteRioDao
import app.widget.dao.JalteRioDaoImpl as DrinkWidgetDao_Impl
import app.widget.dao.WeatherWidgetEntityDao as EnglishSentenceWidgetDao
import app.widget.dao.EnglishSentenceWidgetDaoImpl as EnglishSentenceWidgetDao_Impl
import app.widget.dao.FileIdentifierDao
import app.widget.dao.FileIdentifierDaoImpl as FileIdentifierDao_Impl
import app.widget.dao.FolderWidgetRowDao as FilmMusicWidgetDao
import app.widget.dao.FilmMusicWidgetDaoImpl as FilmMusicWidgetDao_Impl
import app.widget.dao.FolderWidgetDao
import app.widget.dao.FolderWidgetDao_Impl
import app.widget.dao.FolderWidgetEntityDao as GenshinWidgetDao
import app.widget.dao.GenshinWidgetDaoImpl as GenshinWidgetDao_Impl
import app.widget.dao.GifWidgetEntityDao as GifWidgetDao
import app.widget.dao.GifWidgetDaoImpl as GifWidgetDao_Impl
import app.widget.dao.GifWidgetRowDao as InvocationImageDao
import app.widget.dao.InvocationImageWidgetDaoImpl as InvocationImageDao_Impl
import app.widget.dao.GifWidgetEntryDao as InvocationTempleDao
import app.widget.dao.InvocationTempleDaoImpl as InvocationTempleDao_Impl
import app.widget.dao.InvocationTextWidgetDao as InvocationTextDao
import app.widget.dao.InvocationTextWidgetDaoImpl as InvocationTextDao_Impl
import app.widget.dao.WidgetSettingDao as IpodMusicWidgetDao
import app.widget.dao.IpodMusicWidgetDaoImpl as IpodMusicWidgetDao_Impl
import app.widget.dao.MbtiWidgetDao
import app.widget.dao.MbtiWidgetDaoImpl as MbtiWidgetDao_Impl
import app.widget.dao.JalteRioDao as MoonWidgetDao
import app.widget.dao.MoonWidgetDaoImpl as MoonWidgetDao_Impl
import app.widget.dao.DistanceWidgetDao as MyLocalWidgetDao
import app.widget.dao.MyLocalWidgetDaoImpl as MyLocalWidgetDao_Impl
import app.widget.dao.NormalWidgetDao2 as NormalWidgetDao
import app.widget.dao.NormalWidgetDaoImpl as NormalWidgetDao_Impl
import app.widget.dao.NotificationDao
import app.widget.dao.NotificationDaoImpl as NotificationDao_Impl
import app.widget.dao.RenleVelWidgetDao as NucleicAcidDao
import app.widget.dao.NucleicAcidDaoImpl as NucleicAcidDao_Impl
import app.widget.dao.ReminderWidgetEntityDao as PaintingWidgetDao
import app.widget.dao.PaintingWidgetDaoImpl as PaintingWidgetDao_Impl
import app.widget.dao.PhotoWidgetDao
import app.widget.dao.PhotoWidgetDaoImpl as PhotoWidgetDao_Impl
import app.widget.dao.PhotoWidgetBackupDao as SentenceWidgetDao
import app.widget.dao.SentenceWidgetDaoImpl as SentenceWidgetDao_Impl
import app.widget.dao.SubsidyWidgetBackupDao as ShareMusicWidgetDao
import app.widget.dao.ShareMusicWidgetDaoImpl as ShareMusicWidgetDao_Impl
import app.widget.dao.WidgetSlotDao as ShortcutToolDao
import app.widget.dao.ShortcutToolDaoImpl as ShortcutToolDao_Impl
import app.widget.dao.WidgetDataDao as SignWidgetDao
import app.widget.dao.SignWidgetDaoImpl as SignWidgetDao_Impl
import app.widget.dao.StandbyPresentDao
import app.widget.dao.StandbyPresentDaoImpl as StandbyPresentDao_Impl
import app.widget.dao.SubsidyWidgetDao
import app.widget.dao.SubsidyWidgetDaoImpl as SubsidyWidgetDao_Impl
import app.widget.dao.SystemInfoOSWidgetDao
import app.widget.dao.SystemInfoOSWidgetDaoImpl as SystemInfoOSWidgetDao_Impl
import app.widget.dao.SubsidyDao as SystemInfoWidgetDao
import app.widget.dao.SystemInfoWidgetDaoImpl as SystemInfoWidgetDao_Impl
import app.widget.dao.WidgetInfoDao as TimeWidgetDao
import app.widget.dao.TimeWidgetDaoImpl as TimeWidgetDao_Impl
import app.widget.dao.WidgetThemeDao as TrendWidgetDao
import app.widget.dao.TrendWidgetDaoImpl as TrendWidgetDao_Impl
import app.widget.dao.WidgetBasicDao as WatermarkPhotoDao
import app.widget.dao.WatermarkPhotoWidgetDaoImpl as WatermarkPhotoDao_Impl
import app.widget.dao.WidgetDataDao2 as WealthGodImageDao
import app.widget.dao.WealthGodImageWidgetDaoImpl as WealthGodImageDao_Impl
import app.widget.dao.WidgetExtraDao as WeatherWidgetDao
import app.widget.dao.WeatherWidgetDaoImpl as WeatherWidgetDao_Impl
import app.widget.dao.WidgetAppearanceDao
import app.widget.dao.WidgetAppearanceDaoImpl as WidgetAppearanceDao_Impl
import app.widget.dao.WidgetLayoutDao as WidgetSlotDao
import app.widget.dao.WidgetSlotDaoImpl as WidgetSlotDao_Impl
import app.widget.dao.ShortcutDao as WidgetStyleDao
import app.widget.dao.WidgetStyleDaoImpl as WidgetStyleDao_Impl
import app.widget.dao.WidgetStyleDao as WordWidgetDao
import app.widget.dao.WordWidgetDaoImpl as WordWidgetDao_Impl

/**
 * The only state the class holds is the cached DAO instances; everything else is read from
 * RoomDatabase or built afresh on each call.
 */
class AppDb_Impl : AppDb() {
    /**
     * Each field holds a Kotlin lazy in its default synchronized mode. The lambda runs once, on
     * the first read of value, and every later read from any thread gets that same object, so a
     * DAO is built only when its accessor is first called. The lambda hands this database to the
     * constructor. The field's type is the interface the matching accessor returns, and the object
     * built is the class named in the lambda, even where the two names differ, as in
     * jalteRioDaoLazy or garnoNixWidgetDaoLazy.
     */
    private val myLocalWidgetDaoLazy: Lazy<MyLocalWidgetDao> = lazy { MyLocalWidgetDao_Impl(this) }
    private val desktopWidgetDaoLazy: Lazy<DesktopWidgetDao> = lazy { DesktopWidgetDao_Impl(this) }
    private val photoWidgetDaoLazy: Lazy<PhotoWidgetDao> = lazy { PhotoWidgetDao_Impl(this) }
    private val normalWidgetDaoLazy: Lazy<NormalWidgetDao> = lazy { NormalWidgetDao_Impl(this) }
    private val weatherWidgetDaoLazy: Lazy<WeatherWidgetDao> = lazy { WeatherWidgetDao_Impl(this) }
    private val timeWidgetDaoLazy: Lazy<TimeWidgetDao> = lazy { TimeWidgetDao_Impl(this) }
    private val genshinWidgetDaoLazy: Lazy<GenshinWidgetDao> = lazy { GenshinWidgetDao_Impl(this) }
    private val countDownWidgetDaoLazy: Lazy<CountDownWidgetDao> = lazy { CountDownWidgetDao_Impl(this) }
    private val countDownEventDaoLazy: Lazy<CountDownEventDao> = lazy { CountDownEventDao_Impl(this) }
    private val filmMusicWidgetDaoLazy: Lazy<FilmMusicWidgetDao> = lazy { FilmMusicWidgetDao_Impl(this) }
    private val nucleicAcidDaoLazy: Lazy<NucleicAcidDao> = lazy { NucleicAcidDao_Impl(this) }
    private val widgetStyleDaoLazy: Lazy<WidgetStyleDao> = lazy { WidgetStyleDao_Impl(this) }
    private val watermarkPhotoDaoLazy: Lazy<WatermarkPhotoDao> = lazy { WatermarkPhotoDao_Impl(this) }
    private val fileIdentifierDaoLazy: Lazy<FileIdentifierDao> = lazy { FileIdentifierDao_Impl(this) }
    private val birthWidgetDaoLazy: Lazy<BirthWidgetDao> = lazy { BirthWidgetDao_Impl(this) }
    private val gifWidgetDaoLazy: Lazy<GifWidgetDao> = lazy { GifWidgetDao_Impl(this) }
    private val bluetoothAnimationDaoLazy: Lazy<BluetoothAnimationDao> = lazy { BluetoothAnimationDao_Impl(this) }
    private val notificationDaoLazy: Lazy<NotificationDao> = lazy { NotificationDao_Impl(this) }
    private val invocationTextDaoLazy: Lazy<InvocationTextDao> = lazy { InvocationTextDao_Impl(this) }
    private val invocationImageDaoLazy: Lazy<InvocationImageDao> = lazy { InvocationImageDao_Impl(this) }
    private val folderWidgetDaoLazy: Lazy<FolderWidgetDao> = lazy { FolderWidgetDao_Impl(this) }
    private val invocationTempleDaoLazy: Lazy<InvocationTempleDao> = lazy { InvocationTempleDao_Impl(this) }
    private val systemInfoWidgetDaoLazy: Lazy<SystemInfoWidgetDao> = lazy { SystemInfoWidgetDao_Impl(this) }
    private val shortcutToolDaoLazy: Lazy<ShortcutToolDao> = lazy { ShortcutToolDao_Impl(this) }
    private val ipodMusicWidgetDaoLazy: Lazy<IpodMusicWidgetDao> = lazy { IpodMusicWidgetDao_Impl(this) }
    private val signWidgetDaoLazy: Lazy<SignWidgetDao> = lazy { SignWidgetDao_Impl(this) }
    private val jalteRioDaoLazy: Lazy<JalteRioDao> = lazy { DrinkWidgetDao_Impl(this) }
    private val widgetAppearanceDaoLazy: Lazy<WidgetAppearanceDao> = lazy { WidgetAppearanceDao_Impl(this) }
    private val distanceWidgetDaoLazy: Lazy<DistanceWidgetDao> = lazy { DistanceWidgetDao_Impl(this) }
    private val renleVelWidgetDaoLazy: Lazy<RenleVelWidgetDao> = lazy { DriftBottleWidgetDao_Impl(this) }
    private val batteryWidgetDaoLazy: Lazy<BatteryWidgetDao> = lazy { BatteryWidgetDao_Impl(this) }
    private val shareMusicWidgetDaoLazy: Lazy<ShareMusicWidgetDao> = lazy { ShareMusicWidgetDao_Impl(this) }
    private val subsidyWidgetDaoLazy: Lazy<SubsidyWidgetDao> = lazy { SubsidyWidgetDao_Impl(this) }
    private val dailyMoodWidgetDaoLazy: Lazy<DailyMoodWidgetDao> = lazy { DailyMoodWidgetDao_Impl(this) }
    private val sentenceWidgetDaoLazy: Lazy<SentenceWidgetDao> = lazy { SentenceWidgetDao_Impl(this) }
    private val englishSentenceWidgetDaoLazy: Lazy<EnglishSentenceWidgetDao> = lazy { EnglishSentenceWidgetDao_Impl(this) }
    private val wordWidgetDaoLazy: Lazy<WordWidgetDao> = lazy { WordWidgetDao_Impl(this) }
    private val aliveWidgetDaoLazy: Lazy<AliveWidgetDao> = lazy { AliveWidgetDao_Impl(this) }
    private val calendarWidgetDaoLazy: Lazy<CalendarWidgetDao> = lazy { CalendarWidgetDao_Impl(this) }
    private val wealthGodImageDaoLazy: Lazy<WealthGodImageDao> = lazy { WealthGodImageDao_Impl(this) }
    private val mbtiWidgetDaoLazy: Lazy<MbtiWidgetDao> = lazy { MbtiWidgetDao_Impl(this) }
    private val moonWidgetDaoLazy: Lazy<MoonWidgetDao> = lazy { MoonWidgetDao_Impl(this) }
    private val standbyPresentDaoLazy: Lazy<StandbyPresentDao> = lazy { StandbyPresentDao_Impl(this) }
    private val garnoNixWidgetDaoLazy: Lazy<GarnoNixWidgetDao> = lazy { CircleFolderWidgetDao_Impl(this) }
    private val systemInfoOSWidgetDaoLazy: Lazy<SystemInfoOSWidgetDao> = lazy { SystemInfoOSWidgetDao_Impl(this) }
    private val digitalClockWidgetDaoLazy: Lazy<DigitalClockWidgetDao> = lazy { DigitalClockWidgetDao_Impl(this) }
    private val paintingWidgetDaoLazy: Lazy<PaintingWidgetDao> = lazy { PaintingWidgetDao_Impl(this) }
    private val trendWidgetDaoLazy: Lazy<TrendWidgetDao> = lazy { TrendWidgetDao_Impl(this) }
    private val widgetSlotDaoLazy: Lazy<WidgetSlotDao> = lazy { WidgetSlotDao_Impl(this) }

    /**
     * Every accessor reads its lazy field, so all calls on one database share one instance: two
     * calls to countDownWidgetDao() return the same object, and only the first constructs it.
     */
    public override fun countDownWidgetDao(): CountDownWidgetDao = countDownWidgetDaoLazy.value

    public override fun notificationDao(): NotificationDao = notificationDaoLazy.value

    public override fun aliveWidgetDao(): AliveWidgetDao = aliveWidgetDaoLazy.value

    public override fun batteryWidgetDao(): BatteryWidgetDao = batteryWidgetDaoLazy.value

    public override fun birthWidgetDao(): BirthWidgetDao = birthWidgetDaoLazy.value

    public override fun calendarWidgetDao(): CalendarWidgetDao = calendarWidgetDaoLazy.value

    public override fun bluetoothAnimationDao(): BluetoothAnimationDao = bluetoothAnimationDaoLazy.value

    public override fun garnoNixWidgetDao(): GarnoNixWidgetDao = garnoNixWidgetDaoLazy.value

    public override fun countDownEventDao(): CountDownEventDao = countDownEventDaoLazy.value

    public override fun dailyMoodWidgetDao(): DailyMoodWidgetDao = dailyMoodWidgetDaoLazy.value

    public override fun desktopWidgetDao(): DesktopWidgetDao = desktopWidgetDaoLazy.value

    public override fun digitalClockWidgetDao(): DigitalClockWidgetDao = digitalClockWidgetDaoLazy.value

    public override fun renleVelWidgetDao(): RenleVelWidgetDao = renleVelWidgetDaoLazy.value

    public override fun distanceWidgetDao(): DistanceWidgetDao = distanceWidgetDaoLazy.value

    public override fun jalteRioDao(): JalteRioDao = jalteRioDaoLazy.value

    public override fun englishSentenceWidgetDao(): EnglishSentenceWidgetDao =
        englishSentenceWidgetDaoLazy.value

    public override fun filmMusicWidgetDao(): FilmMusicWidgetDao = filmMusicWidgetDaoLazy.value

    public override fun fileIdentifierDao(): FileIdentifierDao = fileIdentifierDaoLazy.value

    public override fun folderWidgetDao(): FolderWidgetDao = folderWidgetDaoLazy.value

    public override fun invocationTempleDao(): InvocationTempleDao = invocationTempleDaoLazy.value

    public override fun gifWidgetDao(): GifWidgetDao = gifWidgetDaoLazy.value

    public override fun genshinWidgetDao(): GenshinWidgetDao = genshinWidgetDaoLazy.value

    public override fun ipodMusicWidgetDao(): IpodMusicWidgetDao = ipodMusicWidgetDaoLazy.value

    public override fun invocationImageDao(): InvocationImageDao = invocationImageDaoLazy.value

    public override fun mbtiWidgetDao(): MbtiWidgetDao = mbtiWidgetDaoLazy.value

    public override fun invocationTextDao(): InvocationTextDao = invocationTextDaoLazy.value

    public override fun moonWidgetDao(): MoonWidgetDao = moonWidgetDaoLazy.value

    public override fun normalWidgetDao(): NormalWidgetDao = normalWidgetDaoLazy.value

    public override fun myLocalWidgetDao(): MyLocalWidgetDao = myLocalWidgetDaoLazy.value

    public override fun nucleicAcidDao(): NucleicAcidDao = nucleicAcidDaoLazy.value

    public override fun paintingWidgetDao(): PaintingWidgetDao = paintingWidgetDaoLazy.value

    public override fun trendWidgetDao(): TrendWidgetDao = trendWidgetDaoLazy.value

    public override fun shortcutToolDao(): ShortcutToolDao = shortcutToolDaoLazy.value

    public override fun photoWidgetDao(): PhotoWidgetDao = photoWidgetDaoLazy.value

    public override fun sentenceWidgetDao(): SentenceWidgetDao = sentenceWidgetDaoLazy.value

    public override fun shareMusicWidgetDao(): ShareMusicWidgetDao = shareMusicWidgetDaoLazy.value

    public override fun signWidgetDao(): SignWidgetDao = signWidgetDaoLazy.value

    public override fun standbyPresentDao(): StandbyPresentDao = standbyPresentDaoLazy.value

    public override fun systemInfoOSWidgetDao(): SystemInfoOSWidgetDao = systemInfoOSWidgetDaoLazy.value

    public override fun subsidyWidgetDao(): SubsidyWidgetDao = subsidyWidgetDaoLazy.value

    public override fun systemInfoWidgetDao(): SystemInfoWidgetDao = systemInfoWidgetDaoLazy.value

    public override fun timeWidgetDao(): TimeWidgetDao = timeWidgetDaoLazy.value

    public override fun widgetAppearanceDao(): WidgetAppearanceDao = widgetAppearanceDaoLazy.value

    public override fun wealthGodImageDao(): WealthGodImageDao = wealthGodImageDaoLazy.value

    public override fun watermarkPhotoDao(): WatermarkPhotoDao = watermarkPhotoDaoLazy.value

    public override fun weatherWidgetDao(): WeatherWidgetDao = weatherWidgetDaoLazy.value

    public override fun widgetSlotDao(): WidgetSlotDao = widgetSlotDaoLazy.value

    public override fun wordWidgetDao(): WordWidgetDao = wordWidgetDaoLazy.value

    public override fun widgetStyleDao(): WidgetStyleDao = widgetStyleDaoLazy.value

    /**
     * Room calls this once while the database is being set up. It tracks changes only for the
     * tables named here, so a name that differs from the real table name by even one character
     * leaves that table untracked.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty, so no table is mapped to a shadow table and no view is mapped to
        // its base tables. Tracking therefore works on the listed table names alone, and the 0 is
        // only the initial capacity.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // The names after the two maps are the tracked tables, in the same order as the DELETE
        // statements in clearAllTables.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "MyLocalWidget", "DesktopWidget", "PhotoWidgetData",
                "NormalWidgetDBData", "WeatherWidgetData", "TimeWidgetData", "GenshinWidgetDbData",
                "CountDownWidgetDbData", "CountDownEventDbData", "FilmMusicWidgetData",
                "NucleicAcidDBData", "WidgetStyleDBData", "WatermarkPhotoDBData",
                "FileIdentifierDbData", "BirthWidgetDbData", "GifWidgetData",
                "BluetoothAnimationDbData", "NotificationDBData", "InvocationTextDbData",
                "InvocationImageDbData", "FolderWidgetData", "InvocationTempleDbData",
                "SystemInfoWidgetDbData", "ShortcutToolDBData", "IpodMusicWidgetData",
                "SignWidgetDbData", "JalteRioDbData", "WidgetAppearance", "DistanceWidgetDbData",
                "RenleVelWidgetDbData", "BatteryWidgetDbData", "ShareMusicWidgetDbData",
                "SubsidyWidgetDbData", "DailyMoodWidgetDbData", "SentenceWidgetDbData",
                "EnglishSentenceWidgetDbData", "WordWidgetDbData", "AliveWidgetDbData",
                "CalendarWidgetDbData", "WealthGodImageDbData", "MBTIWidgetDbData",
                "MoonWidgetDbData", "StandbyPresentData", "GarnoNixWidgetData",
                "SystemInfoOSWidgetDbData", "DigitalClockWidgetDbData", "PaintingWidgetDbData",
                "TrendWidgetDbData", "WidgetSlotDbData")
    }

    /**
     * Empties every table in one transaction, then checkpoints the write-ahead log and runs
     * VACUUM. If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
     * all the deletions back. The exception still propagates, and the finally block still runs the
     * checkpoint before it leaves.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        // Declared before the try so the finally block can still reach the connection for the
        // checkpoint and VACUUM.
        val writableDatabase: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // This uses RoomDatabase's beginTransaction and endTransaction rather than the
            // connection's, so Room's invalidation-tracker bookkeeping runs around the wipe.
            super.beginTransaction()
            writableDatabase.execSQL("DELETE FROM `MyLocalWidget`")
            writableDatabase.execSQL("DELETE FROM `DesktopWidget`")
            writableDatabase.execSQL("DELETE FROM `PhotoWidgetData`")
            writableDatabase.execSQL("DELETE FROM `NormalWidgetDBData`")
            writableDatabase.execSQL("DELETE FROM `WeatherWidgetData`")
            writableDatabase.execSQL("DELETE FROM `TimeWidgetData`")
            writableDatabase.execSQL("DELETE FROM `GenshinWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `CountDownWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `CountDownEventDbData`")
            writableDatabase.execSQL("DELETE FROM `FilmMusicWidgetData`")
            writableDatabase.execSQL("DELETE FROM `NucleicAcidDBData`")
            writableDatabase.execSQL("DELETE FROM `WidgetStyleDBData`")
            writableDatabase.execSQL("DELETE FROM `WatermarkPhotoDBData`")
            writableDatabase.execSQL("DELETE FROM `FileIdentifierDbData`")
            writableDatabase.execSQL("DELETE FROM `BirthWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `GifWidgetData`")
            writableDatabase.execSQL("DELETE FROM `BluetoothAnimationDbData`")
            writableDatabase.execSQL("DELETE FROM `NotificationDBData`")
            writableDatabase.execSQL("DELETE FROM `InvocationTextDbData`")
            writableDatabase.execSQL("DELETE FROM `InvocationImageDbData`")
            writableDatabase.execSQL("DELETE FROM `FolderWidgetData`")
            writableDatabase.execSQL("DELETE FROM `InvocationTempleDbData`")
            writableDatabase.execSQL("DELETE FROM `SystemInfoWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `ShortcutToolDBData`")
            writableDatabase.execSQL("DELETE FROM `IpodMusicWidgetData`")
            writableDatabase.execSQL("DELETE FROM `SignWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `JalteRioDbData`")
            writableDatabase.execSQL("DELETE FROM `WidgetAppearance`")
            writableDatabase.execSQL("DELETE FROM `DistanceWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `RenleVelWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `BatteryWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `ShareMusicWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `SubsidyWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `DailyMoodWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `SentenceWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `EnglishSentenceWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `WordWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `AliveWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `CalendarWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `WealthGodImageDbData`")
            writableDatabase.execSQL("DELETE FROM `MBTIWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `MoonWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `StandbyPresentData`")
            writableDatabase.execSQL("DELETE FROM `GarnoNixWidgetData`")
            writableDatabase.execSQL("DELETE FROM `SystemInfoOSWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `DigitalClockWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `PaintingWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `TrendWidgetDbData`")
            writableDatabase.execSQL("DELETE FROM `WidgetSlotDbData`")
            // Reached only when every DELETE above succeeded; without this call, endTransaction
            // would roll all of them back.
            super.setTransactionSuccessful()
        } finally {
            // If the caller already held a transaction, this ends only the nested one, and the
            // outer transaction stays open.
            super.endTransaction()
            // Flush the WAL and reclaim space once no transaction is open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it runs only when endTransaction
            // closed the outermost one; inside a caller's transaction this step is skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM")
            }
        }
    }

    /**
     * Builds the open helper Room uses for every connection. RoomOpenHelper wraps SchemaCallback
     * as its delegate for creating, checking and migrating the schema, and the factory from the
     * builder's configuration turns the finished configuration into the concrete helper.
     */
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two strings fill RoomOpenHelper's identity-hash and legacy-hash parameters.
        // RoomOpenHelper compares them with the value recorded in the database file when it opens,
        // so they change together with the schema.
        val _openCallback = RoomOpenHelper(config, SchemaCallback(this), "12fe2e7e2b929d9f6b36deb5ae69dd98", "31bc6cd049b2e94f341237a49d02bedd")
        // The context comes from Room's configuration, which the builder filled in.
        val _sqCfg = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        // This is the file name given to the builder; a null name gives an in-memory database.
        _sqCfg.name(config.name)
        // The helper passes its create, upgrade, downgrade and open events to RoomOpenHelper,
        // which calls on into SchemaCallback.
        _sqCfg.callback(_openCallback)
        // The factory is the one the builder was given, or Room's default when none was set.
        return config.sqliteOpenHelperFactory.create(_sqCfg.build())
    }

    /**
     * Room asks for this list while it sets itself up and adds each entry to the migrations it can
     * chain from the file's stored version to the current one. The autoMigrationSpecs argument is
     * never read here.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val list = ArrayList<Migration>()
        // Each entry covers one version step, from the first number to the second, and the third
        // number goes to SchemaMigration unchanged. For example, an upgrade from 28 to 31 chains
        // the entries 28 to 29, 29 to 30 and 30 to 31.
        list.add(SchemaMigration(20, 21, 0))
        list.add(SchemaMigration(21, 22, 1))
        // No entry here covers 22 to 23 or 23 to 24, so an upgrade across those steps needs a
        // migration given to the builder, or the builder's fallback.
        list.add(SchemaMigration(24, 25, 2))
        list.add(SchemaMigration(28, 29, 3))
        list.add(SchemaMigration(29, 30, 4))
        list.add(SchemaMigration(30, 31, 5))
        list.add(SchemaMigration(33, 34, 6))
        list.add(SchemaMigration(34, 35, 7))
        list.add(SchemaMigration(35, 36, 8))
        list.add(SchemaMigration(36, 37, 9))
        list.add(SchemaMigration(37, 38, 10))
        list.add(SchemaMigration(38, 39, 11))
        list.add(SchemaMigration(39, 40, 12))
        list.add(SchemaMigration(41, 42, 13))
        list.add(SchemaMigration(42, 43, 14))
        list.add(SchemaMigration(43, 44, 15))
        list.add(SchemaMigration(44, 45, 16))
        list.add(SchemaMigration(45, 46, 17))
        list.add(SchemaMigration(46, 47, 18))
        list.add(SchemaMigration(47, 48, 19))
        list.add(SchemaMigration(49, 50, 20))
        list.add(SchemaMigration(50, 51, 21))
        list.add(SchemaMigration(53, 54, 22))
        list.add(SchemaMigration(54, 55, 23))
        list.add(SchemaMigration(55, 56, 24))
        // A new list is built on every call; nothing is cached between calls.
        return list
    }

    /**
     * Room reads this map to learn, for each DAO class, which type-converter classes must be
     * supplied to the builder. An empty list means nothing has to be supplied for that DAO.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // None of the DAOs needs a type converter.
        val noConverters = emptyList<Class<*>>()
        // The keys are the DAO types as imported in this file, so each key is whatever class its
        // alias names. emptyList is read-only, so one list instance serves every key.
        map.put(MyLocalWidgetDao::class.java, noConverters)
        map.put(DesktopWidgetDao::class.java, noConverters)
        map.put(PhotoWidgetDao::class.java, noConverters)
        map.put(NormalWidgetDao::class.java, noConverters)
        map.put(WeatherWidgetDao::class.java, noConverters)
        map.put(TimeWidgetDao::class.java, noConverters)
        map.put(GenshinWidgetDao::class.java, noConverters)
        map.put(CountDownWidgetDao::class.java, noConverters)
        map.put(CountDownEventDao::class.java, noConverters)
        map.put(FilmMusicWidgetDao::class.java, noConverters)
        map.put(NucleicAcidDao::class.java, noConverters)
        map.put(WidgetStyleDao::class.java, noConverters)
        map.put(WatermarkPhotoDao::class.java, noConverters)
        map.put(FileIdentifierDao::class.java, noConverters)
        map.put(BirthWidgetDao::class.java, noConverters)
        map.put(GifWidgetDao::class.java, noConverters)
        map.put(BluetoothAnimationDao::class.java, noConverters)
        map.put(NotificationDao::class.java, noConverters)
        map.put(InvocationTextDao::class.java, noConverters)
        map.put(InvocationImageDao::class.java, noConverters)
        map.put(FolderWidgetDao::class.java, noConverters)
        map.put(InvocationTempleDao::class.java, noConverters)
        map.put(SystemInfoWidgetDao::class.java, noConverters)
        map.put(ShortcutToolDao::class.java, noConverters)
        map.put(IpodMusicWidgetDao::class.java, noConverters)
        map.put(SignWidgetDao::class.java, noConverters)
        map.put(JalteRioDao::class.java, noConverters)
        map.put(WidgetAppearanceDao::class.java, noConverters)
        map.put(DistanceWidgetDao::class.java, noConverters)
        map.put(RenleVelWidgetDao::class.java, noConverters)
        map.put(BatteryWidgetDao::class.java, noConverters)
        map.put(ShareMusicWidgetDao::class.java, noConverters)
        map.put(SubsidyWidgetDao::class.java, noConverters)
        map.put(DailyMoodWidgetDao::class.java, noConverters)
        map.put(SentenceWidgetDao::class.java, noConverters)
        map.put(EnglishSentenceWidgetDao::class.java, noConverters)
        map.put(WordWidgetDao::class.java, noConverters)
        map.put(AliveWidgetDao::class.java, noConverters)
        map.put(CalendarWidgetDao::class.java, noConverters)
        map.put(WealthGodImageDao::class.java, noConverters)
        map.put(MbtiWidgetDao::class.java, noConverters)
        map.put(MoonWidgetDao::class.java, noConverters)
        map.put(StandbyPresentDao::class.java, noConverters)
        map.put(GarnoNixWidgetDao::class.java, noConverters)
        map.put(SystemInfoOSWidgetDao::class.java, noConverters)
        map.put(DigitalClockWidgetDao::class.java, noConverters)
        map.put(PaintingWidgetDao::class.java, noConverters)
        map.put(TrendWidgetDao::class.java, noConverters)
        map.put(WidgetSlotDao::class.java, noConverters)
        return map
    }

    /**
     * An empty set tells Room that no AutoMigrationSpec class has to be supplied to the builder.
     * This matches getAutoMigrations, which builds its entries without reading any spec.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        HashSet()

    /**
     * SchemaCallback (the open delegate) runs this on open, after the connection is attached.
     */
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        // The body only forwards to the superclass, so the tracker setup itself happens there, on
        // whichever connection is passed in.
        super.internalInitInvalidationTracker(db)
    }

    /**
     * Exposes RoomDatabase's mDatabase and mCallbacks fields to code outside this class, such as
     * SchemaCallback.
     */
    companion object {
        /** Attaches the open connection to the database, as Room's generated onOpen does. */
        fun setDatabase(database: AppDb_Impl, connection: SupportSQLiteDatabase) {
            // Replaces any connection stored earlier. RoomDatabase's isOpen reads mDatabase, so
            // until this runs the database reports itself as not open.
            database.mDatabase = connection
        }

        /** The callbacks given to the builder; SchemaCallback passes each open/create to them. */
        fun typingTable(database: AppDb_Impl): List<RoomDatabase.Callback>? = database.mCallbacks
    }
}
