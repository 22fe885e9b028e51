package app.data.repository

import android.app.Application
import android.database.Cursor
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.bootstrap.ValueProvider
import app.db.migration.MbtiStyleMigration
import app.db.migration.WidgetAppearanceMigration
import app.widget.dao.FileIdentifierDaoImpl
import app.widget.data.FileIdentifierDbData
import app.widget.data.FilmMusicWidgetData
import app.widget.data.GenshinWidgetDbData
import app.widget.data.NormalWidgetDbData
import app.widget.data.TimeWidgetData
import app.widget.data.WidgetAppType
import app.widget.data.WidgetDraft
import app.widget.data.WidgetFormState
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget.util.WidgetUtil
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.db.AppDb
import io.sentry.ISpan
import io.sentry.Sentry
import java.io.File

/**
 * Owns the Room database and writes widget rows. Each insert method adds a type-specific row
 * first, then a WidgetDraft whose interval field holds that row's generated id.
 */
class WidgetRepository(application: Application) {

    companion object {
        /**
         * The first read of value builds the repository through ValueProvider(10), and getInstance
         * casts whatever it yields to WidgetRepository.
         */
        val valueProviderLazy = WidgetUtil.createSynchronizedLazy(ValueProvider(10))

        /** The same lazy under the names the decompiled Java callers read as static fields. */
        @JvmField
        val lazyInstance = valueProviderLazy
        /**
         * All three fields refer to the one lazy object, so reading any of them yields the same
         * value as getInstance.
         */
        @JvmField
        val threadPool = valueProviderLazy
        @JvmField
        val instanceLazy = valueProviderLazy

        /** The process's one repository, built by ValueProvider index 10 on first use. */
        @JvmStatic
        fun getInstance(): WidgetRepository = valueProviderLazy.value as WidgetRepository
    }

    /**
     * The database is built as soon as the repository is constructed. It allows queries on the
     * main thread and uses multi-instance invalidation so that other Room instances on the same
     * file see changes. It uses TRUNCATE journaling. Room chains the listed migrations by their
     * start and end versions when it upgrades an installed database.
     */
    val db: AppDb = Room.databaseBuilder(
        application,
        AppDb::class.java, "widget_box.db"
    )
        .allowMainThreadQueries()
        .enableMultiInstanceInvalidation()
        .addMigrations(
            VersionedMigration(1, 2, 5),
            VersionedMigration(2, 3, 11),
            VersionedMigration(3, 4, 14),
            VersionedMigration(4, 5, 17),
            VersionedMigration(this),
            VersionedMigration(6, 7, 20),
            VersionedMigration(7, 8, 21),
            VersionedMigration(8, 9, 22),
            VersionedMigration(9, 10, 23),
            SchemaMigration(10, 11, 25),
            SchemaMigration(11, 12, 26),
            SchemaMigration(12, 13, 27),
            SchemaMigration(13, 14, 28),
            SchemaMigration(14, 15, 29),
            VersionedMigration(15, 16, 0),
            VersionedMigration(16, 17, 1),
            VersionedMigration(17, 18, 2),
            VersionedMigration(18, 19, 3),
            VersionedMigration(19, 20, 4),

            VersionedMigration(22, 23, 6),
            VersionedMigration(23, 24, 7),
            VersionedMigration(25, 26, 8),
            VersionedMigration(26, 27, 9),
            VersionedMigration(27, 28, 10),

            VersionedMigration(31, 32, 12),
            WidgetAppearanceMigration.MIGRATION_32_33,

            VersionedMigration(39, 40, 13),
            VersionedMigration(40, 41, 15),

            VersionedMigration(48, 49, 16),
            MbtiStyleMigration.MIGRATION_51_52,

            VersionedMigration(52, 53, 18),
        )
        .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
        .build()

    /**
     * Hashes the file with DeviceUtils.fileMd5 and looks up a FileIdentifierDbData row by that
     * hash. It runs the SQL directly on the DAO's underlying database and returns that row's
     * uploadMsg, or null when no row matches.
     */
    fun findUploadMsg(file: File?): String? {
        val dao = db.fileIdentifierDao()
        val md5 = DeviceUtils.fileMd5(file)
        // The cast throws ClassCastException if fileIdentifierDao returns any implementation other
        // than FileIdentifierDaoImpl.
        val database: RoomDatabase = (dao as FileIdentifierDaoImpl).__db
        // When no Sentry span is active, span stays null and the query is not traced.
        val parentSpan: ISpan? = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.FileIdentifierDao")
        // The statement is acquired for exactly one bind argument, matching the single
        // placeholder, and must be released after use.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM FileIdentifierDbData where md5 = ?", 1)
        statement.bindString(1, md5)
        // Throws if this blocking query is called inside a suspending Room transaction.
        database.assertNotSuspendingTransaction()
        // The two trailing arguments ask for no cursor copy and no cancellation signal.
        val cursor: Cursor = query(database, statement, false, null)
        val data: FileIdentifierDbData?
        try {
            // A missing column throws here, but the finally block still closes the cursor and
            // releases the statement.
            val md5Index = getColumnIndexOrThrow(cursor, "md5")
            val uploadMsgIndex = getColumnIndexOrThrow(cursor, "uploadMsg")
            // Only the first matching row is read, so if several rows share an md5, the later ones
            // are ignored.
            data = if (cursor.moveToFirst()) {
                FileIdentifierDbData(cursor.getString(md5Index), cursor.getString(uploadMsgIndex))
            } else {
                null
            }
        } finally {
            // Cleanup runs on both success and exception: the cursor closes, the span finishes,
            // and the statement returns to Room's pool.
            cursor.close()
            span?.finish()
            statement.release()
        }
        return data?.uploadMsg
    }

    /**
     * Stores under the same content hash that findUploadMsg computes, so a later lookup of a file
     * with identical bytes finds uploadMsg.
     */
    fun saveFileIdentifier(file: File, uploadMsg: String) {
        db.fileIdentifierDao().insert(DeviceUtils.fileMd5(file), uploadMsg)
    }

    fun recordWidget(
        forceInsert: Boolean,
        appWidgetId: Int,
        widgetType: String,
        sizeLevel: Int,
        widgetFamily: String
    ) {
        // Resolves the widget description; for an unknown type and family this is null.
        val widget = WidgetHelper.getWidgetInfo(widgetType, widgetFamily)
        // A null widget counts as not needing insertion, so an unknown widget is recorded only
        // when forceInsert is true.
        if (widget?.needInsertToDb() == true || forceInsert) {
            db.desktopWidgetDao().insertWidget(WidgetFormState().apply {
                // The system widget id is kept in layoutColumn and the family in title.
                layoutColumn = appWidgetId
                title = widgetFamily
                type = widgetType
                this.sizeLevel = sizeLevel
            })

            // The update request is skipped when widget is null, even if the row was
            // force-inserted.
            widget?.requestUpdateForCommon(appWidgetId)
        }
    }

    /**
     * Two-row insert: the FilmMusicWidgetData row id is narrowed from Long to Int and reused as
     * the draft's link. For example, a returned row id of 7L gives a draft with interval 7, and
     * the method returns 7.
     */
    fun insertWidget(widgetData: ExploreItemData<*>, pattern: String, clickActionType: WidgetAppType): Int {
        val id = db.filmMusicWidgetDao().insert(
            FilmMusicWidgetData().apply {
                this.name = widgetData.name
                this.type = widgetData.widgetType
                this.family = widgetData.widgetFamily
                this.pattern = pattern
                this.clickActionType = clickActionType
            }
        ).toInt()
        db.myLocalWidgetDao().insert(
            WidgetDraft().apply {
                this.interval = id
                this.family = widgetData.widgetFamily
                this.type = widgetData.widgetType
            }
        )
        return id
    }

    /**
     * Three-row insert: a GenshinWidgetDbData row, a WidgetStyle row whose minHeight carries that
     * row's id, and a draft pointing at both. For example, row id 4 and style id 9 give a draft
     * with interval 4 and selectedStyle 9, and the method returns 4.
     */
    fun insertWidgetWithBackground(widgetData: ExploreItemData<*>, background: WidgetThemeType, themeColor: Int?): Int {
        val id = db.genshinWidgetDao().insert(
            GenshinWidgetDbData().apply {
                this.name = widgetData.name
                this.type = widgetData.widgetType
                this.family = widgetData.widgetFamily
            }
        ).toInt()

        val themeColorId = db.widgetStyleDao().insert(
            WidgetStyle().apply {
                this.minHeight = id
                scaleMode = background
                title = widgetData.widgetType
                this.themeColor = themeColor
            }
        ).toInt()

        db.myLocalWidgetDao().insert(
            WidgetDraft().apply {
                this.interval = id
                this.family = widgetData.widgetFamily
                this.type = widgetData.widgetType
                selectedStyle = themeColorId
            }
        )
        return id
    }

    /**
     * Callers may pass only widgetData; the defaults give background NOT_SET, a null theme colour
     * and a null pattern on every row written.
     */
    fun insertWidgetWithBackgroundAndText(
        widgetData: ExploreItemData<*>,
        background: WidgetThemeType = WidgetThemeType.NOT_SET,
        themeColor: Int? = null,
        pattern: String? = null
    ): Int {
        val id = db.normalWidgetDao().insert(
            NormalWidgetDbData().apply {
                this.name = widgetData.name
                this.type = widgetData.widgetType
                this.family = widgetData.widgetFamily
                this.pattern = pattern
                // Only this widget type starts with extraField "2"; every other type keeps the
                // NormalWidgetDbData default.
                if (widgetData.widgetType == "electric-fan-adjustable") {
                    this.extraField = "2"
                }
            }
        ).toInt()

        val themeColorId = db.widgetStyleDao().insert(
            WidgetStyle().apply {
                this.minHeight = id
                scaleMode = background
                this.title = widgetData.widgetType
                this.themeColor = themeColor
            }
        ).toInt()

        db.myLocalWidgetDao().insert(
            WidgetDraft().apply {
                this.interval = id
                this.family = widgetData.widgetFamily
                this.type = widgetData.widgetType
                selectedStyle = themeColorId
                // Unlike the other insert methods, this one also copies pattern onto the draft, so
                // both rows carry the same value.
                this.pattern = pattern
            }
        )
        return id
    }

    /**
     * Writes no style row. The size argument goes into the time row's style field and timeType
     * into its textColor field, and the draft links to that row's id.
     */
    fun insertWidgetWithSize(widgetData: ExploreItemData<*>, size: Int, timeType: Int): Int {
        val id = db.timeWidgetDao().insert(
            TimeWidgetData().apply {
                this.name = widgetData.name
                this.type = widgetData.widgetType
                this.family = widgetData.widgetFamily
                this.style = size
                this.textColor = timeType
            }
        ).toInt()
        db.myLocalWidgetDao().insert(
            WidgetDraft().apply {
                this.interval = id
                this.type = widgetData.widgetType
                this.family = widgetData.widgetFamily
            }
        )
        return id
    }
}
