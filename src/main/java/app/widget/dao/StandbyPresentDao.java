package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import app.async.CoroutineCallback;
import app.widget.data.StandbyPresentData;

public interface StandbyPresentDao {

    /**
     * Upsert inserts the row, or updates it in place when its key already exists.
     */
    @Upsert
    Object update(StandbyPresentData widget, CoroutineCallback continuation);

    @Delete
    Object delete(StandbyPresentData widget, CoroutineCallback continuation);

    /**
     * Delivers the matching row, or null, through the continuation.
     */
    @Query("SELECT * FROM StandbyPresentData where id = :id")
    Object query(int id, CoroutineCallback continuation);

    /**
     * Synchronous read. If several rows share widgetType, only the first is returned.
     */
    @Query("SELECT * FROM StandbyPresentData where widgetType = :widgetType")
    StandbyPresentData query(String widgetType);

    /**
     * Deletes by key without loading the entity first.
     */
    @Query("DELETE FROM StandbyPresentData WHERE id = :id")
    Object delete(int id, CoroutineCallback continuation);
}
