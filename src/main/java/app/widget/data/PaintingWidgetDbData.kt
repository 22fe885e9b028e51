/*
 * Room entity for table paintingWidget.
 */
package app.widget.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName="paintingWidget")
data class PaintingWidgetDbData(
    @PrimaryKey(true)
    val id: Int,
    val style: String
){
    /**
     * Room does not store this field, so a loaded row always starts as false.
     */
    @Ignore
    var enabled:Boolean = false
}
