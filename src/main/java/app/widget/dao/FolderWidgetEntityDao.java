/*
 * Blocking Room contract for GenshinWidgetDbData rows: insert returns the new row id, update and
 * delete return affected counts, and a lookup reads one row by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.GenshinWidgetDbData;

public interface FolderWidgetEntityDao {
    @Delete
    int delete(GenshinWidgetDbData... genshinWidgetDbDataArr);

    @Insert
    long insert(GenshinWidgetDbData genshinWidgetDbData);

    @Update
    int update(GenshinWidgetDbData... genshinWidgetDbDataArr);

    /**
     * Null when the id has no row.
     */
    @Query("SELECT * FROM GenshinWidgetDbData where id = :id")
    GenshinWidgetDbData findById(int id);
}
