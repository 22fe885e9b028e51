/*
 * Declares synchronous Room operations on WatermarkPhotoData rows, stored in the
 * WatermarkPhotoDBData table; findById returns the row with that id, or null if none exists.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.WatermarkPhotoData;

public interface WidgetBasicDao {
    @Delete
    int delete(WatermarkPhotoData... watermarkPhotoDataArr);

    @Insert
    long insert(WatermarkPhotoData watermarkPhotoData);

    @Update
    int update(WatermarkPhotoData... watermarkPhotoDataArr);

    @Query("SELECT * FROM WatermarkPhotoDBData where id = :id")
    WatermarkPhotoData findById(int id);
}
