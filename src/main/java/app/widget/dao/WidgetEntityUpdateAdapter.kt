/*
 * Runs one Room delete or update statement per instance, chosen by the integer kind given at
 * construction, across a set of widget tables. createQuery gives the SQL text for that kind, and
 * bind fills its placeholders from an entity of the matching type. The two when blocks must stay
 * aligned branch for branch: the same kind number has to name the same table and column order in
 * both. Room compiles the query text once per adapter, then for each entity it is handed it calls
 * bind and runs the statement. Every statement matches rows on the id column, and each update
 * binds the key twice: once as the new id and once in the WHERE clause.
 */
package app.widget.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.platform.ServiceAdapter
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
import app.widget.data.WidgetSlotData
import app.widget.data.WidgetStyle
import app.widget.data.WordWidgetDbData

/**
 * Update and delete [EntityDeletionOrUpdateAdapter]s for the widget entity tables.
 * [kind] selects the table and whether rows are deleted or updated by primary key.
 */
class WidgetEntityUpdateAdapter(
    db: RoomDatabase,
    val kind: Int,
) : EntityDeletionOrUpdateAdapter<Any>(db) {

    /**
     * Delete and update kinds mostly alternate per table, but the pattern shifts at 6, which
     * updates SubsidyWidgetDbData and has no delete kind. So kinds 0 to 4 put deletes on even
     * numbers and kinds 7 to 25 put them on odd numbers. Any kind outside 0..25, negatives
     * included, falls to the WordWidgetDbData update.
     */
    public override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `ShortcutToolDBData` WHERE `id` = ?"
        // With OR ABORT, a constraint failure undoes only this statement's changes and throws. An
        // example is a new id colliding with another row. Earlier statements in the same
        // transaction keep their changes.
        1 -> "UPDATE OR ABORT `ShortcutToolDBData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ?,`time` = ?,`timeToReport` = ?,`interval` = ? WHERE `id` = ?"
        2 -> "DELETE FROM `SignWidgetDbData` WHERE `id` = ?"
        3 -> "UPDATE OR ABORT `SignWidgetDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ?,`repeatMode` = ?,`title` = ?,`target` = ?,`signedDays` = ?,`signedTimeInMilliseconds` = ?,`nextResetTimeInMilliseconds` = ? WHERE `id` = ?"
        4 -> "DELETE FROM `StandbyPresentData` WHERE `id` = ?"
        // A plain UPDATE uses SQLite's default conflict algorithm, which is ABORT, so it behaves
        // like the OR ABORT forms around it.
        5 -> "UPDATE `StandbyPresentData` SET `id` = ?,`widgetDataId` = ?,`widgetType` = ? WHERE `id` = ?"
        // SubsidyWidgetDbData only has an update kind here, so rows of that table cannot be
        // deleted through this adapter.
        6 -> "UPDATE OR ABORT `SubsidyWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"
        7 -> "DELETE FROM `SystemInfoOSWidgetDbData` WHERE `id` = ?"
        8 -> "UPDATE OR ABORT `SystemInfoOSWidgetDbData` SET `id` = ?,`family` = ?,`type` = ?,`pattern` = ?,`selectedOS` = ? WHERE `id` = ?"
        9 -> "DELETE FROM `SystemInfoWidgetDbData` WHERE `id` = ?"
        10 -> "UPDATE OR ABORT `SystemInfoWidgetDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ? WHERE `id` = ?"
        11 -> "DELETE FROM `TimeWidgetData` WHERE `id` = ?"
        12 -> "UPDATE OR ABORT `TimeWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`style` = ?,`textColor` = ? WHERE `id` = ?"
        13 -> "DELETE FROM `TrendWidgetDbData` WHERE `id` = ?"
        14 -> "UPDATE OR ABORT `TrendWidgetDbData` SET `id` = ?,`style` = ?,`dataSource` = ? WHERE `id` = ?"
        15 -> "DELETE FROM `WatermarkPhotoDBData` WHERE `id` = ?"
        16 -> "UPDATE OR ABORT `WatermarkPhotoDBData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`imagePath` = ?,`iconImagePath` = ? WHERE `id` = ?"
        17 -> "DELETE FROM `WealthGodImageDbData` WHERE `id` = ?"
        18 -> "UPDATE OR ABORT `WealthGodImageDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ? WHERE `id` = ?"
        19 -> "DELETE FROM `WeatherWidgetData` WHERE `id` = ?"
        20 -> "UPDATE OR ABORT `WeatherWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`updateTimeInMillis` = ?,`data` = ?,`yesterdayWeatherCode` = ?,`yesterdayWeatherDay` = ?,`todayWeatherCode` = ?,`todayWeatherDay` = ?,`isCentigrade` = ?,`isDarkTheme` = ?,`pattern` = ? WHERE `id` = ?"
        21 -> "DELETE FROM `WidgetSlotDbData` WHERE `id` = ?"
        // Unlike the other tables, WidgetSlotDbData is keyed by a text id, which matches the
        // bindString calls in kinds 21 and 22.
        22 -> "UPDATE OR ABORT `WidgetSlotDbData` SET `id` = ?,`showing` = ?,`lastShowTime` = ?,`dismissedTime` = ?,`link` = ?,`imageLink` = ?,`displayedWidgetId` = ?,`date` = ?,`recommendWidgetType` = ?,`recommendWidgetFamily` = ? WHERE `id` = ?"
        23 -> "DELETE FROM `WidgetStyleDBData` WHERE `id` = ?"
        24 -> "UPDATE OR ABORT `WidgetStyleDBData` SET `id` = ?,`widgetDataId` = ?,`widgetType` = ?,`background` = ?,`fontColor` = ? WHERE `id` = ?"
        // The one delete here keeps the parity of kinds 7 to 25: deletes on odd numbers, so 25 is
        // odd. Its update falls to else instead of an explicit 26.
        25 -> "DELETE FROM `WordWidgetDbData` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `WordWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"
    }

    /**
     * Placeholder indexes start at 1 and must follow the order of the ? marks in the query for the
     * same kind. Each branch first casts entity with as, which throws ClassCastException if the
     * caller passes a type other than the one the kind expects. After the cast, entity is
     * smart-cast for the rest of the branch. Int fields are widened with toLong because the
     * statement binds only longs, strings and nulls here.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                entity as ShortcutToolDbData
                // Delete kinds bind only the key, into the single WHERE placeholder.
                statement.bindLong(1, entity.id.toLong())
            }

            1 -> {
                entity as ShortcutToolDbData
                // For kind 1 there are nine placeholders. Positions 1 to 8 follow the SET list and
                // position 9 repeats id for WHERE. An entity with id 7 matches the row with id 7
                // and writes 7 back, so an update never changes a row's key.
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindLong(5, entity.selectedStyle.toLong())
                statement.bindLong(6, entity.time)
                statement.bindLong(7, entity.timeToReport.toLong())
                statement.bindLong(8, entity.interval.toLong())
                statement.bindLong(9, entity.id.toLong())
            }

            2 -> {
                entity as SignWidgetDbData
                statement.bindLong(1, entity.id.toLong())
            }

            3 -> {
                entity as SignWidgetDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindLong(5, entity.selectedStyle.toLong())
                statement.bindLong(6, entity.repeatMode.toLong())
                statement.bindString(7, entity.title)
                statement.bindLong(8, entity.target.toLong())
                statement.bindLong(9, entity.signedDays.toLong())
                statement.bindLong(10, entity.signedTimeInMilliseconds)
                statement.bindLong(11, entity.nextResetTimeInMilliseconds)
                // Position 12 follows the eleven SET columns, so the key is bound again last.
                statement.bindLong(12, entity.id.toLong())
            }

            4 -> {
                entity as StandbyPresentData
                statement.bindLong(1, entity.id.toLong())
            }

            5 -> {
                entity as StandbyPresentData
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.widgetDataId.toLong())
                statement.bindString(3, entity.widgetType)
                // Position 4 repeats the key after three SET columns.
                statement.bindLong(4, entity.id.toLong())
            }

            6 -> {
                entity as SubsidyWidgetDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.theme.toLong())
                statement.bindLong(3, entity.id.toLong())
            }

            7 -> {
                entity as SystemInfoOSWidgetDbData
                statement.bindLong(1, entity.id.toLong())
            }

            8 -> {
                entity as SystemInfoOSWidgetDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.pattern)
                statement.bindString(5, entity.selectedOS)
                statement.bindLong(6, entity.id.toLong())
            }

            9 -> {
                entity as SystemInfoWidgetDbData
                statement.bindLong(1, entity.id.toLong())
            }

            10 -> {
                entity as SystemInfoWidgetDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindLong(5, entity.selectedStyle.toLong())
                statement.bindLong(6, entity.id.toLong())
            }

            11 -> {
                entity as TimeWidgetData
                statement.bindLong(1, entity.id.toLong())
            }

            12 -> {
                entity as TimeWidgetData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindLong(5, entity.style.toLong())
                statement.bindLong(6, entity.textColor.toLong())
                statement.bindLong(7, entity.id.toLong())
            }

            13 -> {
                entity as TrendWidgetDbData
                statement.bindLong(1, entity.id.toLong())
            }

            14 -> {
                entity as TrendWidgetDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.style)
                statement.bindString(3, entity.dataSource)
                statement.bindLong(4, entity.id.toLong())
            }

            15 -> {
                entity as WatermarkPhotoData
                statement.bindLong(1, entity.id.toLong())
            }

            16 -> {
                entity as WatermarkPhotoData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindString(5, entity.imagePath)
                statement.bindString(6, entity.iconImagePath)
                statement.bindLong(7, entity.id.toLong())
            }

            17 -> {
                entity as WealthGodImageDbData
                statement.bindLong(1, entity.id.toLong())
            }

            18 -> {
                entity as WealthGodImageDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindLong(5, entity.selectedStyle.toLong())
                statement.bindLong(6, entity.id.toLong())
            }

            19 -> {
                entity as WeatherWidgetData
                statement.bindLong(1, entity.id.toLong())
            }

            20 -> {
                entity as WeatherWidgetData
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.family)
                statement.bindString(3, entity.type)
                statement.bindString(4, entity.name)
                statement.bindLong(5, entity.updateTimeInMillis)
                statement.bindString(6, entity.data)
                statement.bindLong(7, entity.yesterdayWeatherCode.toLong())
                statement.bindLong(8, entity.yesterdayWeatherDay.toLong())
                statement.bindLong(9, entity.todayWeatherCode.toLong())
                statement.bindLong(10, entity.todayWeatherDay.toLong())
                // Booleans are stored as 1 for true and 0 for false, so reading code must map 1
                // back to true.
                statement.bindLong(11, if (entity.isCentigrade) 1L else 0L)
                statement.bindLong(12, if (entity.isDarkTheme) 1L else 0L)
                statement.bindString(13, entity.pattern)
                // Position 14 follows the thirteen SET columns.
                statement.bindLong(14, entity.id.toLong())
            }

            21 -> {
                entity as WidgetSlotData
                // This key is a String, so it is bound as text rather than widened to a long.
                statement.bindString(1, entity.id)
            }

            22 -> {
                entity as WidgetSlotData
                statement.bindString(1, entity.id)
                statement.bindLong(2, if (entity.showing) 1L else 0L)
                statement.bindLong(3, entity.lastShowTime)
                // The value is copied into a local so the null check and the bind read the same
                // value and the smart cast to non-null applies. A null dismissedTime becomes SQL
                // NULL.
                val _tmpDismissedTime = entity.dismissedTime
                if (_tmpDismissedTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpDismissedTime)
                }
                statement.bindString(5, entity.link)
                statement.bindString(6, entity.imageLink)
                statement.bindLong(7, entity.displayedWidgetId.toLong())
                // date is converted to text through ServiceAdapter.toJsonString. When that returns
                // null, column 8 gets NULL instead of a string.
                val _tmp = ServiceAdapter.toJsonString(entity.date)
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp)
                }
                statement.bindString(9, entity.recommendWidgetType)
                statement.bindString(10, entity.recommendWidgetFamily)
                // Position 11 follows the ten SET columns and repeats the text key for WHERE.
                statement.bindString(11, entity.id)
            }

            23 -> {
                entity as WidgetStyle
                // For WidgetStyle the key comes from minWidth. It fills the WHERE placeholder here
                // and both key placeholders in kind 24.
                statement.bindLong(1, entity.minWidth.toLong())
            }

            24 -> {
                entity as WidgetStyle
                statement.bindLong(1, entity.minWidth.toLong())
                statement.bindLong(2, entity.minHeight.toLong())
                statement.bindString(3, entity.title)
                val _tmpScaleMode = entity.scaleMode
                // The enum's ordinal is stored, so reordering that enum's constants would change
                // what existing rows mean. A null scaleMode makes the safe call yield null, and
                // NULL is bound.
                val _tmp_1 = _tmpScaleMode?.ordinal
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp_1.toLong())
                }
                // themeColor is nullable, so a missing value becomes SQL NULL rather than a
                // number.
                val _tmpThemeColor = entity.themeColor
                if (_tmpThemeColor == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpThemeColor.toLong())
                }
                // Position 6 repeats minWidth for WHERE, which keeps the key unchanged by this
                // update.
                statement.bindLong(6, entity.minWidth.toLong())
            }

            25 -> {
                entity as WordWidgetDbData
                statement.bindLong(1, entity.id.toLong())
            }

            else -> {
                // This matches createQuery's else branch, so any unlisted kind expects a
                // WordWidgetDbData and fills three placeholders: key, theme, key.
                entity as WordWidgetDbData
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.theme.toLong())
                statement.bindLong(3, entity.id.toLong())
            }
        }
    }

    // The middle argument is not used.
    constructor(db: RoomDatabase, ignored: Any?, kind: Int) : this(db, kind)
}
