/*
 * Suspending Room contract for DigitalClockWidgetDbData rows. Each method takes a Kotlin
 * Continuation and returns Object, so it can either hand back the result or signal that it
 * suspended.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.DigitalClockWidgetDbData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DigitalClockWidgetDao {
    @Insert
    Object insert(DigitalClockWidgetDbData digitalClockWidgetDbData, Continuation<? super Long> continuation);

    /**
     * Resolves to null when no row has this id.
     */
    @Query("SELECT * FROM DigitalClockWidgetDbData where id = :widgetDataId")
    Object query(int widgetDataId, Continuation<? super DigitalClockWidgetDbData> continuation);

    @Update
    Object update(DigitalClockWidgetDbData digitalClockWidgetDbData, Continuation<? super Unit> continuation);
}
