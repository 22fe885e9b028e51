/*
 * Declares synchronous Room insert, update and delete for WeatherWidgetData rows, with insert
 * yielding the new row id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.WeatherWidgetData;

public interface WidgetExtraDao {
    @Delete
    int delete(WeatherWidgetData... weatherWidgetDataArr);

    @Insert
    long insert(WeatherWidgetData weatherWidgetData);

    @Update
    int update(WeatherWidgetData... weatherWidgetDataArr);
}
