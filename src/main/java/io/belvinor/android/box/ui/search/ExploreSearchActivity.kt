/*
 * Shows the search screen as Compose content and turns a chosen search result into a detail web
 * page. onCreate sets the content once: a keyboard focus manager, then SearchScreen inside
 * BoxCompose. SearchScreen gets the activity-scoped view model and callbacks bound to this
 * activity. showSearchResult picks a page path from the result's type, adds a "-beta" host suffix
 * when the network beta setting is on, and passes the address to WidgetHelper.openWebView.
 */
package io.belvinor.android.box.ui.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.explore.search2.SearchActionHandler
import app.explore.search2.SearchScreen
import app.ui.base.BoxCompose
import app.ui.components.AppKeyboardFocusManager
import app.widget4.AppSettings
import app.widget4.LambdaDispatcher
import app.widget4.WidgetHelper
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.SearchResultData
import page.PageType
import app.explore.state.SearchUiState

class ExploreSearchActivity : BaseActivity() {
    override fun getLargeStyle(): PageType = PageType.SEARCH

    val viewModel: SearchUiState by viewModels()

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppKeyboardFocusManager()
            BoxCompose(this) {
                // The third argument builds a new LambdaDispatcher and calls it each time the
                // callback fires.
                SearchScreen(viewModel, SearchActionHandler(this, 0), { LambdaDispatcher(this, 6)() }, SearchActionHandler(this, 1))
            }
        }
    }

    companion object {
        fun showSearchResult(activity: ExploreSearchActivity, data: SearchResultData) {
            val type = data.type
            // Only the exact types "audio-photo" and "bluetooth-popup" get their own pages, and
            // any other type opens the charging page. The id comes from the first item, so a null
            // or empty item list puts the text null into the query. For example, "bluetooth-popup"
            // with beta off and a first item id of 42 opens the earphone detail page with
            // id=42&ref=SEARCH.
            val url = when {
                type == "audio-photo" -> {
                    val host = if (AppSettings.isNetworkBetaEnabled()) {
                        "-beta"
                    } else {
                        ""
                    }
                    "https://h5${host}.apphost.example/web/voice/detail?id=${data.items?.firstOrNull()?.id}&ref=SEARCH"
                }

                type == "bluetooth-popup" -> {
                    val host = if (AppSettings.isNetworkBetaEnabled()) {
                        "-beta"
                    } else {
                        ""
                    }
                    "https://h5${host}.apphost.example/web/earphone/detail?id=${data.items?.firstOrNull()?.id}&ref=SEARCH"
                }

                else -> {
                    val host = if (AppSettings.isNetworkBetaEnabled()) {
                        "-beta"
                    } else {
                        ""
                    }
                    "https://h5${host}.apphost.example/web/charging/detail?id=${data.items?.firstOrNull()?.id}&ref=SEARCH"
                }
            }

            WidgetHelper.openWebView(activity, url, false, false, false, 510)
        }
    }
}
