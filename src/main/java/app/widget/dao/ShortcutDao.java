package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.WidgetStyle;

public interface ShortcutDao {
   /**
    * No conflict strategy is given, so a duplicate key makes the insert throw.
    */
   @Insert
   long insert(WidgetStyle entity);

   @Update
   int update(WidgetStyle... entities);

   @Delete
   int delete(WidgetStyle... entities);
}
