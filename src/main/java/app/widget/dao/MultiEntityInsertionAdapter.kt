/*
 * Builds SQLite insert statements for many unrelated entity classes through a single Room
 * insertion adapter. The kind value fixed at construction selects both the SQL text returned by
 * createQuery and the branch of bind that fills its placeholders, so for one adapter both always
 * describe the same table and column order. Room compiles the text from createQuery and then calls
 * bind once for each entity before it runs the insert, so every object passed in must be of the
 * class that kind expects. Kind values 0 through 18 each select one table, and any other value
 * selects the UploadLog table.
 */
package app.widget.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.platform.ServiceAdapter
import app.widget4.JsonUtils
import app.uploadlog.UploadLog
import app.widget.data.PaintingWidgetDbData
import app.widget.data.PhotoWidgetData
import app.widget.data.SentenceWidgetDbData
import app.widget.data.ShortcutToolDbData
import app.widget.data.SignWidgetDbData
import app.widget.data.StandbyPresentData
import app.widget.data.SubsidyWidgetDbData
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget.data.SystemInfoWidgetDbData
import app.widget.data.TimeWidgetData
import app.widget.data.TrendWidgetDbData
import app.widget.data.WatermarkPhotoData
import app.widget.data.WealthGodImageDbData
import app.widget.data.WeatherWidgetData
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetSlotData
import app.widget.data.WidgetStyle
import app.widget.data.WordWidgetDbData
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture

/**
 * An instance serves one table only, because kind is read-only and both overrides switch on it.
 * Writing to a different table takes another adapter on the same database, and each adapter keeps
 * its own compiled statement.
 */
class MultiEntityInsertionAdapter(
    database: RoomDatabase,
    val kind: Int,
) : EntityInsertionAdapter<Any>(database) {

    // The extra argument is accepted but not used.
    constructor(database: RoomDatabase, owner: Any?, kind: Int) : this(database, kind)

    /**
     * Gives the insert text for kind, and its column list sets positions 1 to n that bind must
     * fill in the same order. Most statements wrap the first value in nullif(?, 0), so an id of 0
     * is sent as NULL while an id such as 12 is kept as 12. OR REPLACE deletes a clashing row
     * before inserting. OR ABORT, and the plain INSERT of kind 5, fail the statement with a
     * constraint error instead.
     */
    public override fun createQuery(): String {
        return when (kind) {
            // With OR REPLACE, saving a PaintingWidgetDbData whose nonzero id matches a stored row
            // overwrites that row rather than failing.
            0 -> "INSERT OR REPLACE INTO `PaintingWidgetDbData` (`id`,`style`) VALUES (nullif(?, 0),?)"
            // With OR ABORT, a PhotoWidgetData that clashes with an existing key makes the insert
            // throw, and nothing from that statement is kept.
            1 -> "INSERT OR ABORT INTO `PhotoWidgetData` (`id`,`family`,`type`,`name`,`pattern`,`imagePaths`,`audioPath`,`velroZaSubtitle`,`velroZaTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `SentenceWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"
            3 -> "INSERT OR ABORT INTO `ShortcutToolDBData` (`id`,`family`,`type`,`name`,`selectedStyle`,`time`,`timeToReport`,`interval`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            4 -> "INSERT OR ABORT INTO `SignWidgetDbData` (`id`,`family`,`type`,`name`,`selectedStyle`,`repeatMode`,`title`,`target`,`signedDays`,`signedTimeInMilliseconds`,`nextResetTimeInMilliseconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
            // This statement and kinds 14, 15 and 18 are the only ones that bind the first value
            // without nullif, so here an id of 0 is written as 0. With no conflict clause, a
            // clashing key fails just as it would under OR ABORT.
            5 -> "INSERT INTO `StandbyPresentData` (`id`,`widgetDataId`,`widgetType`) VALUES (?,?,?)"
            6 -> "INSERT OR ABORT INTO `SubsidyWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"
            7 -> "INSERT OR REPLACE INTO `SystemInfoOSWidgetDbData` (`id`,`family`,`type`,`pattern`,`selectedOS`) VALUES (nullif(?, 0),?,?,?,?)"
            8 -> "INSERT OR ABORT INTO `SystemInfoWidgetDbData` (`id`,`family`,`type`,`name`,`selectedStyle`) VALUES (nullif(?, 0),?,?,?,?)"
            9 -> "INSERT OR ABORT INTO `TimeWidgetData` (`id`,`family`,`type`,`name`,`style`,`textColor`) VALUES (nullif(?, 0),?,?,?,?,?)"
            10 -> "INSERT OR REPLACE INTO `TrendWidgetDbData` (`id`,`style`,`dataSource`) VALUES (nullif(?, 0),?,?)"
            11 -> "INSERT OR ABORT INTO `WatermarkPhotoDBData` (`id`,`family`,`type`,`name`,`imagePath`,`iconImagePath`) VALUES (nullif(?, 0),?,?,?,?,?)"
            12 -> "INSERT OR ABORT INTO `WealthGodImageDbData` (`id`,`family`,`type`,`name`,`selectedStyle`) VALUES (nullif(?, 0),?,?,?,?)"
            13 -> "INSERT OR ABORT INTO `WeatherWidgetData` (`id`,`family`,`type`,`name`,`updateTimeInMillis`,`data`,`yesterdayWeatherCode`,`yesterdayWeatherDay`,`todayWeatherCode`,`todayWeatherDay`,`isCentigrade`,`isDarkTheme`,`pattern`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
            // There is no id column, and widgetType is the first value. A row that clashes on the
            // table's key or on its unique constraints is replaced.
            14 -> "INSERT OR REPLACE INTO `WidgetAppearance` (`widgetType`,`widgetDataId`,`background`,`foreground`,`widgetName`) VALUES (?,?,?,?,?)"
            // The id here is text and is bound as given, so no value of it is turned into NULL.
            15 -> "INSERT OR REPLACE INTO `WidgetSlotDbData` (`id`,`showing`,`lastShowTime`,`dismissedTime`,`link`,`imageLink`,`displayedWidgetId`,`date`,`recommendWidgetType`,`recommendWidgetFamily`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            16 -> "INSERT OR ABORT INTO `WidgetStyleDBData` (`id`,`widgetDataId`,`widgetType`,`background`,`fontColor`) VALUES (nullif(?, 0),?,?,?,?)"
            17 -> "INSERT OR REPLACE INTO `WordWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"
            // HttpCapture rows take a text id supplied by the caller and use OR REPLACE. The
            // eighteen placeholders line up with the eighteen binds in branch 18.
            18 -> "INSERT OR REPLACE INTO `http_capture` (`id`,`requestTime`,`url`,`host`,`path`,`method`,`requestHeader`,`responseHeader`,`requestContentType`,`responseContentType`,`statusCode`,`message`,`duration`,`requestContentLength`,`responseContentLength`,`responseBody`,`requestBody`,`error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR ABORT INTO `UploadLog` (`id`,`content`,`error`,`level`,`tag`,`ts`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        }
    }

    /**
     * Fills the statement compiled from createQuery for one entity, and Room calls it once per
     * object before each insert. The cast at the top of each branch throws ClassCastException when
     * value is not the class that kind expects, and it does so before anything is bound. Indexes
     * start at 1 and follow the column list of the same kind, so adding or reordering a column
     * means changing both places together. Int fields are widened with toLong because the
     * statement binds integers only as Long.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when (kind) {
            0 -> {
                (value as PaintingWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    // Position 1 passes through nullif in the SQL, so a PaintingWidgetDbData with
                    // id 0 is inserted without a key while id 3 targets row 3.
                    statement.bindString(2, entity.style)
                }
            }

            1 -> {
                (value as PhotoWidgetData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    // pattern may be null, and a text bind needs a non-null string, so a missing
                    // pattern is stored as SQL NULL rather than as text.
                    if (entity.pattern == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.pattern!!)
                    }
                    // imagePaths is stored as JSON text built by ServiceAdapter. When that
                    // conversion yields null, the column gets NULL, and readers of the row see no
                    // list at all.
                    val imagePathsJson = ServiceAdapter.toJsonString(entity.imagePaths)
                    if (imagePathsJson == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, imagePathsJson)
                    }
                    statement.bindString(7, entity.audioPath)
                    statement.bindString(8, entity.velroZaSubtitle)
                    statement.bindString(9, entity.velroZaTitle)
                }
            }

            // Kinds 2, 6 and 17 share the same two-column shape, an id and an integer theme, but
            // each writes to its own table. They differ in the conflict rule: kind 6 aborts while
            // kinds 2 and 17 replace.
            2 -> {
                (value as SentenceWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.theme.toLong())
                }
            }

            3 -> {
                (value as ShortcutToolDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.selectedStyle.toLong())
                    // time is bound without toLong, so it is already a Long. The other numeric
                    // fields of this entity are widened from Int.
                    statement.bindLong(6, entity.time)
                    statement.bindLong(7, entity.timeToReport.toLong())
                    statement.bindLong(8, entity.interval.toLong())
                }
            }

            4 -> {
                (value as SignWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.selectedStyle.toLong())
                    statement.bindLong(6, entity.repeatMode.toLong())
                    statement.bindString(7, entity.title)
                    statement.bindLong(8, entity.target.toLong())
                    statement.bindLong(9, entity.signedDays.toLong())
                    // Both timestamps are bound unchanged as Long and keep their full 64-bit
                    // range. For example, 3000000000, which is above Int.MAX_VALUE, is stored
                    // exactly.
                    statement.bindLong(10, entity.signedTimeInMilliseconds)
                    statement.bindLong(11, entity.nextResetTimeInMilliseconds)
                }
            }

            // The id is bound without nullif here, so the caller has to supply it, and an id of 0
            // is stored as 0.
            5 -> {
                (value as StandbyPresentData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.widgetDataId.toLong())
                    statement.bindString(3, entity.widgetType)
                }
            }

            6 -> {
                (value as SubsidyWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.theme.toLong())
                }
            }

            7 -> {
                (value as SystemInfoOSWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    // pattern is bound here as non-null text with no check, unlike kind 1, where
                    // pattern may be null.
                    statement.bindString(4, entity.pattern)
                    statement.bindString(5, entity.selectedOS)
                }
            }

            8 -> {
                (value as SystemInfoWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.selectedStyle.toLong())
                }
            }

            9 -> {
                (value as TimeWidgetData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.style.toLong())
                    // toLong sign-extends the Int, so a textColor of -1 is stored as -1 and not as
                    // 4294967295.
                    statement.bindLong(6, entity.textColor.toLong())
                }
            }

            10 -> {
                (value as TrendWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.style)
                    statement.bindString(3, entity.dataSource)
                }
            }

            11 -> {
                (value as WatermarkPhotoData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindString(5, entity.imagePath)
                    statement.bindString(6, entity.iconImagePath)
                }
            }

            // Kinds 8 and 12 bind the same five columns in the same order: id, family, type, name
            // and an integer selectedStyle.
            12 -> {
                (value as WealthGodImageDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.selectedStyle.toLong())
                }
            }

            13 -> {
                (value as WeatherWidgetData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindString(2, entity.family)
                    statement.bindString(3, entity.type)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.updateTimeInMillis)
                    // data is a single text column, and whatever content it carries is stored
                    // unchanged.
                    statement.bindString(6, entity.data)
                    statement.bindLong(7, entity.yesterdayWeatherCode.toLong())
                    statement.bindLong(8, entity.yesterdayWeatherDay.toLong())
                    statement.bindLong(9, entity.todayWeatherCode.toLong())
                    statement.bindLong(10, entity.todayWeatherDay.toLong())
                    // Booleans become 1 or 0 because SQLite has no boolean type. For example,
                    // isCentigrade true is stored as 1 and isDarkTheme false as 0.
                    val centigrade = if (entity.isCentigrade) 1 else 0
                    statement.bindLong(11, centigrade.toLong())
                    val darkTheme = if (entity.isDarkTheme) 1 else 0
                    statement.bindLong(12, darkTheme.toLong())
                    // pattern takes the last of thirteen positions, matching the thirteenth column
                    // in the kind 13 statement.
                    statement.bindString(13, entity.pattern)
                }
            }

            14 -> {
                (value as WidgetAppearance).let { entity ->
                    statement.bindString(1, entity.widgetType)
                    statement.bindLong(2, entity.widgetDataId.toLong())
                    // background and foreground are turned into JSON text by JsonUtils.toJson2 and
                    // bound with no null check, so that call has to return a non-null string.
                    statement.bindString(3, JsonUtils.toJson2(entity.background))
                    statement.bindString(4, JsonUtils.toJson2(entity.foreground))
                    // widgetName is copied to a local so the null test and the bind read the same
                    // value. A missing name becomes NULL.
                    val widgetName = entity.widgetName
                    if (widgetName == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, widgetName)
                    }
                }
            }

            15 -> {
                (value as WidgetSlotData).let { entity ->
                    statement.bindString(1, entity.id)
                    // showing is stored as 1 when true and 0 when false.
                    val showing = if (entity.showing) 1 else 0
                    statement.bindLong(2, showing.toLong())
                    statement.bindLong(3, entity.lastShowTime)
                    // The local copy lets the null check apply to the value that is bound. A slot
                    // with a null dismissedTime gets NULL, and otherwise the Long time is written.
                    val dismissedTime = entity.dismissedTime
                    if (dismissedTime == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, dismissedTime)
                    }
                    statement.bindString(5, entity.link)
                    statement.bindString(6, entity.imageLink)
                    statement.bindLong(7, entity.displayedWidgetId.toLong())
                    // date is stored as JSON text from ServiceAdapter, and a null result leaves
                    // the column NULL, just as imagePaths does in kind 1.
                    val dateJson = ServiceAdapter.toJsonString(entity.date)
                    if (dateJson == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, dateJson)
                    }
                    statement.bindString(9, entity.recommendWidgetType)
                    statement.bindString(10, entity.recommendWidgetFamily)
                }
            }

            16 -> {
                (value as WidgetStyle).let { entity ->
                    statement.bindLong(1, entity.minWidth.toLong())
                    statement.bindLong(2, entity.minHeight.toLong())
                    statement.bindString(3, entity.title)
                    // The background is stored by its enum ordinal.
                    val backgroundOrdinal = entity.scaleMode?.ordinal
                    // When scaleMode is null the column gets NULL. Otherwise the ordinal is
                    // written, so the third enum constant is stored as 2, and reordering that enum
                    // changes the meaning of rows already saved.
                    if (backgroundOrdinal == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, backgroundOrdinal.toLong())
                    }
                    // themeColor may be null and then leaves the fontColor column NULL. Otherwise
                    // it is widened to Long.
                    val fontColor = entity.themeColor
                    if (fontColor == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, fontColor.toLong())
                    }
                }
            }

            17 -> {
                (value as WordWidgetDbData).let { entity ->
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindLong(2, entity.theme.toLong())
                }
            }

            // Every text field of HttpCapture is checked for null and stored as NULL when absent.
            // Only requestTime, statusCode, duration and the two content lengths are bound
            // unconditionally, as numbers.
            18 -> {
                (value as HttpCapture).let { entity ->
                    if (entity.id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, entity.id)
                    }
                    statement.bindLong(2, entity.requestTime)
                    if (entity.url == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, entity.url)
                    }
                    if (entity.host == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, entity.host)
                    }
                    if (entity.path == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.path)
                    }
                    if (entity.method == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, entity.method)
                    }
                    if (entity.requestHeader == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, entity.requestHeader)
                    }
                    if (entity.responseHeader == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindString(8, entity.responseHeader)
                    }
                    if (entity.requestContentType == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, entity.requestContentType)
                    }
                    if (entity.responseContentType == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, entity.responseContentType)
                    }
                    // statusCode is widened from Int, so a status of 404 is stored as the integer
                    // 404.
                    statement.bindLong(11, entity.statusCode.toLong())
                    if (entity.message == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(12, entity.message)
                    }
                    statement.bindLong(13, entity.duration)
                    statement.bindLong(14, entity.requestContentLength)
                    statement.bindLong(15, entity.responseContentLength)
                    // Response and request bodies are stored in full as text, and this adapter
                    // does not truncate them.
                    if (entity.responseBody == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindString(16, entity.responseBody)
                    }
                    if (entity.requestBody == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindString(17, entity.requestBody)
                    }
                    if (entity.error == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindString(18, entity.error)
                    }
                }
            }

            else -> {
                (value as UploadLog).let { entity ->
                    statement.bindLong(1, entity.id)
                    // This branch is reached for every kind outside 0 to 18. UploadLog's id is
                    // already a Long and goes through nullif in the SQL, so 0 becomes NULL. The
                    // text fields content, error, level, tag and extras each become NULL when
                    // absent.
                    if (entity.content == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, entity.content)
                    }
                    if (entity.error == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, entity.error)
                    }
                    if (entity.level == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, entity.level)
                    }
                    if (entity.tag == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.tag)
                    }
                    // ts is the only value in this branch other than id that is bound
                    // unconditionally.
                    statement.bindLong(6, entity.ts)
                    if (entity.extras == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, entity.extras)
                    }
                }
            }
        }
    }
}
