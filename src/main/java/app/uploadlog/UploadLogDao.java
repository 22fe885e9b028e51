/*
 * Declares suspending Room operations on UploadLog: insert one entry, insert a list, and delete
 * rows whose ts is below a given value.
 */
package app.uploadlog;

import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

public abstract interface UploadLogDao {
    @Insert
    public abstract Object insert(UploadLog log, kotlin.coroutines.Continuation cont);

    @Insert
    public abstract Object insert(List<UploadLog> logs, kotlin.coroutines.Continuation cont);

    @Query("DELETE FROM UploadLog WHERE ts < :ts")
    public abstract Object delete(long ts, kotlin.coroutines.Continuation cont);
}
