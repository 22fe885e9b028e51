/*
 * Room DAO with one insert method that accepts any number of HttpCapture rows.
 */
package app.http.storage;

import androidx.room.Insert;

import io.belvinor.android.sdk.watcher.http.domain.HttpCapture;

public interface HttpCaptureDao {
    @Insert(onConflict = 1)
    void insert(HttpCapture... httpCaptureArr);
}
