/*
 * Bundles callbacks, chosen by mode, that take a path and a text value. Some fill widget or
 * content builders, and one rewrites a local file and shows a toast. Two store a client ID and
 * then start a login, and the fallback shares an audio and photo pair. Only modes 6 and 7 and the
 * fallback return a value; the rest return Unit. The argument is non-null and must match the type
 * each mode casts to.
 */
package app.enums

import app.data.repository.WidgetRepository

import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.debug2.ShareMusicSupplier
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.remote.AuthRequests
import app.remote.FawVwApi
import app.track.EventReporter
import app.widget4.WidgetSizes
import androidx.compose.material3.OooO00o_2
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import io.belvinor.android.box.data.FawvwGetClientIdResponse
import java.io.File
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import com.ralrero.widgetbox.proto.ContentInfo.Builder as WidgetScope

class VelroZaShareAction(
    private val path: String,
    private val text: String,
    private val mode: Int,
) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any {
        when (mode) {
            0 -> {
                val receiver = obj as DistanceLayoutScope
                // Mode 0 writes both fields even when they are empty strings, while mode 8 below
                // skips empty ones.
                receiver.setSize(WidgetSizes.fromFamily(path))
                receiver.setStyle(text)
            }
            1 -> {
                val reporter = obj as EventReporter
                // Installs a mode 2 copy, so the content builder is filled only when the reporter
                // invokes it.
                reporter.contentInfoInit = VelroZaShareAction(path, text, 2)
            }
            2 -> {
                val receiver = obj as WidgetScope
                receiver.setTitle(path)
                // The category is a fixed string; only the title and extra come from the
                // constructor.
                receiver.setCategory("生活福利")
                receiver.setExtra(text)
            }
            3 -> {
                val receiver = obj as WidgetScope
                receiver.setTitle(path)
                receiver.setCaption(text)
            }
            4 -> {
                val receiver = obj as WidgetScope
                // The roles are swapped relative to mode 3: path becomes the subtitle and text
                // becomes the title.
                receiver.setSubtitle(path)
                receiver.setTitle(text)
            }
            5 -> {
                // Resets the file at path to an empty JSON object and reports the conversion result.
                val success = obj as Boolean
                val file = File(path)
                AppUtils.logWarnDefaults(3, null, null, ShareMusicSupplier(file, path, 0))
                // The file is rewritten whatever the value of success; only the toast depends on
                // it.
                WidgetRepository.getInstance().saveFileIdentifier(file, "{}")
                if (success) {
                    val name = text
                    // On success, OooO00o_2.OooOooO combines the fixed prefix with text for the
                    // toast. On failure, a fixed message is shown instead.
                    ToastUtils.show(OooO00o_2.OooOooO("转换成功，", name))
                } else {
                    ToastUtils.show("转换失败")
                }
            }
            6 -> {
                val response = obj as FawvwGetClientIdResponse
                val clientId = response.client_id
                // The cached ID is assigned even when it is null, so it always mirrors the latest
                // response. The stored preference is then written or deleted to match.
                ConfigHolder.cachedDeviceId = clientId
                if (clientId != null) {
                    PreferenceKeys.carVwClientId.write(clientId)
                } else {
                    PreferenceKeys.carVwClientId.delete()
                }
                // Path and text are passed as the two login arguments, and invoke returns whatever
                // pwdLogin returns.
                return AuthRequests.pwdLogin(path, text)
            }
            7 -> {
                val response = obj as FawvwGetClientIdResponse
                val clientId = response.client_id
                ConfigHolder.cachedDeviceId = clientId
                if (clientId != null) {
                    PreferenceKeys.carVwClientId.write(clientId)
                } else {
                    PreferenceKeys.carVwClientId.delete()
                }
                // Same as mode 6, except that the login goes through FawVwApi.loginRequest.
                return FawVwApi.loginRequest(path, text)
            }
            8 -> {
                val receiver = obj as DistanceLayoutScope
                // An empty path or text leaves that field as the builder already had it.
                if (path.length > 0) {
                    receiver.setSize(WidgetSizes.fromFamily(path))
                }
                if (text.length > 0) {
                    receiver.setStyle(text)
                }
            }
            else -> {
                // Any mode above 8 or below 0 lands here. Unlike EventTrackingBlock's fallback,
                // this branch posts to the share endpoint and sends no categories.
                val pair = obj as Pair<*, *>
                val audioPath = pair.first as String
                val photoPath = pair.second as String
                val request = ApiClient.getListRequest(
                    "/v1/widgets/audio-photo/share",
                    VelroZaShareSuccessResponse::class
                )
                // Each path string is parsed by JsonParser into a generic object before it is
                // attached.
                request.addParam(JsonParser.getInstance().fromJson(Any::class.java, audioPath), "audio")
                request.addParam(path, "title")
                request.addParam(text, "subtitle")
                request.addParam(JsonParser.getInstance().fromJson(Any::class.java, photoPath), "photo")
                return request.asFlow()
            }
        }
        return Unit
    }
}
