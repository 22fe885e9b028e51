/*
 * Room DAO for MBTIWidgetDbData rows, looked up by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.MBTIWidgetDbData;

public interface MbtiWidgetDao {
   /**
    * Conflict strategy 1 is Room's REPLACE, so inserting an existing key overwrites that row
    * instead of failing.
    */
   @Insert(
      onConflict = 1
   )
   long insert(MBTIWidgetDbData entity);

   @Update
   int update(MBTIWidgetDbData... entities);

   @Delete
   int delete(MBTIWidgetDbData... entities);

    @Query("SELECT * FROM MBTIWidgetDbData where id = :id")
    MBTIWidgetDbData findMbtiWidgetById(int id);
}
