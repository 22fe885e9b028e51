/*
 * Declares Room suspend access to SubsidyWidgetDbData: insert, update and a lookup by id.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;
import app.widget.data.SubsidyWidgetDbData;

public interface SubsidyWidgetDao {

    @Insert
    Object insert(SubsidyWidgetDbData widget, Continuation continuation);

    @Update
    Object update(SubsidyWidgetDbData widget, Continuation continuation);

    /**
     * SQLite matches table names case-insensitively, so the lowercase name reaches the entity's
     * table; no matching id yields null.
     */
    @Query("SELECT * FROM subsidywidgetdbdata where id = :id")
    Object query(int id, Continuation continuation);
}
