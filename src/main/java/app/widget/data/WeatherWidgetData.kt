/*
 * Holds one weather widget's cached state: when it was last updated, the raw data string,
 * yesterday's and today's weather codes with their day values, and display choices for temperature
 * unit, theme and pattern. Only id is read-only, and both weather codes default to -1.
 */
package app.widget.data

data class WeatherWidgetData(
    val id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var updateTimeInMillis: Long = 0L,
    var data: String = "",
    var yesterdayWeatherCode: Int = -1,
    var yesterdayWeatherDay: Int = 0,
    var todayWeatherCode: Int = -1,
    var todayWeatherDay: Int = 0,
    var isCentigrade: Boolean = true,
    var isDarkTheme: Boolean = false,
    var pattern: String = "forecast"
) {
    override fun toString(): String {
        return "WeatherWidgetData(id=$id, family=$family, type=$type, name=$name, updateTimeInMillis=$updateTimeInMillis, data=$data, yesterdayWeatherCode=$yesterdayWeatherCode, yesterdayWeatherDay=$yesterdayWeatherDay, todayWeatherCode=$todayWeatherCode, todayWeatherDay=$todayWeatherDay, isCentigrade=$isCentigrade, isDarkTheme=$isDarkTheme, pattern=$pattern)"
    }
}
