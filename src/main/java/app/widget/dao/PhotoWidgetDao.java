/*
 * Declares Room access to PhotoWidgetData rows: writes, a delete by id, and lookups by id as
 * either observable LiveData or a direct blocking read.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.lifecycle.LiveData;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.PhotoWidgetData;

public interface PhotoWidgetDao {

    /**
     * No conflict strategy is given, so Room's default ABORT makes inserting an existing key
     * throw.
     */
    @Insert
    long insert(PhotoWidgetData widget);

    @Update
    int update(PhotoWidgetData... widget);

    @Delete
    int delete(PhotoWidgetData... widget);

    /**
     * Returns how many rows were deleted, 0 when no row has that id.
     */
    @Query("DELETE FROM PhotoWidgetData where id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM PhotoWidgetData where id = :id")
    LiveData<PhotoWidgetData> findLiveById(int id);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM PhotoWidgetData where id = :id")
    PhotoWidgetData findById(int id);
}
