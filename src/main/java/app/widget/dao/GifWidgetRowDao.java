/*
 * Blocking Room contract for InvocationImageDbData rows: insert returns the new row id, update and
 * delete return affected row counts, and one lookup reads a row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.InvocationImageDbData;

public interface GifWidgetRowDao {
    @Delete
    int delete(InvocationImageDbData... invocationImageDbDataArr);

    @Insert
    long insert(InvocationImageDbData invocationImageDbData);

    @Update
    int update(InvocationImageDbData... invocationImageDbDataArr);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM InvocationImageDbData where id = :id")
    InvocationImageDbData findById(int id);
}
