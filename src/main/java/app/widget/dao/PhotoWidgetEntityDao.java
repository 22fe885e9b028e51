/*
 * Blocking Room contract for JalteRioDbData rows: insert returns the new row id, update and delete
 * return affected counts, and one lookup reads a row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.JalteRioDbData;

public interface PhotoWidgetEntityDao {
    @Delete
    int delete(JalteRioDbData... jalteRioDbDataArr);

    @Insert
    long insert(JalteRioDbData jalteRioDbData);

    @Update
    int update(JalteRioDbData... jalteRioDbDataArr);

    /**
     * Null when the id has no row.
     */
    @Query("SELECT * FROM JalteRioDbData where id = :id")
    JalteRioDbData getById(int id);
}
