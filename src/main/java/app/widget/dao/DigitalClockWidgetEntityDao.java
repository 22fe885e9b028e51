/*
 * Blocking Room contract for DistanceWidgetDbData rows. Insert returns the new row id, update and
 * delete return the number of rows affected, and there are reads of all rows or of one row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.widget.data.DistanceWidgetDbData;

public interface DigitalClockWidgetEntityDao {
    @Delete
    int delete(DistanceWidgetDbData... distanceWidgetDbDataArr);

    @Insert
    long insert(DistanceWidgetDbData distanceWidgetDbData);

    @Update
    int update(DistanceWidgetDbData... distanceWidgetDbDataArr);

    @Query("SELECT * FROM DistanceWidgetDbData")
    List<DistanceWidgetDbData> getAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM DistanceWidgetDbData where id = :id")
    DistanceWidgetDbData getById(int id);
}
