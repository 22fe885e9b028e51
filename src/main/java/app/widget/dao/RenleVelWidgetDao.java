/*
 * Room DAO for NucleicAcidDbData rows; findById returns null when no row has the given id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.NucleicAcidDbData;

public interface RenleVelWidgetDao {
   @Insert
   long insert(NucleicAcidDbData entity);

   @Update
   int update(NucleicAcidDbData... entities);

   @Delete
   int delete(NucleicAcidDbData... entities);

    @Query("SELECT * FROM NucleicAcidDBData where id = :id")
    NucleicAcidDbData findById(int id);
}
