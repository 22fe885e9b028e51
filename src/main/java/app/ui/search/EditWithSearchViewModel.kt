/*
 * Fragment that holds the search screen's shared state and saves the chosen result. The handler
 * fills type and text from arguments, caches the city list and drives the adapter. saveResult
 * stores a city pick, persists it as JSON and posts it as an event, then closes and shows a toast
 * for every type.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.ui.binding.ProfileEditBinding
import app.widget.SearchBox
import com.bradalor.birth.R
import org.greenrobot.eventbus.EventBus as EventDispatcher
import io.belvinor.android.box.data.SearchResult
import ui.base.BindingFragment

class EditWithSearchViewModel : BindingFragment<ProfileEditBinding>() {
  var type: String = ""

  var text: String = ""

  var cachedCities: List<SearchResult>? = null
  val adapter = SearchResultBinder()

  override fun createFallbackBuilder(): (Any) -> Unit {
    // Action 1 makes the handler read a Bundle of arguments, and action 0 below makes it bind
    // views.
    return EditSearchHandler(
      this,
      1
    )
  }

  override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean?) -> ProfileEditBinding = fragmentEditWithSearchInflater

  override fun createViewReadyAction(): (Any) -> Unit {
    return EditSearchHandler(
      this,
      0
    )
  }

  private fun delete() {}

  fun saveResult(city: String?, text: String?) {
    if (type == "weather_city") {
      // Text is the first constructor argument and city the second, and null inputs become empty
      // strings.
      val result =
          SearchResult(
            text ?: "",
            city ?: ""
          )
      ConfigHolder.searchResult = result
      PreferenceKeys.shortcutWeatherCityJson.write(
        JsonParser.toJson(
          result
        )
      )
      EventDispatcher.getDefault().post(SearchBox(result))
    }

    this.closeActivity()
    ToastUtils.show(this.getString(R.string.toast_setting_success))
  }

  companion object {
    fun invokeDelete(fragment: EditWithSearchViewModel) {
      fragment.delete()
    }
  }
}
