/*
 * Blocking Room contract for InvocationTempleDbData rows: insert returns the new row id, update
 * and delete return affected row counts, and one lookup reads a row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.InvocationTempleDbData;

public interface GifWidgetEntryDao {
    @Delete
    int delete(InvocationTempleDbData... invocationTempleDbDataArr);

    @Insert
    long insert(InvocationTempleDbData invocationTempleDbData);

    @Update
    int update(InvocationTempleDbData... invocationTempleDbDataArr);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM InvocationTempleDbData where id = :id")
    InvocationTempleDbData findById(int id);
}
