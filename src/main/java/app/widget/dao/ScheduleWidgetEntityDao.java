/*
 * Blocking Room contract for RenleVelWidgetDbData rows: insert, update and delete by entity, plus
 * reads of all rows or of one row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.widget.data.RenleVelWidgetDbData;

public interface ScheduleWidgetEntityDao {
    @Delete
    int delete(RenleVelWidgetDbData... renleVelWidgetDbDataArr);

    /**
     * onConflict 1 is Room's REPLACE strategy, so inserting an existing key overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = 1)
    long insert(RenleVelWidgetDbData renleVelWidgetDbData);

    @Update
    int update(RenleVelWidgetDbData... renleVelWidgetDbDataArr);

    @Query("SELECT * FROM RenleVelWidgetDbData")
    List<RenleVelWidgetDbData> getAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM RenleVelWidgetDbData where id = :id")
    RenleVelWidgetDbData getById(int id);
}
