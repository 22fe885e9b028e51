/*
 * Declares synchronous Room operations on WealthGodImageDbData rows; insert yields the new row id,
 * delete and update yield affected row counts, and findById returns null for an unknown id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.WealthGodImageDbData;

public interface WidgetDataDao2 {
    @Delete
    int delete(WealthGodImageDbData... wealthGodImageDbDataArr);

    @Insert
    long insert(WealthGodImageDbData wealthGodImageDbData);

    @Update
    int update(WealthGodImageDbData... wealthGodImageDbDataArr);

    @Query("SELECT * FROM WealthGodImageDbData where id = :id")
    WealthGodImageDbData findById(int id);
}
