/*
 * Drives a search-and-pick screen for its view model through one function object whose integer
 * action picks the job: 0 wires a view binding, 1 copies fragment arguments into the view model,
 * and any other value reruns the search. The view model creates the 0 and 1 instances, and
 * bindViews registers an instance with action 2 as the input's after-text-change listener. The
 * view model holds the state they share: type and text from the arguments, the adapter, and the
 * lazily loaded city list. Only the "weather_city" type gets that listener, so only that type
 * searches.
 */
package app.ui.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.WidgetCallbacks
import app.bootstrap.ValueProvider
import app.calendar.lunar.SettingsActionCallback
import app.carcontrol.DispatchCallback
import app.charging.compose.ActionDispatcher
import app.core2.MultiCallback
import app.debug2.ThunkAction
import app.listener.CardView2
import app.picker.ClickInvoker
import app.picker.MatissePickHandler
import app.push.core.JsonParser
import app.ui.binding.ProfileEditBinding
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.belvinor.android.box.data.SearchResult
import java.io.InputStreamReader

class EditSearchHandler(
    private val viewModel: EditWithSearchViewModel,
    private val action: Int,
) : (Any) -> Unit {
  /**
   * The cast must match the action: action 0 needs a ProfileEditBinding and 1 a Bundle, or a
   * ClassCastException is thrown. The other branch ignores value and reads the input's current
   * text.
   */
  override fun invoke(value: Any) {
    when (action) {
      0 -> bindViews(value as ProfileEditBinding)
      1 -> readArguments(value as Bundle)
      else -> onSearchTextChanged(viewModel.binding.inputLayout.text)
    }
  }

  private fun readArguments(bundle: Bundle) {
    WidgetCallbacks(viewModel, 5).invoke(bundle)
    // Missing keys give empty strings, never null. bindViews reads type and text, so they must
    // already be set for it to choose city mode and prefill the input.
    viewModel.type = bundle.getString("type", "")
    viewModel.text = bundle.getString("text", "")
  }

  private fun bindViews(binding: ProfileEditBinding) {
    val inputLayout = binding.inputLayout
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(viewModel.getRootContext())
      adapter = viewModel.adapter
      with(viewModel.adapter) {
        // An existing header is emptied and its row removal announced before the recommend label
        // is added, so the label goes into an emptied header.
        if (hasHeaderLayout()) {
          headerLayout?.removeAllViews()
          notifyItemRemoved(0)
        }
        CardView2.addHeaderView(this, TextView(viewModel.context).apply {
          setText(context.getString(R.string.edit_with_search_recommend))
          setTextColor(ContextCompat.getColor(context, R.color.light_gray))
        })
        setOnItemClickListener(DispatchCallback(viewModel, 17))
      }
    }
    // City mode relabels the second item, hides the first item's name text, caps input at 20
    // characters and attaches the search listener. Other types keep the layout's defaults and get
    // no listener.
    if (viewModel.type == "weather_city") {
      val string = viewModel.getString(R.string.edit_with_search_city)
      binding.secondProfileItem.selectedIcon.setImageResource(R.drawable.ic_tab3_company)
      binding.secondProfileItem.nameText.text = string
      val accountText = binding.firstProfileItem.nameText
      AppUtils.setClickAction(binding.firstProfileItem.selectedIcon, MatissePickHandler(viewModel, 0))
      AppUtils.setClickAction(accountText, SettingsActionCallback(9))
      accountText.visibility = View.GONE
      inputLayout.setHint(viewModel.getString(R.string.edit_with_search_city_hint))
      inputLayout.setMaxLength(20)
      inputLayout.applyMode(0)
      viewModel.binding.inputLayout.afterTextChangeListener = EditSearchHandler(viewModel, 2)
    }
    // Prefills with the argument text, which is empty when the bundle had none.
    inputLayout.setTextAndSelection(viewModel.text)
    val sectionView = binding.sectionView
    val contentText = sectionView.contentText
    val sentenceText = sectionView.authorText
    // Both click actions below share this one MultiCallback, index 0 for contentText and 1 for
    // sentenceText. Primary and secondary are replaced after registration, so the clicks hold an
    // object whose final slots are ActionDispatcher and ThunkAction.
    val multiCallback = MultiCallback(14, false)
    multiCallback.primary = ValueProvider(3)
    multiCallback.secondary = ValueProvider(3)
    AppUtils.setTouchFeedback(contentText)
    contentText
      .setBackground(
        GlideImageEngine.createRoundedDrawable(
          R.color.white,
          0,
          Float.MAX_VALUE,
          1.0F
        )
      )
    AppUtils.setClickAction(contentText, ClickInvoker(multiCallback, 0))
    AppUtils.setTouchFeedback(sentenceText)
    sentenceText
      .setBackground(
        GlideImageEngine.createRoundedDrawable(
          R.color.box_yellow,
          0,
          Float.MAX_VALUE,
          0.0F
        )
      )
    AppUtils.setClickAction(sentenceText, ClickInvoker(multiCallback, 1))
    // contentText is hidden for every type, sentenceText only in city mode.
    contentText.visibility = View.GONE
    multiCallback.secondary = ThunkAction(viewModel, 27)
    if (viewModel.type == "weather_city") {
      sentenceText.visibility = View.GONE
    }
    multiCallback.primary = ActionDispatcher(7, viewModel, binding)
  }

  private fun onSearchTextChanged(query: String) {
    val adapter = viewModel.adapter
    // The header label separates an empty query (recommendations) from a typed one (results).
    if (query.length == 0) {
      CardView2.addHeaderView(
        adapter, TextView(viewModel.context).apply {
          setText(context.getString(R.string.edit_with_search_recommend))
          setTextColor(ContextCompat.getColor(this.context, R.color.light_gray))
        })
    } else {
      CardView2.addHeaderView(
        adapter, TextView(viewModel.context).apply {
          setText(context.getString(R.string.edit_with_search_result))
          setTextColor(ContextCompat.getColor(this.context, R.color.light_gray))
        })
    }

    val three = viewModel.binding.inputLayout.text
    if (viewModel.type == "weather_city") {
      // Any failure opening or parsing the asset is printed and skipped. cachedCities then stays
      // null, so the next text change tries loading again.
      runCatching {
        // The city list is read from assets once and kept for later searches
        if (viewModel.cachedCities == null) {
          val reader = InputStreamReader(viewModel.getRootContext().getAssets().open("weather-city.json"))
          val listType = JsonParser.getListType(SearchResult::class.java)
          viewModel.cachedCities = reader.use { JsonParser.getGson().fromJson<List<SearchResult>>(it, listType) }
        }

        val cities = viewModel.cachedCities
        if (cities != null) {

          val matches = ArrayList<SearchResult>()

          for (city in cities) {
            // Case-sensitive substring match: "ab" matches "Xabc" but not "XABC". An empty query
            // matches every city, so the whole list is shown.
            if (city.name.contains(three, false)) {
              matches.add(city)
            }
          }

          adapter.setList(matches)

          val binding = viewModel.binding
          // With no matches the list is hidden and titleText is shown in its place.
          binding.recyclerView.visibility = if (matches.isNotEmpty()) View.VISIBLE else View.GONE
          binding.titleText.visibility =
                  if (matches.isNotEmpty()) View.GONE else View.VISIBLE
        }
      }.exceptionOrNull()?.printStackTrace()
    }
  }
}
