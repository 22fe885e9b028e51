package app.explore.search2

import app.client.ApiClient
import app.download.CallbackRouter
import app.photo.setting.PhotoWatermarkCallback
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.search.SearchUiState
import app.task.PermissionRequestBuilder
import app.ui.callback.MultiActionCallback
import app.user.UserManager
import app.util7.AppHelper
import app.viewmodel.ViewModelCallback
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.SearchResultData
import io.belvinor.android.box.data.SearchResultResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.search.ExploreSearchActivity

/**
 * One handler type serves three actions chosen by handlerId: 0 runs a keyword search, 1 opens one
 * result, and any other id receives a result list.
 */
class SearchActionHandler(private val activity: ExploreSearchActivity, private val handlerId: Int) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (handlerId) {
            0 -> {
                // Only an empty keyword is stopped here; any other text is sent as the keyword.
                val param = param as String
                if (param.isEmpty()) {
                    ToastUtils.showToast(activity.getString(R.string.toast_input_empty))
                    return
                }
                UserManager.prepare()
                if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean) {
                    // Fall back to the user stored in settings when none is held in memory
                    val user = AppHelper.currentUser ?: runCatching {
                        // Parse or cast failures become null through runCatching, which sends the
                        // user to login instead of crashing.
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data") as String) as User
                    }.getOrNull()

                    // Both a user and a non-empty access token are needed; if either is missing,
                    // control falls through to the login prompt.
                    if (user != null && ApiClient.getCredentials().accessToken.isNotEmpty()) {
                        val viewModel = activity.viewModel.value as SearchUiState
                        val request = ApiClient.getListRequest("/v1/search/create", SearchResultResponse::class)
                        request.addParam(param, "keyword")
                        val mapped = PermissionRequestBuilder(
                            request.asFlow(),
                            androidx.compose.foundation.text2.OooO00o_2(MultiActionCallback(9), 29),
                            1
                        )
                        val bound = DeviceUtils.bindLifecycle(
                            mapped.doOnNext(PhotoWatermarkCallback(ViewModelCallback(viewModel, 2), 17)),
                            activity
                        )
                        // Results are passed to a handler with id 2, so they arrive in the list
                        // branch below.
                        DeviceUtils.autoDispose(
                            bound.doOnNext(CallbackRouter(SearchActionHandler(activity, 2), 2)).subscribe(),
                            activity
                        )
                        // Returning here keeps a started search from also opening the login
                        // screen.
                        return
                    }
                }
                // Searching requires a logged-in user
                WidgetHelper.openLoginPage(activity, null)
            }
            // The cast throws if the value is not a SearchResultData.
            1 -> ExploreSearchActivity.showSearchResult(activity, param as SearchResultData)
            else -> {
                val param = param as List<*>
                // Only a one-item list opens a result; an empty or longer list does nothing.
                if (param.size == 1) ExploreSearchActivity.showSearchResult(activity, param.first() as SearchResultData)
            }
        }
    }
}
