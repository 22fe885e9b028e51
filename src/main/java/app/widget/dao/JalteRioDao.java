/*
 * Room DAO for MoonWidgetDbData rows, looked up by id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.MoonWidgetDbData;

public interface JalteRioDao {
   /**
    * Conflict strategy 1 is Room's REPLACE, so inserting an existing key replaces that row instead
    * of failing.
    */
   @Insert(
      onConflict = 1
   )
   long insert(MoonWidgetDbData entity);

   @Update
   int update(MoonWidgetDbData... entities);

   @Delete
   int delete(MoonWidgetDbData... entities);

    @Query("SELECT * FROM MoonWidgetDbData where id = :id")
    MoonWidgetDbData findMoonWidgetById(int id);
}
