/*
 * Room DAO for BirthWidgetDbData with insert, batch update and lookup by id; it has no delete
 * method.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.BirthWidgetDbData;

public interface InsertUpdateWidgetDao {
    @Insert
    long insert(BirthWidgetDbData birthWidgetDbData);

    @Update
    int update(BirthWidgetDbData... birthWidgetDbDataArr);

    @Query("SELECT * FROM BirthWidgetDbData where id = :id")
    BirthWidgetDbData getById(int id);
}
