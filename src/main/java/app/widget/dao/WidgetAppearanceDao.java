/*
 * Declares suspending Room access to WidgetAppearance rows, which are matched by a widget type
 * string together with a widget data id; both methods take a Continuation and return Object.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.widget.data.WidgetAppearance;

import kotlin.coroutines.Continuation;

public interface WidgetAppearanceDao {
    @Query("SELECT * FROM WidgetAppearance WHERE :widgetType = widgetType AND :widgetDataId = widgetDataId")
    Object query(String str, int i, Continuation continuation);

    /** INSERT OR REPLACE (MultiEntityInsertionAdapter kind 14); returns the row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(WidgetAppearance widgetAppearance, Continuation continuation);
}
