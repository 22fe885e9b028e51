/*
 * Blocking Room contract for EnglishSentenceWidgetDbData rows, offering insert, update and delete
 * by entity with no query methods.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import app.widget.data.EnglishSentenceWidgetDbData;

public interface WeatherWidgetEntityDao {
    @Delete
    int delete(EnglishSentenceWidgetDbData... englishSentenceWidgetDbDataArr);

    /**
     * onConflict 1 is Room's REPLACE strategy, so a duplicate key replaces the stored row.
     */
    @Insert(onConflict = 1)
    long insert(EnglishSentenceWidgetDbData englishSentenceWidgetDbData);

    @Update
    int update(EnglishSentenceWidgetDbData... englishSentenceWidgetDbDataArr);
}
