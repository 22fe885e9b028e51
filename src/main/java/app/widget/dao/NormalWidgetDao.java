/*
 * Room DAO that writes CalendarWidgetDbData rows and offers no query; with strategy 1, insert
 * replaces any row whose key already exists.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.CalendarWidgetDbData;

public interface NormalWidgetDao {
    @Delete
    int delete(CalendarWidgetDbData... calendarWidgetDbDataArr);

    @Insert(onConflict = 1)
    long insert(CalendarWidgetDbData calendarWidgetDbData);

    @Update
    int update(CalendarWidgetDbData... calendarWidgetDbDataArr);
}
