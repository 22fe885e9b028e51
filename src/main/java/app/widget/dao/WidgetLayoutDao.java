/*
 * Declares synchronous Room operations on WidgetSlotData rows stored in WidgetSlotDbData; insert
 * replaces a row with a clashing key, and getAll returns every row, or an empty list when there
 * are none.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import java.util.List;
import androidx.room.Update;

import app.widget.data.WidgetSlotData;

public interface WidgetLayoutDao {
    @Delete
    int delete(WidgetSlotData... widgetSlotDataArr);

    @Insert(onConflict = 1)
    long insert(WidgetSlotData widgetSlotData);

    @Update
    int update(WidgetSlotData... widgetSlotDataArr);

    @Query("SELECT * FROM WidgetSlotDbData")
    List<WidgetSlotData> getAll();
}
