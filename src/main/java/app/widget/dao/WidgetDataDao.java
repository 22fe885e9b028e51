/*
 * Declares Room access to SignWidgetDbData: insert, batch update and delete, and a blocking lookup
 * by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.SignWidgetDbData;

public interface WidgetDataDao {

    /**
     * Uses the default ABORT strategy, so a duplicate key throws; the new row id is returned.
     */
    @Insert
    long insert(SignWidgetDbData widget);

    @Update
    int update(SignWidgetDbData... widget);

    @Delete
    int delete(SignWidgetDbData... widget);

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM SignWidgetDbData where id = :id")
    SignWidgetDbData findById(int id);
}
