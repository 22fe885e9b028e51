/*
 * Room DAO for WidgetDraft rows: updateName renames every row matching both a widget type and a
 * widget data id, and returns how many rows it changed.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.WidgetDraft;

public interface DistanceWidgetDao {
   @Insert
   long insert(WidgetDraft entity);

   @Update
   int update(WidgetDraft... entities);

   @Delete
   int delete(WidgetDraft... entities);

   @Query("UPDATE MyLocalWidget SET name = :name WHERE type = :widgetType AND widgetDataId = :widgetDataId")
   int updateName(int widgetDataId, String widgetType, String name);
}
