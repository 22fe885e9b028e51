/*
 * Declares Room insert, update and delete operations on SentenceWidgetDbData rows.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import app.widget.data.SentenceWidgetDbData;

public interface PhotoWidgetBackupDao {

    /**
     * REPLACE removes any row with a clashing key before inserting; the long returned is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SentenceWidgetDbData widget);

    /**
     * Returns the number of rows changed, matched by primary key.
     */
    @Update
    int update(SentenceWidgetDbData... widget);

    @Delete
    int delete(SentenceWidgetDbData... widget);
}
