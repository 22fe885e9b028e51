/*
 * Binds entity objects into Room statements that either delete one row by its key or rewrite the
 * listed columns of one row by its key, across many widget tables. One integer kind, fixed at
 * construction, picks both the SQL text in createQuery and the matching branch in bind, so the two
 * switches must stay in step: the nth placeholder of a query receives the nth bind call. Room's
 * base adapter takes the SQL from createQuery and calls bind once for each entity before running
 * the statement. Kinds 0 to 28 are listed explicitly, and any other value falls to the else
 * branches, which delete from GenshinWidgetDbData by id.
 */
package app.widget.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.platform.ServiceAdapter
import app.widget.data.AliveWidgetDbData
import app.widget.data.BatteryWidgetDbData
import app.widget.data.BirthWidgetDbData
import app.widget.data.BluetoothAnimationDbData
import app.widget.data.CalendarWidgetDbData
import app.widget.data.GarnoNixWidgetData
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import app.widget.data.DailyMoodWidgetDbData
import app.widget.data.DigitalClockWidgetDbData
import app.widget.data.DistanceWidgetDbData
import app.widget.data.RenleVelWidgetDbData
import app.widget.data.JalteRioDbData
import app.widget.data.EnglishSentenceWidgetDbData
import app.widget.data.FilmMusicWidgetData
import app.widget.data.FolderWidgetData
import app.widget.data.GenshinWidgetDbData
import app.widget.data.WidgetFormState
import app.widget4.JsonUtils

/**
 * The entity type parameter is Any, so type checking happens only at the casts in bind: passing an
 * object of a different class than the one the kind expects throws ClassCastException before
 * anything is written.
 */
class WidgetEntityDeleteUpdateAdapter(database: RoomDatabase, @JvmField val entityKind: Int) :
    EntityDeletionOrUpdateAdapter<Any>(database) {

    // The extra argument is ignored; only the entity kind selects the statement.
    constructor(database: RoomDatabase, owner: Any?, entityKind: Int) : this(database, entityKind)

    /**
     * Indexes are 1-based and follow the order of the ? placeholders in createQuery. Delete kinds
     * bind only the key. Update kinds bind every SET column and then the key again for the WHERE
     * clause, so the key appears twice.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (entityKind) {
            // Kinds come in pairs where both exist: an even number deletes and the next odd number
            // updates the same table. Kinds 4, 9, 14, 17 and 28 are updates with no delete partner
            // in this adapter.
            0 -> {
                val item = entity as AliveWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            1 -> {
                val item = entity as AliveWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.theme.toLong())
                statement.bindLong(3, item.id.toLong())
            }
            2 -> {
                val item = entity as BatteryWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            // Example: a BatteryWidgetDbData with id 5, selectedTheme 2 and style 1 binds 5, 2, 1,
            // 5, which runs UPDATE OR ABORT BatteryWidgetDbData SET id = 5, selectedTheme = 2,
            // style = 1 WHERE id = 5.
            3 -> {
                val item = entity as BatteryWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.selectedTheme.toLong())
                statement.bindLong(3, item.style.toLong())
                statement.bindLong(4, item.id.toLong())
            }
            4 -> {
                val item = entity as BirthWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindLong(5, item.selectedStyle.toLong())
                statement.bindLong(6, item.selectedTheme.toLong())
                statement.bindLong(7, item.id.toLong())
            }
            // This table is keyed by the address string rather than a numeric id, so the delete
            // and update both bind address.
            5 -> {
                val item = entity as BluetoothAnimationDbData
                statement.bindString(1, item.address)
            }
            6 -> {
                val item = entity as BluetoothAnimationDbData
                statement.bindString(1, item.address)
                statement.bindString(2, item.deviceName)
                statement.bindString(3, item.videoPath)
                statement.bindString(4, item.customDeviceName)
                // Booleans are stored as 1 or 0, because SQLite has no separate boolean type.
                statement.bindLong(5, if (item.isEnhancedModeEnable) 1L else 0L)
                statement.bindString(6, item.windowType)
                statement.bindString(7, item.imagePath)
                statement.bindString(8, item.audioPath)
                statement.bindString(9, item.musicApp)
                statement.bindString(10, item.theme)
                statement.bindLong(11, item.dismissDelay.toLong())
                statement.bindLong(12, if (item.popupEnable) 1L else 0L)
                // The thirteenth placeholder is the WHERE key, so the row is found by the address
                // the entity currently holds. Because the SET clause writes the same value, the
                // key does not change.
                statement.bindString(13, item.address)
            }
            7 -> {
                val item = entity as CalendarWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            8 -> {
                val item = entity as CalendarWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.theme.toLong())
                statement.bindLong(3, item.style.toLong())
                statement.bindLong(4, item.id.toLong())
            }
            9 -> {
                val item = entity as GarnoNixWidgetData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.style.toLong())
                // The shortcuts collection is turned into a single string by JsonUtils.toJson2 and
                // bound as text, so that column holds the serialized form rather than separate
                // rows.
                statement.bindString(3, JsonUtils.toJson2(item.shortcuts))
                statement.bindLong(4, if (item.animatable) 1L else 0L)
                statement.bindString(5, item.centerImagePath)
                statement.bindString(6, item.folderName)
                statement.bindLong(7, item.id.toLong())
            }
            10 -> {
                val item = entity as CountDownEventDbData
                statement.bindLong(1, item.id.toLong())
            }
            11 -> {
                val item = entity as CountDownEventDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.eventName)
                statement.bindString(3, item.eventDate)
                statement.bindString(4, item.repeatMode)
                statement.bindString(5, item.countMode)
                statement.bindLong(6, item.id.toLong())
            }
            12 -> {
                val item = entity as CountDownWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            13 -> {
                val item = entity as CountDownWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, JsonUtils.toJson2(item.data))
                statement.bindLong(3, item.theme.toLong())
                statement.bindLong(4, item.id.toLong())
            }
            14 -> {
                val item = entity as DailyMoodWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.theme.toLong())
                // ServiceAdapter.toJsonString can return null here, and that case writes SQL NULL
                // into weekMoods instead of calling bindString with a null value.
                val converted = ServiceAdapter.toJsonString(item.weekMoods)
                if (converted == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, converted)
                }
                statement.bindLong(4, item.id.toLong())
            }
            15 -> {
                val item = entity as WidgetFormState
                // Only layoutRow is bound, so it is the value compared with the id column in the
                // DELETE.
                statement.bindLong(1, item.layoutRow.toLong())
            }
            16 -> {
                val item = entity as WidgetFormState
                // Binding is purely positional, so the fields land in the columns in the order the
                // UPDATE names them: layoutRow in id, layoutColumn in appWidgetId, type in type,
                // title in family, sizeLevel in widgetDataId, and layoutRow again for the WHERE
                // id.
                statement.bindLong(1, item.layoutRow.toLong())
                statement.bindLong(2, item.layoutColumn.toLong())
                statement.bindString(3, item.type)
                statement.bindString(4, item.title)
                statement.bindLong(5, item.sizeLevel.toLong())
                statement.bindLong(6, item.layoutRow.toLong())
            }
            17 -> {
                val item = entity as DigitalClockWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.theme.toLong())
                statement.bindLong(3, item.id.toLong())
            }
            18 -> {
                val item = entity as DistanceWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            19 -> {
                val item = entity as DistanceWidgetDbData
                statement.bindLong(1, item.id.toLong())
                // Each nullable Double is read into a local once and checked. A null value becomes
                // SQL NULL, and any other value is bound as a real number at the same index.
                val lng = item.lng
                if (lng == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindDouble(2, lng)
                }
                val lat = item.lat
                if (lat == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindDouble(3, lat)
                }
                statement.bindLong(4, item.theme.toLong())
                val distance = item.distance
                if (distance == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(5, distance)
                }
                // user is serialized to a string in the same way as the other JSON columns.
                statement.bindString(6, JsonUtils.toJson2(item.user))
                statement.bindString(7, item.customNickname)
                statement.bindLong(8, item.id.toLong())
            }
            20 -> {
                val item = entity as RenleVelWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            21 -> {
                val item = entity as RenleVelWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.count.toLong())
                statement.bindLong(3, item.maxCount.toLong())
                // nextRecoverAt is nullable, so a missing value is stored as NULL rather than as
                // 0. Readers of this column have to handle NULL.
                val nextRecoverAt = item.nextRecoverAt
                if (nextRecoverAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, nextRecoverAt)
                }
                statement.bindLong(5, item.id.toLong())
            }
            22 -> {
                val item = entity as JalteRioDbData
                statement.bindLong(1, item.id.toLong())
            }
            23 -> {
                val item = entity as JalteRioDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindLong(5, item.selectedStyle.toLong())
                statement.bindLong(6, item.selectedTheme.toLong())
                statement.bindLong(7, item.target.toLong())
                // signed and signedTimeInMilliseconds are both converted with toLong and stored as
                // integers.
                statement.bindLong(8, item.signed.toLong())
                statement.bindLong(9, item.signedTimeInMilliseconds.toLong())
                statement.bindLong(10, item.id.toLong())
            }
            24 -> {
                val item = entity as EnglishSentenceWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
            25 -> {
                val item = entity as EnglishSentenceWidgetDbData
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.theme.toLong())
                statement.bindLong(3, item.id.toLong())
            }
            26 -> {
                val item = entity as FilmMusicWidgetData
                statement.bindLong(1, item.id.toLong())
            }
            27 -> {
                val item = entity as FilmMusicWidgetData
                statement.bindLong(1, item.id.toLong())
                statement.bindString(2, item.family)
                statement.bindString(3, item.type)
                statement.bindString(4, item.name)
                statement.bindString(5, item.pattern)
                // The enum is stored by its ordinal, so reordering or inserting constants in its
                // declaration changes how existing rows are read back. A null clickActionType
                // stores NULL.
                val clickActionTypeOrdinal = item.clickActionType?.ordinal
                if (clickActionTypeOrdinal == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, clickActionTypeOrdinal.toLong())
                }
                statement.bindLong(7, item.id.toLong())
            }
            28 -> {
                val item = entity as FolderWidgetData
                statement.bindLong(1, item.id.toLong())
                // countLevel and radiusLevel are bound before the serialized shortcuts, matching
                // their order in the SET clause.
                statement.bindLong(2, item.countLevel.toLong())
                statement.bindLong(3, item.radiusLevel.toLong())
                statement.bindString(4, JsonUtils.toJson2(item.shortcuts))
                statement.bindLong(5, item.id.toLong())
            }
            else -> {
                // Every kind not matched above, including negative values or numbers above 28,
                // ends up here and binds only the id.
                val item = entity as GenshinWidgetDbData
                statement.bindLong(1, item.id.toLong())
            }
        }
    }

    /**
     * The SQL depends only on entityKind, never on the entity, so each adapter instance always
     * runs one fixed statement. UPDATE OR ABORT makes a constraint violation, such as changing a
     * key to one that already exists, abort that statement and raise an error instead of replacing
     * the other row.
     */
    override fun createQuery(): String = when (entityKind) {
        0 -> "DELETE FROM `AliveWidgetDbData` WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `AliveWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"
        2 -> "DELETE FROM `BatteryWidgetDbData` WHERE `id` = ?"
        3 -> "UPDATE OR ABORT `BatteryWidgetDbData` SET `id` = ?,`selectedTheme` = ?,`style` = ? WHERE `id` = ?"
        4 -> "UPDATE OR ABORT `BirthWidgetDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ?,`selectedTheme` = ? WHERE `id` = ?"
        5 -> "DELETE FROM `BluetoothAnimationDbData` WHERE `address` = ?"
        6 -> "UPDATE OR ABORT `BluetoothAnimationDbData` SET `address` = ?,`deviceName` = ?,`videoPath` = ?,`customDeviceName` = ?,`isEnhancedModeEnable` = ?,`windowType` = ?,`imagePath` = ?,`audioPath` = ?,`musicApp` = ?,`theme` = ?,`dismissDelay` = ?,`popupEnable` = ? WHERE `address` = ?"
        7 -> "DELETE FROM `CalendarWidgetDbData` WHERE `id` = ?"
        8 -> "UPDATE OR ABORT `CalendarWidgetDbData` SET `id` = ?,`theme` = ?,`style` = ? WHERE `id` = ?"
        9 -> "UPDATE OR ABORT `GarnoNixWidgetData` SET `id` = ?,`style` = ?,`shortcuts` = ?,`animatable` = ?,`centerImagePath` = ?,`folderName` = ? WHERE `id` = ?"
        10 -> "DELETE FROM `CountDownEventDbData` WHERE `id` = ?"
        11 -> "UPDATE OR ABORT `CountDownEventDbData` SET `id` = ?,`eventName` = ?,`eventDate` = ?,`repeatMode` = ?,`countMode` = ? WHERE `id` = ?"
        12 -> "DELETE FROM `CountDownWidgetDbData` WHERE `id` = ?"
        13 -> "UPDATE OR ABORT `CountDownWidgetDbData` SET `id` = ?,`data` = ?,`theme` = ? WHERE `id` = ?"
        14 -> "UPDATE OR ABORT `DailyMoodWidgetDbData` SET `id` = ?,`theme` = ?,`weekMoods` = ? WHERE `id` = ?"
        // The table name here is DesktopWidget, while the bind branch for this kind casts to
        // WidgetFormState. Any change to either side has to keep the column order and the bind
        // order the same.
        15 -> "DELETE FROM `DesktopWidget` WHERE `id` = ?"
        16 -> "UPDATE OR ABORT `DesktopWidget` SET `id` = ?,`appWidgetId` = ?,`type` = ?,`family` = ?,`widgetDataId` = ? WHERE `id` = ?"
        17 -> "UPDATE OR ABORT `DigitalClockWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"
        18 -> "DELETE FROM `DistanceWidgetDbData` WHERE `id` = ?"
        19 -> "UPDATE OR ABORT `DistanceWidgetDbData` SET `id` = ?,`lng` = ?,`lat` = ?,`theme` = ?,`distance` = ?,`user` = ?,`customNickname` = ? WHERE `id` = ?"
        20 -> "DELETE FROM `RenleVelWidgetDbData` WHERE `id` = ?"
        21 -> "UPDATE OR ABORT `RenleVelWidgetDbData` SET `id` = ?,`count` = ?,`maxCount` = ?,`nextRecoverAt` = ? WHERE `id` = ?"
        22 -> "DELETE FROM `JalteRioDbData` WHERE `id` = ?"
        23 -> "UPDATE OR ABORT `JalteRioDbData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`selectedStyle` = ?,`selectedTheme` = ?,`target` = ?,`signed` = ?,`signedTimeInMilliseconds` = ? WHERE `id` = ?"
        24 -> "DELETE FROM `EnglishSentenceWidgetDbData` WHERE `id` = ?"
        25 -> "UPDATE OR ABORT `EnglishSentenceWidgetDbData` SET `id` = ?,`theme` = ? WHERE `id` = ?"
        26 -> "DELETE FROM `FilmMusicWidgetData` WHERE `id` = ?"
        27 -> "UPDATE OR ABORT `FilmMusicWidgetData` SET `id` = ?,`family` = ?,`type` = ?,`name` = ?,`pattern` = ?,`clickActionType` = ? WHERE `id` = ?"
        // Kind 28 is the last explicit update. Any other kind falls to the else branch, which
        // deletes from GenshinWidgetDbData by id, matching the else branch in bind.
        28 -> "UPDATE OR ABORT `FolderWidgetData` SET `id` = ?,`countLevel` = ?,`radiusLevel` = ?,`shortcuts` = ? WHERE `id` = ?"
        else -> "DELETE FROM `GenshinWidgetDbData` WHERE `id` = ?"
    }
}
