/*
 * Declares synchronous Room insert, update and delete for TimeWidgetData rows; update and delete
 * return affected-row counts.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.TimeWidgetData;

public interface WidgetInfoDao {
    @Delete
    int delete(TimeWidgetData... timeWidgetDataArr);

    @Insert
    long insert(TimeWidgetData timeWidgetData);

    @Update
    int update(TimeWidgetData... timeWidgetDataArr);
}
