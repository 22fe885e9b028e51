/*
 * Room DAO for NormalWidgetDbData rows; besides the entity-based update and delete, a row can be
 * read or deleted by id alone, the delete returning how many rows it removed (0 if none matched).
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.NormalWidgetDbData;

public interface NormalWidgetDao2 {
   @Insert
   long insert(NormalWidgetDbData entity);

   @Update
   int update(NormalWidgetDbData... entities);

   @Delete
   int delete(NormalWidgetDbData... entities);

    @Query("SELECT * FROM NormalWidgetDBData where id = :id")
    NormalWidgetDbData findNormalWidgetById(int id);

    @Query("DELETE FROM NormalWidgetDBData where id = :id")
    int deleteNormalWidgetById(int id);
}
