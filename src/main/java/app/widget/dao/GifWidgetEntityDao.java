/*
 * Blocking Room contract for GifWidgetData rows: insert returns the new row id, update and delete
 * return affected counts, and one lookup reads a row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.GifWidgetData;

public interface GifWidgetEntityDao {
    @Delete
    int delete(GifWidgetData... gifWidgetDataArr);

    @Insert
    long insert(GifWidgetData gifWidgetData);

    @Update
    int update(GifWidgetData... gifWidgetDataArr);

    /**
     * Null when no row matches.
     */
    @Query("SELECT * FROM GifWidgetData where id = :id")
    GifWidgetData findById(int id);
}
