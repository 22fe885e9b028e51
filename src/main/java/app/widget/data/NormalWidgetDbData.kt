/*
 * Mutable widget record. Unlike the other entities here, it lacks @Entity, so only id carries Room
 * metadata.
 */
package app.widget.data

import androidx.room.PrimaryKey

data class NormalWidgetDbData(
    @PrimaryKey(true)
    val id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var pattern: String? = null,
    var extraField: String? = "2"
)
