/*
 * Declares synchronous Room operations on WordWidgetDbData rows; insert uses conflict strategy 1,
 * so an existing row with the same key is replaced.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.WordWidgetDbData;

public interface WidgetStyleDao {
    @Delete
    int delete(WordWidgetDbData... wordWidgetDbDataArr);

    @Insert(onConflict = 1)
    long insert(WordWidgetDbData wordWidgetDbData);

    @Update
    int update(WordWidgetDbData... wordWidgetDbDataArr);
}
