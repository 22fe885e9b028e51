/*
 * Declares synchronous Room operations on SystemInfoWidgetDbData rows; insert yields the new row
 * id, while delete and update yield how many rows they matched.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.SystemInfoWidgetDbData;

public interface SubsidyDao {
    @Delete
    int delete(SystemInfoWidgetDbData... systemInfoWidgetDbDataArr);

    @Insert
    long insert(SystemInfoWidgetDbData systemInfoWidgetDbData);

    @Update
    int update(SystemInfoWidgetDbData... systemInfoWidgetDbDataArr);
}
