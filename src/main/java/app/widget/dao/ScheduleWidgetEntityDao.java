package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.RenleVelWidgetDbData;

public interface ScheduleWidgetEntityDao {
    @Delete
    int delete(RenleVelWidgetDbData... renleVelWidgetDbDataArr);

    /**
     * onConflict 1 is REPLACE, so a row with the same primary key is replaced instead of raising
     * an error.
     */
    @Insert(onConflict = 1)
    long insert(RenleVelWidgetDbData renleVelWidgetDbData);

    @Update
    int update(RenleVelWidgetDbData... renleVelWidgetDbDataArr);
}
