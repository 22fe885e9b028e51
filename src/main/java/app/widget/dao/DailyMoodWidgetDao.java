/*
 * Room DAO for DailyMoodWidgetDbData that mixes blocking calls (insert, getAll, getById) with
 * calls whose trailing Continuation makes them Kotlin suspend functions.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;
import kotlin.coroutines.Continuation;

import app.widget.data.DailyMoodWidgetDbData;

public interface DailyMoodWidgetDao {
    @Insert
    long insert(DailyMoodWidgetDbData dailyMoodWidgetDbData);

    /**
     * Suspending twin of getById; its result comes back through the continuation.
     */
    @Query("SELECT * FROM DailyMoodWidgetDbData where id = :id")
    Object query(int id, Continuation continuation);

    @Update
    Object update(DailyMoodWidgetDbData dailyMoodWidgetDbData, Continuation continuation);

    @Query("SELECT * FROM DailyMoodWidgetDbData")
    List<DailyMoodWidgetDbData> getAll();

    @Query("SELECT * FROM DailyMoodWidgetDbData where id = :id")
    DailyMoodWidgetDbData getById(int id);
}
