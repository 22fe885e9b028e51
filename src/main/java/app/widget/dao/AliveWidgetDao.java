/*
 * Room DAO for AliveWidgetDbData rows: inserts, updates and deletes whole entities and looks one
 * up by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.AliveWidgetDbData;

public interface AliveWidgetDao {
    @Delete
    int delete(AliveWidgetDbData... aliveWidgetDbDataArr);

    /**
     * Strategy 1 is Room's REPLACE, so inserting an existing id overwrites that row.
     */
    @Insert(onConflict = 1)
    long insert(AliveWidgetDbData aliveWidgetDbData);

    @Update
    int update(AliveWidgetDbData... aliveWidgetDbDataArr);

    @Query("SELECT * FROM AliveWidgetDbData where id = :id")
    AliveWidgetDbData findById(int id);
}
