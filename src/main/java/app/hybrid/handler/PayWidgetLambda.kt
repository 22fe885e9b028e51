/*
 * Bundles many unrelated callbacks into one function object: each instance carries a case number
 * and two captured arguments, and invoke casts those and the incoming value to whatever that case
 * expects. The cases persist car login data, render widget RemoteViews, report upload and download
 * outcomes to callbacks while closing loading dialogs, feed theme and folder view models, build a
 * Compose list, and otherwise bind a tutorial row. Casts happen only inside invoke, so a wrong
 * pairing of switchId and arguments fails there with ClassCastException rather than at
 * construction. Every branch returns Unit.
 */
package app.hybrid.handler

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems

import com.bradalor.birth.R

import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.FawvwVehiclesData
import io.belvinor.android.box.data.SaicvwLoginResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.ui.binding.LinearImageTextBinding
import app.ui.binding.iconImage
import app.ui.binding.rootLayout
import app.ui.binding.titleText
import app.folder.coroutine.FolderWidgetViewModel
import app.widget4.AppUtils
import app.widget4.DialogUtils
import app.bluetooth3.BluetoothHeadsetAlertManager
import app.widget.fish.BaseFishWidget
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.data.repository.WidgetRepository
import app.desktop.theme.ThemeInstallViewModel
import app.photo.setting.VelroZaSettingClickHandler
import app.photo.setting.WidgetSettingsAction
import app.ui.callback.MultiActionCallback
import app.ui.labels.ResultDispatcher
import app.error.DownloadError
import app.analytics.WidgetUtils
import app.widget.fishwork.FishWorkWidgetController
import app.widget.fishwork.WidgetViewUpdater
import app.widget.lambda.WidgetLambda
import app.sharemusic.ListItemContent
import app.sharemusic.ShareMusicPersonalHeader
import app.widget8.saveAppData
import app.widget8.applyUriPath
import app.links.TutorialItem
import app.pridero.ui.ThemeInstallIconItem
import ui.tutorial.WidgetAddTutorialAdapter
import httpexception.RequestException
import app.stream.Emitter as CacheWriter
import app.prefs2.AppUtils as CommonUtils
import kotlinx.coroutines.launch

/** Runs one of several captured actions, chosen by [switchId]. */
class PayWidgetLambda(
    val switchId: Int,
    val arg1: Any?,
    val arg2: Any?
) : (Any?) -> Any? {

    /**
     * What value holds depends on the case: an error, a response, a view, a Uri, a list scope or a
     * binding. Any id without its own branch, such as 5 or 19, falls into the tutorial-row branch.
     */
    override fun invoke(value: Any?): Any? {
        val id = switchId
        val first = arg1
        val second = arg2
        // These three locals are used only by case 18, where errorMessage is the fallback text
        // when no server toast can be read.
        var errorMessage: String = "接口错误"
        var requestException: RequestException? = null
        var errorToast: String? = null
        val unitValue = Unit
        when (id) {
            3 -> {
                val response = first as SaicvwLoginResponse
                val onSuccess = second as () -> Unit
                val msg = (value as Throwable).message
                // Only an error that passes the "400" check is treated as a usable login. The
                // refresh token is stored as refreshToken, the access token as accessToken, and the vehicle
                // id is left empty.
                if (msg != null && msg.contains("400", false)) {
                    ConfigHolder.fawVwLogin = FawvwLoginData(
                        FawvwLoginTokenData(
                            refreshToken = response.data.refreshToken,
                            accessToken = response.data.accessToken
                        ),
                        ""
                    )
                    // The in-memory login is set first and then saved as JSON, and onSuccess runs
                    // only after both steps.
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(ConfigHolder.fawVwLogin))
                    onSuccess.invoke()
                } else {
                    ToastUtils.showToast("登录失败，请重试")
                }
                return unitValue
            }

            4 -> {
                val userInfo = first as FawvwLoginTokenData
                val onSuccess = second as () -> Unit
                val response = value as FawvwVehiclesData
                // Only the first vehicle entry is kept; an empty list gives an empty string, the
                // same shape case 3 stores.
                val vin = response.userVehicles.vehicle.firstOrNull()
                ConfigHolder.fawVwLogin = FawvwLoginData(userInfo, vin ?: "")
                PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(ConfigHolder.fawVwLogin))
                onSuccess.invoke()
                return unitValue
            }

            7 -> {
                val earnings = first as Ref.FloatRef
                val controller = second as FishWorkWidgetController
                val views = value as RemoteViews
                views.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_money_rest)
                // Zero or negative earnings pick the no-money title, and positive earnings pick
                // the other string.
                val titleText = if (earnings.element <= 0.0f) {
                    controller.service.getString(R.string.widget_fiwomo_rest_without_money)
                } else {
                    controller.service.getString(R.string.widget_fiwomo_rest_have_money)
                }
                views.setTextViewText(R.id.tvTitle, titleText)
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. With no earnings the amount is blanked
                // and shrunk to 2 dip; otherwise it is shown with three decimals at 18 dip, so
                // 12.5 becomes ￥12.500, with the decimal separator taken from the default locale.
                if (earnings.element <= 0.0f) {
                    views.setTextViewText(R.id.tvEarnings, "")
                    views.setTextViewTextSize(R.id.tvEarnings, 1, 2.0f)
                } else {
                    views.setTextViewText(R.id.tvEarnings, "￥" + String.format("%.3f", earnings.element))
                    views.setTextViewTextSize(R.id.tvEarnings, 1, 18.0f)
                }
                return unitValue
            }

            9 -> {
                val manager = first as BluetoothHeadsetAlertManager
                val mac = second as String
                val view = value as View
                val context = view.context
                // The clicked view only supplies the context, and mac is passed through unchanged.
                manager.openBluetoothMainPage(context, mac)
                return unitValue
            }

            11 -> {
                val base = first as BaseFishWidget
                val restView = value!!
                val earnings = second as Ref.FloatRef
                // earnings is a shared Ref.FloatRef that is read when invoke runs, so changes made
                // after this object was built are seen. A null value throws NullPointerException
                // here.
                base.renderRestStatus(restView, earnings.element)
                return unitValue
            }

            12 -> {
                val onResult = first as ResultDispatcher
                val audioFile = second as File
                val responses = value as List<*>
                // Only the first response pair matters. If the list is empty or its second element
                // is null, toString on the null gives the text "null", which is both dispatched
                // and saved for audioFile.
                val firstPair = responses.getOrNull(0) as Pair<*, *>?
                val jsonStr = (firstPair?.second as JSONObject?).toString()
                // The callback fires before the identifier is saved.
                onResult.invoke(jsonStr)
                WidgetRepository.getInstance().saveFileIdentifier(audioFile, jsonStr)
                return unitValue
            }

            13 -> {
                val onResult = first as (Any?) -> Any?
                val loadingDialog = second as AlertDialog
                val error = value as Throwable
                // message.toString() turns a missing message into "null", and the dialog is
                // dismissed only after the callback returns.
                onResult.invoke(error.message.toString())
                DialogUtils.dismissSafely(loadingDialog)
                return unitValue
            }

            14 -> {
                val emitter = first as CacheWriter
                val onError = second as Context
                val error = value as DownloadError
                // The error is logged first. The stream then gets a localized download-failure
                // error followed by completion, so the emitter carries that text rather than the
                // DownloadError.
                CommonUtils.logError(3, null, WidgetLambda(error, 4))
                emitter.onError(Throwable(onError.getString(R.string.text_audio_download_fail)))
                emitter.onComplete()
                return unitValue
            }

            15 -> {
                val onResult = first as WidgetSettingsAction
                val loadingDialog = second as AlertDialog
                val error = value as Throwable
                // Errors from the share endpoint are reported with the fixed default message,
                // which hides the raw text. Any other error passes its own message, or "null" if
                // it has none.
                if (error.message != null && error.message.toString().contains("audio-photo/share", false)) {
                    onResult.invoke("接口错误")
                } else {
                    onResult.invoke(error.message.toString())
                }
                DialogUtils.dismissSafely(loadingDialog)
                return unitValue
            }

            16 -> {
                val onResult = first as ResultDispatcher
                val audioFile = second as File
                val responses = value as List<*>
                // Same handling as case 12.
                val firstPair = responses.getOrNull(0) as Pair<*, *>?
                val jsonStr = (firstPair?.second as JSONObject?).toString()
                onResult.invoke(jsonStr)
                WidgetRepository.getInstance().saveFileIdentifier(audioFile, jsonStr)
                return unitValue
            }

            17 -> {
                val onResult = first as MultiActionCallback
                val text = second as String
                val flag = value as Boolean
                onResult.invoke(text)
                return unitValue
            }

            18 -> {
                val onResult = first as VelroZaSettingClickHandler
                val loadingDialog = second as AlertDialog
                val error = value as Throwable
                if (error.message != null && error.message.toString().contains("audio-photo/publish", false)) {
                    // For publish errors, a toast is read from the failed call's body only when
                    // the error is a RequestException. A non-RequestException, a missing body or a
                    // body without a toast all fall back to errorMessage.
                    requestException = if (error is RequestException) error else null
                    if (requestException != null) {
                        val errorBody = requestException.failedCall?.bytes?.let(WidgetUtils::parseErrorResponse)
                        errorToast = errorBody?.toast
                    }
                    onResult.invoke(errorToast ?: errorMessage)
                } else {
                    onResult.invoke(error.message.toString())
                }
                DialogUtils.dismissSafely(loadingDialog)
                return unitValue
            }

            20 -> {
                val viewModel = first as ThemeInstallViewModel
                val activity = second as Context
                val result = value as ThemeInstallIconItem
                CommonUtils.setLogTag(null, WidgetLambda(result, 6))
                // The item is logged, published to the view model, and only then is
                // ThemeReplaceIconActivity started.
                viewModel.result.value = result
                AppUtils.startPage(activity, ThemeReplaceIconActivity::class, null)
                return unitValue
            }

            21 -> {
                val paging = first as LazyPagingItems<*>
                val user = second as User
                val listScope = value as LazyListScope
                // The user header takes list position 0, so paging item n appears at position n +
                // 1. The count used is paging.itemCount at the time this lambda runs.
                listScope.item {
                    ShareMusicPersonalHeader(user)
                }
                listScope.items(count = paging.itemCount) { index ->
                    ListItemContent(paging, 1)(this, index)
                }
                return unitValue
            }

            22 -> {
                val scope = first as CoroutineScope
                val viewModel = second as FolderWidgetViewModel
                val folderUri = value as Uri
                // Launching in the supplied scope lets invoke return at once, and applyUriPath
                // runs later in that coroutine.
                scope.launch { viewModel.applyUriPath(folderUri) }
                return unitValue
            }

            23 -> {
                val appsSink = first as (Any?) -> Any?
                val viewModel = second as FolderWidgetViewModel
                val ignoredApps = value as ApplicationData
                // The save is not run here. It is wrapped in a suspend lambda and handed to
                // appsSink, which decides when it runs.
                appsSink.invoke(suspend { viewModel.saveAppData(ignoredApps) })
                return unitValue
            }

            else -> {
                // Binds a tutorial row: the title text, the icon image, and a click action on the
                // root layout built from the adapter, the item and the binding.
                val item = first as TutorialItem
                val clickHandler = second as WidgetAddTutorialAdapter
                val root = value as LinearImageTextBinding
                root.titleText.setText(item.title)
                CommonUtils.loadImage(root.iconImage, item.imageDrawableRes, null)
                val rootView: LinearLayout = root.rootLayout
                AppUtils.setClickAction(rootView, WidgetViewUpdater(clickHandler, item, 7, root))
                return unitValue
            }
        }
    }
}
