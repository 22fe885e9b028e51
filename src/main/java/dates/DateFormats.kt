package dates

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date patterns for the day strings the server sends ("yyyy-MM-dd") and the parts shown of them.
 */
object DateFormats {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    val monthFormat = SimpleDateFormat("MM", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    val monthDayFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
    val displayFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
}
