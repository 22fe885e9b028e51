/*
 * Room entity for table ShortcutTool, storing timeToReport and interval as time_to_report and
 * time_interval.
 */
package app.widget.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0, which autoGenerate treats as unset on insert.
 */
@Entity(tableName="ShortcutTool")
data class ShortcutToolDbData(
    @PrimaryKey(true)
    val id:Int = 0,
    val family:String="",
    val type:String="",
    val name:String="",
    val selectedStyle:Int = 0,
    val time:Long = 0,
    @ColumnInfo(name="time_to_report")
    val timeToReport:Int=0,
    @ColumnInfo(name="time_interval")
    val interval: Int=0
)
