package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.BirthWidgetDbData;

/**
 * Has no delete. Insert aborts on a duplicate key by default.
 */
public interface InsertUpdateWidgetDao {
    @Insert
    long insert(BirthWidgetDbData birthWidgetDbData);

    @Update
    int update(BirthWidgetDbData... birthWidgetDbDataArr);
}
