/*
 * Declares Room insert, update and delete operations on ShareMusicWidgetDbData rows.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import app.widget.data.ShareMusicWidgetDbData;

public interface SubsidyWidgetBackupDao {

    /**
     * A row with a clashing key is replaced, and the new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ShareMusicWidgetDbData widget);

    @Update
    int update(ShareMusicWidgetDbData... widget);

    /**
     * Returns the number of rows removed, matched by primary key.
     */
    @Delete
    int delete(ShareMusicWidgetDbData... widget);
}
