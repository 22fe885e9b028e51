/*
 * Room DAO offering only insert, update and delete for WidgetDataRecord entities, with no query
 * methods.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.WidgetDataRecord;

public interface NotificationDao {
   @Insert
   long insert(WidgetDataRecord entity);

   @Update
   int update(WidgetDataRecord... entities);

   @Delete
   int delete(WidgetDataRecord... entities);
}
