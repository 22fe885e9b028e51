/*
 * Room DAO for WidgetStyle rows stored in the WidgetStyleDBData table, fetched either by id or by
 * the pair of widget data id and widget type; a lookup with no match returns null.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.WidgetStyle;

public interface ShortcutDao {
   @Insert
   long insert(WidgetStyle entity);

   @Update
   int update(WidgetStyle... entities);

   @Delete
   int delete(WidgetStyle... entities);

    @Query("SELECT * FROM WidgetStyleDBData where id = :id")
    WidgetStyle findById(int id);

    @Query("SELECT * FROM WidgetStyleDBData where widgetDataId = :widgetDataId and widgetType = :type")
    WidgetStyle findByWidgetAndType(int widgetDataId, String type);
}
