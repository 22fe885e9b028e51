/*
 * Room data-access contract for the DesktopWidget table, whose rows map to WidgetFormState. It
 * offers insert, update and delete by entity, plus reads of all rows, of one row by appWidgetId,
 * or of the rows matching a type and family pair.
 */
package app.widget.dao;

import java.util.List;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.WidgetFormState;

public interface DailyMoodWidgetBaseDao {
    @Delete
    int delete(WidgetFormState... widgetFormStateArr);

    @Insert
    long insert(WidgetFormState widgetFormState);

    @Update
    int update(WidgetFormState... widgetFormStateArr);

    @Query("SELECT * FROM DesktopWidget")
    List<WidgetFormState> getAll();

    long insertWidget(WidgetFormState widgetFormState);

    /**
     * Returns null when no row has this appWidgetId.
     */
    @Query("SELECT * FROM DesktopWidget where appWidgetId = :appWidgetId")
    WidgetFormState getByAppWidgetId(int appWidgetId);

    @Query("SELECT * FROM DesktopWidget where type = :type and family = :family")
    List<WidgetFormState> getByTypeAndFamily(String type, String family);

    /**
     * Returns how many rows were removed, so 0 means no widget had this id.
     */
    @Query("DELETE FROM DesktopWidget WHERE appWidgetId = :appWidgetId")
    int deleteByAppWidgetId(int appWidgetId);
}
