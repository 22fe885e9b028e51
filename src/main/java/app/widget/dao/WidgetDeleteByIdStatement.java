/*
 * Supplies the SQL for a family of reusable Room statements: the index given at construction picks
 * one text, which Room's SharedSQLiteStatement compiles once and hands out again for later calls.
 * Most texts delete a single row from a widget table by id. Several differ in key or shape, so the
 * caller's bindings must match the chosen text.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WidgetDeleteByIdStatement extends SharedSQLiteStatement {
    /**
     * Fixed selector: 0 to 28 each pick a specific statement, and any other value picks the
     * default.
     */
    public final int statementIndex;

    public WidgetDeleteByIdStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.statementIndex = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.statementIndex) {
            case 0:
                return "DELETE FROM AliveWidgetDbData WHERE id = ?";
            case 1:
                return "DELETE FROM BatteryWidgetDbData WHERE id = ?";
            case 2:
                return "DELETE FROM CalendarWidgetDbData WHERE id = ?";
            case 3:
                return "DELETE FROM CountDownEventDbData WHERE id = ?";
            case 4:
                return "DELETE FROM CountDownWidgetDbData WHERE id = ?";
            case 5:
                // Unlike its neighbours, this statement matches appWidgetId, so the caller binds
                // that value rather than a row id.
                return "DELETE FROM DesktopWidget WHERE appWidgetId = ?";
            case 6:
                return "DELETE FROM DistanceWidgetDbData WHERE id = ?";
            case 7:
                return "DELETE FROM RenleVelWidgetDbData WHERE id = ?";
            case 8:
                return "DELETE FROM JalteRioDbData WHERE id = ?";
            case 9:
                return "DELETE FROM EnglishSentenceWidgetDbData WHERE id = ?";
            case 10:
                return "DELETE FROM FilmMusicWidgetData WHERE id = ?";
            case 11:
                return "DELETE FROM GenshinWidgetDbData WHERE id = ?";
            case 12:
                return "DELETE FROM GifWidgetData WHERE id = ?";
            case 13:
                return "DELETE FROM InvocationImageDbData WHERE id = ?";
            case 14:
                return "DELETE FROM InvocationTempleDbData WHERE id = ?";
            case 15:
                return "DELETE FROM InvocationTextDbData WHERE id = ?";
            case 16:
                return "DELETE FROM IpodMusicWidgetData WHERE id = ?";
            case 17:
                return "DELETE FROM MBTIWidgetDbData WHERE id = ?";
            case 18:
                return "DELETE FROM MoonWidgetDbData WHERE id = ?";
            case 19:
                return "DELETE FROM MyLocalWidget WHERE id = ?";
            case 20:
                // Not a delete: binds name to 1, type to 2 and widgetDataId to 3, and renames
                // every matching MyLocalWidget row.
                return "UPDATE MyLocalWidget SET name = ? WHERE type = ? AND widgetDataId = ?";
            case 21:
                // Takes two parameters, type then family, and can remove several rows at once.
                return "DELETE FROM MyLocalWidget where type = ? and family = ?";
            case 22:
                return "DELETE FROM NormalWidgetDBData WHERE id = ?";
            case 23:
                // Has no parameters and clears the whole NotificationDBData table.
                return "DELETE FROM NotificationDBData";
            case 24:
                return "DELETE FROM NucleicAcidDBData WHERE id = ?";
            case 25:
                return "DELETE FROM PaintingWidgetDbData WHERE id = ?";
            case 26:
                return "DELETE FROM PhotoWidgetData WHERE id = ?";
            case 27:
                return "DELETE FROM SentenceWidgetDbData WHERE id = ?";
            case 28:
                return "DELETE FROM ShareMusicWidgetDbData WHERE id = ?";
            default:
                // Reached for index 29 and above or for any negative index.
                return "DELETE FROM ShortcutToolDBData WHERE id = ?";
        }
    }
}
