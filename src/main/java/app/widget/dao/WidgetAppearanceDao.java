package app.widget.dao;

import androidx.room.Query;

import kotlin.coroutines.Continuation;

public interface WidgetAppearanceDao {
    /**
     * SQL equality is symmetric, so placing the bound parameters on the left does not change the
     * match.
     */
    @Query("SELECT * FROM WidgetAppearance WHERE :widgetType = widgetType AND :widgetDataId = widgetDataId")
    Object query(String str, int i, Continuation continuation);
}
