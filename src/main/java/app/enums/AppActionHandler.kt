/*
 * Dispatches one of many unrelated small actions on a single untyped argument, chosen by the
 * caseIndex fixed at construction. The actions include setting builder fields, configuring a crop
 * screen, storing or logging out the user, sending API requests, copying device data, downloading
 * a media file and halving an integer. Each branch casts the argument to the type it expects, so
 * any other argument throws. Branches that produce nothing fall through to the final Unit. Case 23
 * reuses this class by wrapping AppActionHandler(22) as the callback for its request.
 */
package app.enums

import android.graphics.Color
import android.view.View
import app.island.CallbackAdapter
import app.obrenia.ui.FileCacheAction
import app.obrenia.ui.PermissionState
import app.obrenia.ui.SummaryResult
import app.birth.ui.ActionHandler
import app.bootstrap.ActionDispatcher
import app.bootstrap.ContextHolder
import app.bootstrap.ValueProvider
import app.client.ApiClient
import app.debug2.WeatherActionRunnable
import app.download.MediaDownloader
import app.evtevan.RenleVelNotifier
import app.home.ListInfoSupplier
import app.logging.LogUtils as DebugLog
import app.push.core.ToastUtils
import app.track.EventReporter
import app.user.UserManager
import com.ralrero.widgetbox.proto.ContentInfo as WidgetSpec
import app.widget4.AppUtils
import app.widget4.MediaStorage as MediaFiles
import app.widget4.DeviceInfo
import app.widget5.WidgetRegistry
import com.ralrero.widgetbox.proto.ContentInfo
import com.yalantis.ucrop.UCrop
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.User
import org.json.JSONObject

// Each caseIndex is a separate small action; cases without a result return Unit.
class AppActionHandler(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(inputValue: Any?): Any? {
        // appManager holds the UserManager reference so that cases 8 and 22 can reach the shared
        // user instance through getInstance().
        val appManager = UserManager

        when (caseIndex) {
            0 -> {
                return Unit
            }

            1 -> {
                return Unit
            }

            2 -> {
                return Unit
            }

            3 -> {
                // Copies the builder's current content into its value field; case 5 does exactly
                // the same.
                val obj = inputValue as WidgetSpec.Builder
                obj.setValue(obj.getContent())
            }

            4 -> {
                return Unit
            }

            5 -> {
                val obj = inputValue as WidgetSpec.Builder
                obj.setValue(obj.getContent())
            }

            6 -> {
                return Unit
            }

            7 -> {
                // Sets up a square 1:1 crop with a black toolbar, white toolbar widgets and a
                // fixed title; case 9 is identical.
                val opts = inputValue as UCrop.Options
                opts.withAspectRatio(1f, 1f)
                opts.setToolbarTitle("图片裁剪")
                opts.setToolbarColor(Color.BLACK)
                opts.setToolbarWidgetColor(Color.WHITE)
            }

            8 -> {
                val user = inputValue as User
                // Replaces the user held by the UserManager instance with the argument.
                appManager.getInstance().setUser(user)
            }

            9 -> {
                val opts = inputValue as UCrop.Options
                opts.withAspectRatio(1f, 1f)
                opts.setToolbarTitle("图片裁剪")
                opts.setToolbarColor(Color.BLACK)
                opts.setToolbarWidgetColor(Color.WHITE)
            }

            10 -> {
                val list = inputValue as List<Pair<Any?, JSONObject?>>
                // Only the first pair's JSONObject is read; an empty list, a null JSONObject or a
                // null photo lookup all send an empty string.
                val photoPair = list.getOrNull(0)
                val imageJson = photoPair?.second
                val jsonMapper = ApiClient.gson

                // Hands the asFlow() result back to the caller instead of subscribing here, unlike
                // case 23.
                return ApiClient.getListRequest("/v1/sharedAlbums/publish", SuccessResponse::class)
                    .setJson(imageJson?.let { AppUtils.getStringOrNull(it, "photo") } ?: "")
                    .asFlow()
            }

            11 -> {
                val state = inputValue as PermissionState
                // True for every PermissionState except a SummaryResult.
                return state !is SummaryResult
            }

            12 -> {
                val state = inputValue as PermissionState
                // Returns the runtime class of the state, not the declared PermissionState type.
                return state::class
            }

            13 -> {
                val data = inputValue as ExploreItemData<*>
                return data.widgetFamily
            }

            14 -> {
                val data = inputValue as ExploreItemData<*>
                return data.widgetType
            }

            15 -> {
                val data = inputValue as ExploreItemData<*>
                return data.isSmallWidget
            }

            16 -> {
                val num = inputValue as Int
                // Zero counts as non-negative: 0 gives true, -1 gives false.
                return num >= 0
            }

            17 -> {
                val zones = DeviceInfo.readThermalZones()
                // Keeps only the first element of each zone pair; the clipboard gets the list's
                // toString form, such as "[a, b]", and a toast follows.
                val zoneNames = zones.map { it.first }
                AppUtils.copyToClipboard(zoneNames.toString())
                ToastUtils.show("复制成功")
            }

            18 -> {
                val view = inputValue as View
                RenleVelNotifier.show(ContextHolder.instance.context, "标题", "内容")
                // The runnable is posted to the view's message queue with a 2000 ms delay.
                view.postDelayed(WeatherActionRunnable(0), 2000)
            }

            19 -> {
                val error = inputValue as Throwable
                ToastUtils.show("转换失败")
            }

            20 -> {
                WidgetRegistry.trackUseWidgetCheck()
            }

            21 -> {
                return Unit
            }

            22 -> {
                val loginResponse = inputValue as LoginResponse
                // The response content is not read; receiving a result logs out the local user and
                // shows a toast.
                appManager.getInstance().logout()
                ToastUtils.show("注销成功")
            }

            23 -> {
                ApiClient.defaultClient
                    .newRequest(LoginResponse::class.java, "/v1/users/cancelNow")
                    .asFlow()
                    .let {
                        // AppActionHandler(22), the logout case, gets each result.
                        it.doOnNext(CallbackAdapter(AppActionHandler(22), 15)).subscribe()
                    }
            }

            24 -> {
                val rawUrl = "https://media.example/FmHhFAwJ7kvFjWAhW9tMq52isNv9.mp4a"
                // Takes the text after the last dot as the extension, so "a/b.m4a" gives "m4a".
                // With no dot, lastIndexOf returns -1 and the whole string is kept. A trailing dot
                // gives "", which falls back to "mp3".
                val ext = rawUrl
                    .substring(rawUrl.lastIndexOf(".") + 1)
                val timestampFormat = MediaFiles.timestampFormat
                var file = MediaFiles.getSharedAudioFile(if (ext.isEmpty()) "mp3" else ext)
                val valueCallback = ValueProvider(3) as () -> Unit
                val fileCallback = FileCacheAction(file, 1) as () -> Unit

                // The same file object from getSharedAudioFile goes to FileCacheAction,
                // ActionDispatcher and the download, so all of them refer to one target.
                MediaDownloader.download(file, "https://media.example/FmHhFAwJ7kvFjWAhW9tMq52isNv9.mp4a", valueCallback, fileCallback, ActionDispatcher(file, 29))
            }

            25 -> {
                val list = inputValue as List<Pair<Any?, JSONObject?>>?
                DebugLog.log(null, ListInfoSupplier(list.orEmpty(), 1))
                val firstItem = list!!.getOrNull(0)
                val item = firstItem?.second
                // String.valueOf yields the text "null" when the first pair or its JSONObject is
                // missing.
                ToastUtils.show(java.lang.String.valueOf(item))
            }

            26 -> {
                val event = inputValue as EventReporter
                // Installs ActionHandler(0) as the content-info initializer on the given reporter.
                event.contentInfoInit = ActionHandler(0)
            }

            27 -> {
                val origCode = inputValue as Int
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3; case 28
                // behaves the same.
                return origCode / 2
            }

            28 -> {
                val origCode = inputValue as Int
                return origCode / 2
            }

            else -> {
                // Any caseIndex not matched above, including negative ones, lands here and treats
                // the argument as an Int to halve.
                val origCode = inputValue as Int
                return origCode / 2
            }
        }
        // Branches without their own return reach this line and yield Unit.
        return Unit
    }
}
