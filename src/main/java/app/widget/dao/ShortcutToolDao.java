/*
 * Room DAO for CountDownWidgetDbData: delete and update return affected row counts, insert returns
 * the new row id, and getById fetches one row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.CountDownWidgetDbData;

public interface ShortcutToolDao {
    @Delete
    int delete(CountDownWidgetDbData... countDownWidgetDbDataArr);

    @Insert
    long insert(CountDownWidgetDbData countDownWidgetDbData);

    @Update
    int update(CountDownWidgetDbData... countDownWidgetDbDataArr);

    @Query("SELECT * FROM CountDownWidgetDbData where id = :id")
    CountDownWidgetDbData getById(int id);
}
