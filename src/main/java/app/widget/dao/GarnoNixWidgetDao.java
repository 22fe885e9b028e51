/*
 * Coroutine Room DAO for GarnoNixWidgetData: each method takes a Continuation, so from Kotlin
 * these are suspend functions for insert, lookup by id and update.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;

import app.widget.data.GarnoNixWidgetData;

public interface GarnoNixWidgetDao {
    @Insert
    Object insert(GarnoNixWidgetData garnoNixWidgetData, Continuation continuation);

    @Query("SELECT * FROM GarnoNixWidgetData where id = :id")
    Object query(int id, Continuation continuation);

    @Update
    Object update(GarnoNixWidgetData garnoNixWidgetData, Continuation continuation);
}
