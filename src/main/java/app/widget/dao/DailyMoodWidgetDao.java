package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;

import app.widget.data.DailyMoodWidgetDbData;

/**
 * Insert blocks and returns the row id, while query and update suspend through a Continuation.
 */
public interface DailyMoodWidgetDao {
    @Insert
    long insert(DailyMoodWidgetDbData dailyMoodWidgetDbData);

    @Query("SELECT * FROM DailyMoodWidgetDbData where id = :id")
    Object query(int id, Continuation continuation);

    @Update
    Object update(DailyMoodWidgetDbData dailyMoodWidgetDbData, Continuation continuation);
}
