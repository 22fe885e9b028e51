/*
 * Blocking Room contract for FilmMusicWidgetData rows: insert returns the new row id, update and
 * delete return affected row counts, and one lookup reads a row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.FilmMusicWidgetData;

public interface FolderWidgetRowDao {
    @Delete
    int delete(FilmMusicWidgetData... filmMusicWidgetDataArr);

    @Insert
    long insert(FilmMusicWidgetData filmMusicWidgetData);

    @Update
    int update(FilmMusicWidgetData... filmMusicWidgetDataArr);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM FilmMusicWidgetData where id = :widgetId")
    FilmMusicWidgetData findById(int widgetId);
}
