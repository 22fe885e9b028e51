/*
 * Room DAO for InvocationTextDbData rows; findById loads one row by its id column and returns null
 * when no row matches.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.InvocationTextDbData;

public interface InvocationTextWidgetDao {
   @Insert
   long insert(InvocationTextDbData entity);

   @Update
   int update(InvocationTextDbData... entities);

   @Delete
   int delete(InvocationTextDbData... entities);

    @Query("SELECT * FROM InvocationTextDbData where id = :id")
    InvocationTextDbData findById(int id);
}
