package app.widget4

/**
 * One app's foreground time for the annual report; totalTime (ms) grows as later usage buckets
 * of the same package are added.
 */
data class AppUsageItem(
    val packageName: String,
    val appName: String,
    var totalTime: Long,
)
