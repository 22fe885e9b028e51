/*
 * Returns the activity's ViewModel store for kind 0 and its default creation extras for any other
 * kind.
 */
package app.cache.debug

import io.belvinor.android.box.ui.weather.WeatherActivity

class ViewModelStateGetter(
    val activity: WeatherActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
