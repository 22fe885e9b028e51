/*
 * Builds one Room insert statement for one entity table and fills its placeholders from an entity
 * object. Room's EntityInsertionAdapter drives the flow: it takes the SQL from createQuery, then
 * for each inserted object calls bind on the compiled statement and executes it. The kind chosen
 * at construction selects both the SQL text and the bindN method, so the two switches must stay
 * aligned index for index. Each bindN writes fields in the column order of its query, turning
 * booleans, enums, collections and nullable values into SQLite storage forms.
 */
package app.widget.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.platform.ServiceAdapter
import app.widget4.JsonUtils
import app.widget.data.AliveWidgetDbData
import app.widget.data.BatteryWidgetDbData
import app.widget.data.BirthWidgetDbData
import app.widget.data.BluetoothAnimationDbData
import app.widget.data.CalendarWidgetDbData
import app.widget.data.GarnoNixWidgetData
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import app.widget.data.DailyMoodWidgetDbData
import app.widget.data.WidgetFormState
import app.widget.data.DigitalClockWidgetDbData
import app.widget.data.DistanceWidgetDbData
import app.widget.data.RenleVelWidgetDbData
import app.widget.data.JalteRioDbData
import app.widget.data.EnglishSentenceWidgetDbData
import app.widget.data.FileIdentifierDbData
import app.widget.data.FilmMusicWidgetData
import app.widget.data.FolderWidgetData
import app.widget.data.GenshinWidgetDbData
import app.widget.data.GifWidgetData
import app.widget.data.InvocationImageDbData
import app.widget.data.InvocationTempleDbData
import app.widget.data.InvocationTextDbData
import app.widget.data.IpodMusicWidgetData
import app.widget.data.MBTIWidgetDbData
import app.widget.data.MoonWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetDataRecord
import app.widget.data.NucleicAcidDbData

/**
 * One instance serves one table for its whole life, because kind is a read-only constructor value
 * read by every createQuery and bind call. A second table type needs another instance with another
 * kind. Values 0 to 28 pick specific tables, and every other integer, negatives included, falls
 * through to the last branch in both switches. The suppressions cover the casts from Any in bind.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING")
class WidgetEntityInsertAdapter(
    database: RoomDatabase,
    @JvmField val kind: Int,
) : EntityInsertionAdapter<Any>(database) {

    constructor(database: RoomDatabase, extra: Any?, kind: Int) : this(database, kind)

    /**
     * Returns the SQL for the current kind. Room prepares this text into a statement it may reuse
     * across inserts, so it must not depend on any entity. The conflict policy differs per table.
     * OR REPLACE deletes a row that clashes on a unique or primary key and then inserts the new
     * one. OR ABORT raises a constraint error and undoes only the current statement. Kinds 0, 3,
     * 4, 12, 14, 15, 24 and 25 replace; all others abort.
     */
    public override fun createQuery(): String = when (kind) {
        // nullif(?, 0) turns a bound id of 0 into NULL. For an integer primary key, SQLite then
        // generates the key, while an id of 5 is stored as 5. Under OR REPLACE, binding id 5
        // overwrites any existing row 5.
        0 -> "INSERT OR REPLACE INTO `AliveWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"
        1 -> "INSERT OR ABORT INTO `BatteryWidgetDbData` (`id`,`selectedTheme`,`style`) VALUES (nullif(?, 0),?,?)"
        2 -> "INSERT OR ABORT INTO `BirthWidgetDbData` (`id`,`family`,`type`,`name`,`selectedStyle`,`selectedTheme`) VALUES (nullif(?, 0),?,?,?,?,?)"
        // No column here goes through nullif, so the first value, address, is stored exactly as
        // bound and never turns into NULL. If address is the table's key, a repeated address
        // replaces the earlier row under OR REPLACE.
        3 -> "INSERT OR REPLACE INTO `BluetoothAnimationDbData` (`address`,`deviceName`,`videoPath`,`customDeviceName`,`isEnhancedModeEnable`,`windowType`,`imagePath`,`audioPath`,`musicApp`,`theme`,`dismissDelay`,`popupEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        4 -> "INSERT OR REPLACE INTO `CalendarWidgetDbData` (`id`,`theme`,`style`) VALUES (nullif(?, 0),?,?)"
        5 -> "INSERT OR ABORT INTO `GarnoNixWidgetData` (`id`,`style`,`shortcuts`,`animatable`,`centerImagePath`,`folderName`) VALUES (nullif(?, 0),?,?,?,?,?)"
        6 -> "INSERT OR ABORT INTO `CountDownEventDbData` (`id`,`eventName`,`eventDate`,`repeatMode`,`countMode`) VALUES (nullif(?, 0),?,?,?,?)"
        7 -> "INSERT OR ABORT INTO `CountDownWidgetDbData` (`id`,`data`,`theme`) VALUES (nullif(?, 0),?,?)"
        8 -> "INSERT OR ABORT INTO `DailyMoodWidgetDbData` (`id`,`theme`,`weekMoods`) VALUES (nullif(?, 0),?,?)"
        9 -> "INSERT OR ABORT INTO `DesktopWidget` (`id`,`appWidgetId`,`type`,`family`,`widgetDataId`) VALUES (nullif(?, 0),?,?,?,?)"
        10 -> "INSERT OR ABORT INTO `DigitalClockWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"
        11 -> "INSERT OR ABORT INTO `DistanceWidgetDbData` (`id`,`lng`,`lat`,`theme`,`distance`,`user`,`customNickname`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        12 -> "INSERT OR REPLACE INTO `RenleVelWidgetDbData` (`id`,`count`,`maxCount`,`nextRecoverAt`) VALUES (nullif(?, 0),?,?,?)"
        13 -> "INSERT OR ABORT INTO `JalteRioDbData` (`id`,`family`,`type`,`name`,`selectedStyle`,`selectedTheme`,`target`,`signed`,`signedTimeInMilliseconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        14 -> "INSERT OR REPLACE INTO `EnglishSentenceWidgetDbData` (`id`,`theme`) VALUES (nullif(?, 0),?)"
        // As with kind 3, neither value goes through nullif, so md5 and uploadMsg are stored
        // exactly as bound.
        15 -> "INSERT OR REPLACE INTO `FileIdentifierDbData` (`md5`,`uploadMsg`) VALUES (?,?)"
        16 -> "INSERT OR ABORT INTO `FilmMusicWidgetData` (`id`,`family`,`type`,`name`,`pattern`,`clickActionType`) VALUES (nullif(?, 0),?,?,?,?,?)"
        17 -> "INSERT OR ABORT INTO `FolderWidgetData` (`id`,`countLevel`,`radiusLevel`,`shortcuts`) VALUES (nullif(?, 0),?,?,?)"
        18 -> "INSERT OR ABORT INTO `GenshinWidgetDbData` (`id`,`family`,`type`,`name`,`cookie`,`allaRia`,`fromInternational`,`tipText`,`uid`,`region`,`lastRecord`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        19 -> "INSERT OR ABORT INTO `GifWidgetData` (`id`,`family`,`type`,`name`,`imagePaths`) VALUES (nullif(?, 0),?,?,?,?)"
        20 -> "INSERT OR ABORT INTO `InvocationImageDbData` (`id`,`family`,`type`,`name`,`selectedStyle`) VALUES (nullif(?, 0),?,?,?,?)"
        21 -> "INSERT OR ABORT INTO `InvocationTempleDbData` (`id`,`family`,`type`,`name`,`selectedStyle`) VALUES (nullif(?, 0),?,?,?,?)"
        22 -> "INSERT OR ABORT INTO `InvocationTextDbData` (`id`,`family`,`type`,`name`,`text`) VALUES (nullif(?, 0),?,?,?,?)"
        23 -> "INSERT OR ABORT INTO `IpodMusicWidgetData` (`id`,`family`,`type`,`name`,`pattern`,`clickActionType`) VALUES (nullif(?, 0),?,?,?,?,?)"
        24 -> "INSERT OR REPLACE INTO `MBTIWidgetDbData` (`id`,`result`,`style`) VALUES (nullif(?, 0),?,?)"
        25 -> "INSERT OR REPLACE INTO `MoonWidgetDbData` (`id`,`showCalendar`) VALUES (nullif(?, 0),?)"
        26 -> "INSERT OR ABORT INTO `MyLocalWidget` (`id`,`family`,`type`,`widgetDataId`,`widgetStyleId`,`name`,`pattern`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        27 -> "INSERT OR ABORT INTO `NormalWidgetDBData` (`id`,`family`,`type`,`name`,`pattern`,`extraField`) VALUES (nullif(?, 0),?,?,?,?,?)"
        28 -> "INSERT OR ABORT INTO `NotificationDBData` (`id`,`notifyId`,`packageName`,`title`,`content`,`smallIcon`,`largeIcon`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `NucleicAcidDBData` (`id`,`family`,`type`,`name`,`time`,`timeToReport`,`interval`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
    }

    /**
     * Casts the untyped entity to the class matching kind and forwards it to the bindN with the
     * same number. An object of another class makes the cast throw ClassCastException before any
     * placeholder is set, so the insert fails rather than writing a wrong row. The numbering here
     * must match createQuery: for kind 7 the query has three placeholders, and bind7 fills exactly
     * indices 1 to 3.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when (kind) {
            0 -> bind0(statement, value as AliveWidgetDbData)
            1 -> bind1(statement, value as BatteryWidgetDbData)
            2 -> bind2(statement, value as BirthWidgetDbData)
            3 -> bind3(statement, value as BluetoothAnimationDbData)
            4 -> bind4(statement, value as CalendarWidgetDbData)
            5 -> bind5(statement, value as GarnoNixWidgetData)
            6 -> bind6(statement, value as CountDownEventDbData)
            7 -> bind7(statement, value as CountDownWidgetDbData)
            8 -> bind8(statement, value as DailyMoodWidgetDbData)
            9 -> bind9(statement, value as WidgetFormState)
            10 -> bind10(statement, value as DigitalClockWidgetDbData)
            11 -> bind11(statement, value as DistanceWidgetDbData)
            12 -> bind12(statement, value as RenleVelWidgetDbData)
            13 -> bind13(statement, value as JalteRioDbData)
            14 -> bind14(statement, value as EnglishSentenceWidgetDbData)
            15 -> bind15(statement, value as FileIdentifierDbData)
            16 -> bind16(statement, value as FilmMusicWidgetData)
            17 -> bind17(statement, value as FolderWidgetData)
            18 -> bind18(statement, value as GenshinWidgetDbData)
            19 -> bind19(statement, value as GifWidgetData)
            20 -> bind20(statement, value as InvocationImageDbData)
            21 -> bind21(statement, value as InvocationTempleDbData)
            22 -> bind22(statement, value as InvocationTextDbData)
            23 -> bind23(statement, value as IpodMusicWidgetData)
            24 -> bind24(statement, value as MBTIWidgetDbData)
            25 -> bind25(statement, value as MoonWidgetDbData)
            26 -> bind26(statement, value as WidgetDraft)
            27 -> bind27(statement, value as NormalWidgetDbData)
            28 -> bind28(statement, value as WidgetDataRecord)
            else -> bind29(statement, value as NucleicAcidDbData)
        }
    }

    /**
     * Placeholder indices are 1-based and follow the column list of query 0. The id goes first so
     * that nullif can act on it. Int fields are widened with toLong because bindLong takes a
     * 64-bit value.
     */
    private fun bind0(statement: SupportSQLiteStatement, entity: AliveWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
    }

    private fun bind1(statement: SupportSQLiteStatement, entity: BatteryWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.selectedTheme.toLong())
        statement.bindLong(3, entity.style.toLong())
    }

    private fun bind2(statement: SupportSQLiteStatement, entity: BirthWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindLong(5, entity.selectedStyle.toLong())
        statement.bindLong(6, entity.selectedTheme.toLong())
    }

    /**
     * Booleans are stored as integers, true as 1 and false as 0. With enhanced mode on and popup
     * off, index 5 gets 1 and index 12 gets 0.
     */
    private fun bind3(statement: SupportSQLiteStatement, entity: BluetoothAnimationDbData) {
        statement.bindString(1, entity.address)
        statement.bindString(2, entity.deviceName)
        statement.bindString(3, entity.videoPath)
        statement.bindString(4, entity.customDeviceName)
        statement.bindLong(5, (if (entity.isEnhancedModeEnable) 1 else 0).toLong())
        statement.bindString(6, entity.windowType)
        statement.bindString(7, entity.imagePath)
        statement.bindString(8, entity.audioPath)
        statement.bindString(9, entity.musicApp)
        statement.bindString(10, entity.theme)
        statement.bindLong(11, entity.dismissDelay.toLong())
        statement.bindLong(12, (if (entity.popupEnable) 1 else 0).toLong())
    }

    private fun bind4(statement: SupportSQLiteStatement, entity: CalendarWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
        statement.bindLong(3, entity.style.toLong())
    }

    /**
     * The shortcuts collection is serialized with JsonUtils.toJson2 into a single text column, so
     * the table holds JSON text rather than separate rows per shortcut.
     */
    private fun bind5(statement: SupportSQLiteStatement, entity: GarnoNixWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.style.toLong())
        statement.bindString(3, JsonUtils.toJson2(entity.shortcuts))
        statement.bindLong(4, (if (entity.animatable) 1 else 0).toLong())
        statement.bindString(5, entity.centerImagePath)
        statement.bindString(6, entity.folderName)
    }

    private fun bind6(statement: SupportSQLiteStatement, entity: CountDownEventDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.eventName)
        statement.bindString(3, entity.eventDate)
        statement.bindString(4, entity.repeatMode)
        statement.bindString(5, entity.countMode)
    }

    /**
     * data is written as JSON text in column 2, while theme stays an integer in column 3.
     */
    private fun bind7(statement: SupportSQLiteStatement, entity: CountDownWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, JsonUtils.toJson2(entity.data))
        statement.bindLong(3, entity.theme.toLong())
    }

    private fun bind8(statement: SupportSQLiteStatement, entity: DailyMoodWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
        // The converted weekMoods is checked for null, and a null result binds SQL NULL instead of
        // a string. The JsonUtils.toJson2 results in other methods are passed to bindString
        // without such a check.
        val tmpWeekMoods = ServiceAdapter.toJsonString(entity.weekMoods)
        if (tmpWeekMoods == null) statement.bindNull(3) else statement.bindString(3, tmpWeekMoods)
    }

    private fun bind9(statement: SupportSQLiteStatement, entity: WidgetFormState) {
        statement.bindLong(1, entity.layoutRow.toLong())
        statement.bindLong(2, entity.layoutColumn.toLong())
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.title)
        statement.bindLong(5, entity.sizeLevel.toLong())
    }

    private fun bind10(statement: SupportSQLiteStatement, entity: DigitalClockWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
    }

    /**
     * lng, lat and distance are nullable doubles. A null becomes SQL NULL and any other value is
     * bound as REAL, so a missing coordinate stays distinct from 0.0. For example, lng 116.4 with
     * lat null binds REAL at index 2 and NULL at index 3.
     */
    private fun bind11(statement: SupportSQLiteStatement, entity: DistanceWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        val elvisValue = entity.lng
        if (elvisValue == null) statement.bindNull(2) else statement.bindDouble(2, elvisValue)
        val elvisValue_1 = entity.lat
        if (elvisValue_1 == null) statement.bindNull(3) else statement.bindDouble(3, elvisValue_1)
        statement.bindLong(4, entity.theme.toLong())
        val elvisValue_2 = entity.distance
        if (elvisValue_2 == null) statement.bindNull(5) else statement.bindDouble(5, elvisValue_2)
        // user is stored as JSON text, like the shortcuts in bind5.
        statement.bindString(6, JsonUtils.toJson2(entity.user))
        statement.bindString(7, entity.customNickname)
    }

    private fun bind12(statement: SupportSQLiteStatement, entity: RenleVelWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.count.toLong())
        statement.bindLong(3, entity.maxCount.toLong())
        // nextRecoverAt is a nullable Long bound without widening; when it is null, column 4 holds
        // NULL.
        val elvisValue = entity.nextRecoverAt
        if (elvisValue == null) statement.bindNull(4) else statement.bindLong(4, elvisValue)
    }

    /**
     * signedTimeInMilliseconds is already a Long, so it binds without toLong. The other numeric
     * fields here are Ints widened with toLong.
     */
    private fun bind13(statement: SupportSQLiteStatement, entity: JalteRioDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindLong(5, entity.selectedStyle.toLong())
        statement.bindLong(6, entity.selectedTheme.toLong())
        statement.bindLong(7, entity.target.toLong())
        statement.bindLong(8, entity.signed.toLong())
        statement.bindLong(9, entity.signedTimeInMilliseconds)
    }

    private fun bind14(statement: SupportSQLiteStatement, entity: EnglishSentenceWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.theme.toLong())
    }

    private fun bind15(statement: SupportSQLiteStatement, entity: FileIdentifierDbData) {
        statement.bindString(1, entity.md5)
        statement.bindString(2, entity.uploadMsg)
    }

    private fun bind16(statement: SupportSQLiteStatement, entity: FilmMusicWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.pattern)
        // The enum is stored by ordinal, so its first constant binds 0 and its third binds 2.
        // Reordering or inserting constants in that enum changes what existing rows mean. A null
        // enum value binds NULL.
        val _tmp: Int? = entity.clickActionType?.ordinal
        if (_tmp == null) statement.bindNull(6) else statement.bindLong(6, _tmp.toLong())
    }

    private fun bind17(statement: SupportSQLiteStatement, entity: FolderWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.countLevel.toLong())
        statement.bindLong(3, entity.radiusLevel.toLong())
        statement.bindString(4, JsonUtils.toJson2(entity.shortcuts))
    }

    private fun bind18(statement: SupportSQLiteStatement, entity: GenshinWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.cookie)
        statement.bindString(6, entity.allaRia)
        // fromInternational is stored as 1 or 0 in column 7; every other field except id is bound
        // as text.
        statement.bindLong(7, (if (entity.fromInternational) 1 else 0).toLong())
        statement.bindString(8, entity.tipText)
        statement.bindString(9, entity.uid)
        statement.bindString(10, entity.region)
        statement.bindString(11, entity.lastRecord)
    }

    private fun bind19(statement: SupportSQLiteStatement, entity: GifWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        // imagePaths goes through the same null-checked ServiceAdapter conversion as in bind8, so
        // column 5 may hold NULL.
        val tmpImagePaths = ServiceAdapter.toJsonString(entity.imagePaths)
        if (tmpImagePaths == null) statement.bindNull(5) else statement.bindString(5, tmpImagePaths)
    }

    /**
     * bind20 and bind21 bind the same set of fields. Which table receives them is decided only by
     * kind, through the query text.
     */
    private fun bind20(statement: SupportSQLiteStatement, entity: InvocationImageDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindLong(5, entity.selectedStyle.toLong())
    }

    private fun bind21(statement: SupportSQLiteStatement, entity: InvocationTempleDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindLong(5, entity.selectedStyle.toLong())
    }

    private fun bind22(statement: SupportSQLiteStatement, entity: InvocationTextDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.text)
    }

    private fun bind23(statement: SupportSQLiteStatement, entity: IpodMusicWidgetData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.pattern)
        // Same ordinal storage as in bind16: a null clickActionType binds NULL and any other value
        // binds its position in the enum.
        val _tmp: Int? = entity.clickActionType?.ordinal
        if (_tmp == null) statement.bindNull(6) else statement.bindLong(6, _tmp.toLong())
    }

    private fun bind24(statement: SupportSQLiteStatement, entity: MBTIWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.result)
        // result is bound as text at index 2 and style as an integer at index 3.
        statement.bindLong(3, entity.style.toLong())
    }

    private fun bind25(statement: SupportSQLiteStatement, entity: MoonWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        // showCalendar is stored as 1 or 0 in the second column.
        statement.bindLong(2, (if (entity.showCalendar) 1 else 0).toLong())
    }

    private fun bind26(statement: SupportSQLiteStatement, entity: WidgetDraft) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindLong(4, entity.interval.toLong())
        statement.bindLong(5, entity.selectedStyle.toLong())
        // name and pattern are nullable, so indices 6 and 7 receive NULL when they are absent. The
        // remaining values are bound unconditionally.
        val elvisValue = entity.name
        if (elvisValue == null) statement.bindNull(6) else statement.bindString(6, elvisValue)
        val elvisValue_1 = entity.pattern
        if (elvisValue_1 == null) statement.bindNull(7) else statement.bindString(7, elvisValue_1)
    }

    private fun bind27(statement: SupportSQLiteStatement, entity: NormalWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        // pattern and extraField may be null and then bind NULL at indices 5 and 6. family, type
        // and name are always bound as text.
        val elvisValue = entity.pattern
        if (elvisValue == null) statement.bindNull(5) else statement.bindString(5, elvisValue)
        val elvisValue_1 = entity.extraField
        if (elvisValue_1 == null) statement.bindNull(6) else statement.bindString(6, elvisValue_1)
    }

    private fun bind28(statement: SupportSQLiteStatement, entity: WidgetDataRecord) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.themeName)
        statement.bindString(3, entity.fontName)
        statement.bindString(4, entity.sentence)
        statement.bindString(5, entity.extra)
        // iconBytes and previewBytes are byte arrays bound as BLOBs, or NULL when absent.
        // updateTime is a Long bound at the last index, 8.
        val tmpIconBytes = entity.iconBytes
        if (tmpIconBytes == null) statement.bindNull(6) else statement.bindBlob(6, tmpIconBytes)
        val tmpPreviewBytes = entity.previewBytes
        if (tmpPreviewBytes == null) statement.bindNull(7) else statement.bindBlob(7, tmpPreviewBytes)
        statement.bindLong(8, entity.updateTime)
    }

    /**
     * Also used for any kind outside 0 to 28, so a mismatched kind ends here with a cast failure
     * in bind. time is a Long, and timeToReport and interval are widened Ints.
     */
    private fun bind29(statement: SupportSQLiteStatement, entity: NucleicAcidDbData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.family)
        statement.bindString(3, entity.type)
        statement.bindString(4, entity.name)
        statement.bindLong(5, entity.time)
        statement.bindLong(6, entity.timeToReport.toLong())
        statement.bindLong(7, entity.interval.toLong())
    }
}
