/*
 * Declares synchronous Room operations on SystemInfoOSWidgetDbData rows; insert uses conflict
 * strategy 1, REPLACE, so a row with a clashing key is replaced instead of failing.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.SystemInfoOSWidgetDbData;

public interface SystemInfoOSWidgetDao {
    @Delete
    int delete(SystemInfoOSWidgetDbData... systemInfoOSWidgetDbDataArr);

    @Insert(onConflict = 1)
    long insert(SystemInfoOSWidgetDbData systemInfoOSWidgetDbData);

    @Update
    int update(SystemInfoOSWidgetDbData... systemInfoOSWidgetDbDataArr);
}
