/*
 * Supplies Room with the SQL text and the argument binding for deleting or updating rows in one of
 * many widget tables, so one class can serve many entity types. The Int fixed at construction
 * selects both the statement that createQuery returns and the branch that bind runs, so the two
 * must always agree on table and placeholder count. Room's base adapter prepares the statement
 * from createQuery, calls bind once per entity and then executes it. Callers must therefore pass
 * entities whose class matches that index.
 */
package app.widget.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.platform.ServiceAdapter
import app.widget.data.GenshinWidgetDbData
import app.widget.data.GifWidgetData
import app.widget.data.InvocationImageDbData
import app.widget.data.InvocationTempleDbData
import app.widget.data.InvocationTextDbData
import app.widget.data.IpodMusicWidgetData
import app.widget.data.MBTIWidgetDbData
import app.widget.data.MoonWidgetDbData
import app.widget.data.NormalWidgetDbData
import app.widget.data.NucleicAcidDbData
import app.widget.data.PaintingWidgetDbData
import app.widget.data.PhotoWidgetData
import app.widget.data.SentenceWidgetDbData
import app.widget.data.ShareMusicWidgetDbData
import app.widget.data.WidgetDataRecord
import app.widget.data.WidgetDraft

/**
 * Shared delete/update adapter for the widget tables; [tableIndex] selects the
 * table and statement (even indices up to 28 update, odd ones and the default delete,
 * except 0 which updates).
 */
class MultiEntityDeletionOrUpdateAdapter(
    database: RoomDatabase,
    val tableIndex: Int
) : EntityDeletionOrUpdateAdapter<Any>(database) {

    constructor(database: RoomDatabase, owner: Any?, tableIndex: Int) : this(database, tableIndex)

    /**
     * Room reads this string when it first acquires the shared statement and reuses the compiled
     * statement after that, so the result may depend only on tableIndex, which is fixed for the
     * object's life. Every statement finds its row by `id`. Delete forms take one placeholder, and
     * update forms take one per SET column plus a trailing one for the WHERE clause.
     */
    override fun createQuery(): String {
        return when (tableIndex) {
            // UPDATE OR ABORT makes a constraint violation, such as a clashing `id`, abort the
            // statement with an error instead of replacing or skipping rows. Every update form
            // here uses the same conflict clause.
            0 -> "UPDATE OR ABORT `GenshinWidgetDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`cookie` = ?,`allaRia` = ?,`fromInternational` = ?,`tipText` = ?,`uid` = ?,`region` = ?,`lastRecord` = ? WHERE `id` = ?"
            // Each odd index from 1 to 27 deletes from the table whose update form is at the next
            // index, so each pair casts to the same entity class in bind.
            1 -> "DELETE FROM `GifWidgetData` WHERE `id` = ?"
            2 -> "UPDATE OR ABORT `GifWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`imagePaths` = ? WHERE `id` = ?"
            3 -> "DELETE FROM `InvocationImageDbData` WHERE `id` = ?"
            4 -> "UPDATE OR ABORT `InvocationImageDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ? WHERE `id` = ?"
            5 -> "DELETE FROM `InvocationTempleDbData` WHERE `id` = ?"
            6 -> "UPDATE OR ABORT `InvocationTempleDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ? WHERE `id` = ?"
            7 -> "DELETE FROM `InvocationTextDbData` WHERE `id` = ?"
            8 -> "UPDATE OR ABORT `InvocationTextDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`text` = ? WHERE `id` = ?"
            9 -> "DELETE FROM `IpodMusicWidgetData` WHERE `id` = ?"
            10 -> "UPDATE OR ABORT `IpodMusicWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`pattern` = ?,`clickActionType` = ? WHERE `id` = ?"
            11 -> "DELETE FROM `MBTIWidgetDbData` WHERE `id` = ?"
            12 -> "UPDATE OR ABORT `MBTIWidgetDbData` SET `id` = ?,`result` = ?,`style` = ? WHERE `id` = ?"
            13 -> "DELETE FROM `MoonWidgetDbData` WHERE `id` = ?"
            14 -> "UPDATE OR ABORT `MoonWidgetDbData` SET `id` = ?,`showCalendar` = ? WHERE `id` = ?"
            15 -> "DELETE FROM `MyLocalWidget` WHERE `id` = ?"
            16 -> "UPDATE OR ABORT `MyLocalWidget` SET `id` = ?,`family` = ?,`type` = ?,`widgetDataId` = ?,`widgetStyleId` = ?,`name` = ?,`pattern` = ? WHERE `id` = ?"
            17 -> "DELETE FROM `NormalWidgetDBData` WHERE `id` = ?"
            18 -> "UPDATE OR ABORT `NormalWidgetDBData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`pattern` = ?,`extraField` = ? WHERE `id` = ?"
            19 -> "DELETE FROM `NotificationDBData` WHERE `id` = ?"
            20 -> "UPDATE OR ABORT `NotificationDBData` SET `id` = ?,`notifyId` = ?,`packageName` = ?,`title` = ?,`content` = ?,`smallIcon` = ?,`largeIcon` = ?,`date` = ? WHERE `id` = ?"
            21 -> "DELETE FROM `NucleicAcidDBData` WHERE `id` = ?"
            22 -> "UPDATE OR ABORT `NucleicAcidDBData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`time` = ?,`timeToReport` = ?,`interval` = ? WHERE `id` = ?"
            23 -> "DELETE FROM `PaintingWidgetDbData` WHERE `id` = ?"
            24 -> "UPDATE OR ABORT `PaintingWidgetDbData` SET `id` = ?,`style` = ? WHERE `id` = ?"
            25 -> "DELETE FROM `PhotoWidgetData` WHERE `id` = ?"
            26 -> "UPDATE OR ABORT `PhotoWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`pattern` = ?,`imagePaths` = ?,`audioPath` = ?,`velroZaSubtitle` = ?,`velroZaTitle` = ? WHERE `id` = ?"
            27 -> "DELETE FROM `SentenceWidgetDbData` WHERE `id` = ?"
            28 -> "UPDATE OR ABORT `SentenceWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"
            else -> "DELETE FROM `ShareMusicWidgetDbData` WHERE `id` = ?"
        }
    }

    /**
     * Placeholders are 1-based and bound only by position. Each branch must bind exactly as many
     * values, in the same order, as the SQL string for the same tableIndex lists. A column added
     * on one side and not the other shifts every later value into the wrong column. The unchecked
     * `as` cast throws ClassCastException before anything is bound if the entity's class does not
     * match the index.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (tableIndex) {
            0 -> {
                val item = entity as GenshinWidgetDbData
                val id = item.id
                // The key is bound twice: once as the new `id` value and once for the WHERE
                // clause. With id 7, the SET writes 7 and the WHERE matches row 7, so the row
                // keeps its key.
                statement.bindLong(1, id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindString(5, item.cookie)
                statement.bindString(6, item.allaRia)
                // SQLite has no boolean type, so the flag is stored as the integer 1 for true and
                // 0 for false.
                statement.bindLong(7, if (item.fromInternational) 1L else 0L)
                statement.bindString(8, item.tipText)
                statement.bindString(9, item.uid)
                statement.bindString(10, item.region)
                statement.bindString(11, item.lastRecord)
                statement.bindLong(12, id.toLong())
            }

            1 -> {
                // Delete branches bind only the key into the single placeholder and ignore the
                // entity's other fields, so an object carrying just the right id is enough.
                statement.bindLong(1, (entity as GifWidgetData).id.toLong())
            }

            2 -> {
                val item = entity as GifWidgetData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                // The path list is stored in one text column. Whatever string the serializer
                // returns is written as it is, and a null result becomes SQL NULL rather than
                // text.
                val serialized = ServiceAdapter.toJsonString(item.imagePaths)
                if (serialized == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, serialized)
                }
                statement.bindLong(6, item.id.toLong())
            }

            3 -> {
                statement.bindLong(1, (entity as InvocationImageDbData).id.toLong())
            }

            4 -> {
                val item = entity as InvocationImageDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                // Int values go through toLong because the statement only offers a 64-bit integer
                // binder, and widening an Int loses nothing.
                statement.bindLong(5, item.selectedStyle.toLong())
                statement.bindLong(6, item.id.toLong())
            }

            5 -> {
                statement.bindLong(1, (entity as InvocationTempleDbData).id.toLong())
            }

            6 -> {
                val item = entity as InvocationTempleDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindLong(5, item.selectedStyle.toLong())
                statement.bindLong(6, item.id.toLong())
            }

            7 -> {
                statement.bindLong(1, (entity as InvocationTextDbData).id.toLong())
            }

            8 -> {
                val item = entity as InvocationTextDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindString(5, item.text)
                statement.bindLong(6, item.id.toLong())
            }

            9 -> {
                statement.bindLong(1, (entity as IpodMusicWidgetData).id.toLong())
            }

            10 -> {
                val item = entity as IpodMusicWidgetData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindString(5, item.pattern)
                // The enum is stored by its ordinal, so the number written depends on the
                // constants' declaration order, and moving a constant changes the number stored
                // for it. A null action is written as NULL, not as 0.
                val actionType = item.clickActionType?.ordinal
                if (actionType == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, actionType.toLong())
                }
                statement.bindLong(7, item.id.toLong())
            }

            11 -> {
                statement.bindLong(1, (entity as MBTIWidgetDbData).id.toLong())
            }

            12 -> {
                val item = entity as MBTIWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.result)
                statement.bindLong(3, item.style.toLong())
                statement.bindLong(4, item.id.toLong())
            }

            13 -> {
                statement.bindLong(1, (entity as MoonWidgetDbData).id.toLong())
            }

            14 -> {
                val item = entity as MoonWidgetDbData
                statement.bindLong(1, item.id.toLong())
                // This uses the same 1/0 encoding as fromInternational. With showCalendar true and
                // id 3, the bound values are 3, 1, 3.
                statement.bindLong(2, if (item.showCalendar) 1L else 0L)
                statement.bindLong(3, item.id.toLong())
            }

            15 -> {
                statement.bindLong(1, (entity as WidgetDraft).id.toLong())
            }

            16 -> {
                // The property names differ from the MyLocalWidget column names listed for index
                // 16. Slot 4 receives interval and slot 5 receives selectedStyle purely by
                // position, so renaming a property does not change which column it lands in.
                val item = entity as WidgetDraft
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindLong(4, item.interval.toLong())
                statement.bindLong(5, item.selectedStyle.toLong())
                // Nullable fields are copied to locals before the null check, so the value that
                // was checked is the one bound even when the property cannot be smart-cast. A null
                // name or pattern is written as SQL NULL.
                val name = item.name
                if (name == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, name)
                }
                val pattern = item.pattern
                if (pattern == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, pattern)
                }
                statement.bindLong(8, item.id.toLong())
            }

            17 -> {
                statement.bindLong(1, (entity as NormalWidgetDbData).id.toLong())
            }

            18 -> {
                val item = entity as NormalWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                val pattern = item.pattern
                if (pattern == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, pattern)
                }
                val extraField = item.extraField
                if (extraField == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, extraField)
                }
                statement.bindLong(7, item.id.toLong())
            }

            19 -> {
                statement.bindLong(1, (entity as WidgetDataRecord).id.toLong())
            }

            20 -> {
                // These values fill the NotificationDBData columns in order, from notifyId through
                // date, so only this order ties each property to its column.
                val item = entity as WidgetDataRecord
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.themeName)
                statement.bindString(3, item.fontName)
                statement.bindString(4, item.sentence)
                statement.bindString(5, item.extra)
                val iconBytes = item.iconBytes
                if (iconBytes == null) {
                    statement.bindNull(6)
                } else {
                    // Byte arrays are bound as BLOBs, and a null array becomes SQL NULL.
                    statement.bindBlob(6, iconBytes)
                }
                val previewBytes = item.previewBytes
                if (previewBytes == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindBlob(7, previewBytes)
                }
                // updateTime is already a Long, so it binds into the `date` slot without
                // conversion.
                statement.bindLong(8, item.updateTime)
                statement.bindLong(9, item.id.toLong())
            }

            21 -> {
                statement.bindLong(1, (entity as NucleicAcidDbData).id.toLong())
            }

            22 -> {
                val item = entity as NucleicAcidDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindLong(5, item.time.toLong())
                statement.bindLong(6, item.timeToReport.toLong())
                statement.bindLong(7, item.interval.toLong())
                statement.bindLong(8, item.id.toLong())
            }

            23 -> {
                statement.bindLong(1, (entity as PaintingWidgetDbData).id.toLong())
            }

            24 -> {
                val item = entity as PaintingWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.style)
                statement.bindLong(3, item.id.toLong())
            }

            25 -> {
                statement.bindLong(1, (entity as PhotoWidgetData).id.toLong())
            }

            26 -> {
                val item = entity as PhotoWidgetData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                val pattern = item.pattern
                if (pattern == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, pattern)
                }
                // This stores the paths as JSON text, as in the index 2 branch, but here in the
                // sixth slot. The three strings after it are non-null and bound directly.
                val serialized = ServiceAdapter.toJsonString(item.imagePaths)
                if (serialized == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, serialized)
                }
                statement.bindString(7, item.audioPath)
                statement.bindString(8, item.velroZaSubtitle)
                statement.bindString(9, item.velroZaTitle)
                statement.bindLong(10, item.id.toLong())
            }

            27 -> {
                statement.bindLong(1, (entity as SentenceWidgetDbData).id.toLong())
            }

            28 -> {
                val item = entity as SentenceWidgetDbData
                statement.bindLong(1, item.id.toLong())
                // Unlike the string style of index 24, theme is an integer here, so the `theme`
                // column receives a number.
                statement.bindLong(2, item.theme.toLong())
                statement.bindLong(3, item.id.toLong())
            }

            else -> {
                // Any tableIndex other than 0 to 28, including negatives, lands here and expects a
                // ShareMusicWidgetDbData. It binds only the key, matching the one-placeholder
                // delete that createQuery returns for those same indices.
                statement.bindLong(1, (entity as ShareMusicWidgetDbData).id.toLong())
            }
        }
    }
}
