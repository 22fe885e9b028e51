/*
 * Room row stored in table orderDb, with name saved under the column area.
 */
package app.widget.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only time has no default, so every constructor call must pass it.
 */
@Entity(tableName="orderDb")
data class NucleicAcidDbData(
    @PrimaryKey(true)
    val id: Int = 0,
    val family: String="",
    val type:String="",
    @ColumnInfo(name="area")
    val name: String="",
    val time: Long,
    @ColumnInfo(name="time_to_report")
    val timeToReport:Int=0,
    val interval: Int=72,
)
