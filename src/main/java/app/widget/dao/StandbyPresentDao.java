/*
 * Declares Room access to StandbyPresentData, mostly as Kotlin suspend functions, which Java sees
 * as methods taking a Continuation and returning Object.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import kotlin.coroutines.Continuation;
import app.widget.data.StandbyPresentData;

public interface StandbyPresentDao {

    /**
     * Upsert inserts the row, or updates it when its primary key already exists.
     */
    @Upsert
    Object update(StandbyPresentData widget, Continuation continuation);

    @Delete
    Object delete(StandbyPresentData widget, Continuation continuation);

    @Query("SELECT * FROM StandbyPresentData where id = :id")
    Object query(int id, Continuation continuation);

    /**
     * Blocking lookup that returns the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM StandbyPresentData where widgetType = :widgetType")
    StandbyPresentData query(String widgetType);

    @Query("DELETE FROM StandbyPresentData WHERE id = :id")
    Object delete(int id, Continuation continuation);
}
