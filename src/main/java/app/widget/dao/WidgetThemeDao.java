/*
 * Declares synchronous Room insert, update and delete for TrendWidgetDbData rows; under conflict
 * strategy 1, insert replaces any row whose key clashes.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.TrendWidgetDbData;

public interface WidgetThemeDao {
    @Delete
    int delete(TrendWidgetDbData... trendWidgetDbDataArr);

    @Insert(onConflict = 1)
    long insert(TrendWidgetDbData trendWidgetDbData);

    @Update
    int update(TrendWidgetDbData... trendWidgetDbDataArr);
}
