/*
 * Room DAO for BatteryWidgetDbData: insert returns the new row id, batch update and delete return
 * affected row counts, and findById looks a row up by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.BatteryWidgetDbData;

public interface BatteryWidgetDao2 {
    @Delete
    int delete(BatteryWidgetDbData... batteryWidgetDbDataArr);

    /**
     * No conflict strategy is given, so Room's default ABORT makes a duplicate key fail the
     * insert.
     */
    @Insert
    long insert(BatteryWidgetDbData batteryWidgetDbData);

    @Update
    int update(BatteryWidgetDbData... batteryWidgetDbDataArr);

    @Query("SELECT * FROM BatteryWidgetDbData where id = :id")
    BatteryWidgetDbData findById(int id);
}
