/*
 * Handles search actions for the explore search activity, choosing what to do by an id fixed at
 * construction. Id 0 checks the keyword and the login state, then sends a search request. The
 * response data goes to the view model first and then to a new handler with id 2. Id 1 opens a
 * single result. Any other id opens a result only when it is given a list that holds exactly one
 * entry.
 */
package app.explore.search2

import app.client.ApiClient
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.explore.state.SearchUiState
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.SearchResultData
import io.belvinor.android.box.data.SearchResultResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.search.ExploreSearchActivity

class SearchActionHandler(private val activity: ExploreSearchActivity, private val handlerId: Int) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (handlerId) {
            0 -> {
                // Id 0 expects the keyword as a String; any other type throws a cast exception
                // here.
                val param = param as String
                if (param.isEmpty()) {
                    ToastUtils.showToast(activity.getString(R.string.toast_input_empty))
                    return
                }
                UserManager.getInstance()
                // The search goes ahead only when the stored login flag is true; otherwise the
                // code skips to the login page below.
                if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean) {
                    // Fall back to the user stored in settings when none is held in memory
                    val user = AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data") as String) as User
                    }.getOrNull()

                    // A missing user or an empty token also falls through to the login page.
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        val viewModel: SearchUiState = activity.viewModel
                        val request = ApiClient.getListRequest("/v1/search/create", SearchResultResponse::class)
                        request.addParam(param, "keyword")
                        // Each emitted response is reduced to its data field before it reaches the
                        // view model.
                        val mapped = request.asFlow().map { (it as SearchResultResponse).data }
                        val bound = DeviceUtils.bindToLifecycle(
                            mapped.doOnNext { viewModel.showResults(it) },
                            activity
                        )
                        DeviceUtils.autoDispose(
                            bound.doOnNext { SearchActionHandler(activity, 2)(it) }.subscribe(),
                            activity
                        )
                        // Returning here stops the login page from opening once a search has
                        // started.
                        return
                    }
                }
                // Searching requires a logged-in user
                WidgetHelper.openLoginPage(activity, null)
            }
            1 -> ExploreSearchActivity.showSearchResult(activity, param as SearchResultData)
            else -> {
                val param = param as List<*>
                // Lists with zero entries or with several entries open nothing.
                if (param.size == 1) ExploreSearchActivity.showSearchResult(activity, param.first() as SearchResultData)
            }
        }
    }
}
