/*
 * Declares Room access to FolderWidgetData rows: insert one row, read the row with a given id, and
 * update a row, all as suspending calls that take a Continuation.
 */
package app.widget.dao;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.FolderWidgetData;

import kotlin.coroutines.Continuation;

public interface FolderWidgetDao {
    @Insert
    Object insert(FolderWidgetData folderWidgetData, Continuation continuation);

    @Query("SELECT * FROM FolderWidgetData where id = :id")
    Object query(int i, Continuation continuation);

    @Update
    Object update(FolderWidgetData folderWidgetData, Continuation continuation);
}
