/*
 * Blocking Room contract for PaintingWidgetDbData rows, offering insert, update and delete by
 * entity and no query methods.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.PaintingWidgetDbData;

public interface ReminderWidgetEntityDao {
    @Delete
    int delete(PaintingWidgetDbData... paintingWidgetDbDataArr);

    /**
     * onConflict 1 is Room's REPLACE strategy, so a row with an existing key replaces the old one.
     */
    @Insert(onConflict = 1)
    long insert(PaintingWidgetDbData paintingWidgetDbData);

    @Update
    int update(PaintingWidgetDbData... paintingWidgetDbDataArr);
}
