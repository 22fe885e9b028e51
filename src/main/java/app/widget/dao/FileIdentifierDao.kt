/*
 * Room DAO whose REPLACE insert stores one FileIdentifierDbData; the two-string overload builds
 * that entity and delegates.
 */
package app.widget.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.widget.data.FileIdentifierDbData

interface FileIdentifierDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(dbData: FileIdentifierDbData): Long

  fun insert(md5: String, uploadMsg: String): Long {
    return insert(FileIdentifierDbData(md5 = md5, uploadMsg = uploadMsg))
  }
}
