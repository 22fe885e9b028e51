/*
 * Exposes the weather activity's default ViewModel factory as a no-argument function that reads it
 * at each call.
 */
package app.cache.debug

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.weather.WeatherActivity

class ViewModelFactoryGetter(
    val activity: WeatherActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
