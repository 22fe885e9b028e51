package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.WidgetFormState;

/**
 * Delete and update match rows by primary key and return affected row counts.
 */
public interface DailyMoodWidgetBaseDao {
    @Delete
    int delete(WidgetFormState... widgetFormStateArr);

    @Insert
    long insert(WidgetFormState widgetFormState);

    @Update
    int update(WidgetFormState... widgetFormStateArr);
}
