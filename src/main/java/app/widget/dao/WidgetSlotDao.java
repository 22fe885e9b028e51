/*
 * Declares Room access to ShortcutToolDbData rows: insert, batch update and delete, and a blocking
 * lookup by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.ShortcutToolDbData;

public interface WidgetSlotDao {

    @Insert
    long insert(ShortcutToolDbData widget);

    @Update
    int update(ShortcutToolDbData... widget);

    @Delete
    int delete(ShortcutToolDbData... widget);

    /**
     * SQLite matches table names case-insensitively, so this casing still reaches the entity's
     * table; returns null when nothing matches.
     */
    @Query("SELECT * FROM ShortcutToolDBData where id = :id")
    ShortcutToolDbData getById(int id);
}
