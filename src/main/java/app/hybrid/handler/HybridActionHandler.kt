/*
 * Routes one action sent from a web page through the bridge host to a single native behaviour,
 * chosen by the integer type given when the handler is built. The payload of each action is turned
 * back into JSON and parsed into a typed params class, with fallback values when fields are
 * missing. The branches then read or write AppSettings keys, update widget rows in the app
 * database, post EventBus events, start activities or show dialogs. Replies go back to the page
 * through host.handleAction, sometimes at once and sometimes from a permission or login callback;
 * several branches send no reply. The getHeaders, loadUser and hasLogin helpers are shared by more
 * than one branch.
 */
package app.hybrid.handler

import app.data.repository.WidgetRepository
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.user.UserManager
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.coroutine.appScope
import app.data.store.PermissionDialogHelper
import app.widget4.DeviceInfo
import com.bradalor.birth.utils.RomUtil
import app.widget4.DeviceUtils
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.dialog.Marker
import app.dialog.WebRecordFragment
import app.event.DesktopWidgetBadgeText
import app.event.RenleVelUnreadEvent
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.locale.LanguageManager
import app.client.ApiClient
import app.calendar.lunar.PermissionAndPickerAction
import app.navigation.CommonUtils as SystemUtils
import app.navigation.openHelpUrl
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.RegexPatterns
import app.widget4.JsonUtils
import app.widget4.WidgetHelper
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.widget5.WidgetRegistry
import app.analytics.WidgetUtils
import com.bradalor.birth.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.Response
import io.belvinor.android.box.data.User
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.main.HomeActivity
import io.belvinor.android.box.pyramid.PyramidGoodsRequest
import io.belvinor.android.box.pyramid.PyramidJumpActivity
import io.belvinor.android.box.pyramid.PyramidWithdrawActivity
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadCanUserSaveDiyPhoto
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadCatWeather
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadChangeWord
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadRenleVelUnread
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadGenshinCookie
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadGenshinLogin
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadGenshinParseCookie
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadGenshinRoute
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadLastRecord
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadMBTIResult
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadOpenPhotoLibraryPicker
import io.belvinor.android.box.util.widget.hybrid.HybridPayloadSavePhotoData
import io.belvinor.android.box.util.widget.hybrid.HybridRequestHeadersParams
import io.belvinor.android.box.util.widget.hybrid.HybridSaveImageParams
import io.belvinor.android.box.util.widget.hybrid.HybridUseVelroZaParams
import io.belvinor.android.box.util.widget.hybrid.HybridUseBluetoothPopupParams
import io.belvinor.android.box.util.widget.hybrid.HybridUseLorlaZaParams
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.launch
import app.standby.DialogActionRunner
import app.setup.PermissionDialogContent
import app.widget4.LambdaDispatcher
import app.data.store.requestChargingPermission
import app.data.store.handlePermission

/**
 * H5 调用原生能力的 action 分发器，按构造时传入的 type 执行对应的 action
 */
class HybridActionHandler(
    hybridBridge: HybridHost?,
    type: Int
) : HybridActionBase(hybridBridge) {

    /**
     * Fixed at construction, so one instance always runs the same branch of handleAction: values 0
     * to 28 have their own branch, and any other value falls to the else branch.
     */
    val type: Int = type
    /**
     * Several branches reply from inside callbacks, so the page may get its answer after this
     * method has returned. Branches that only navigate, store data or post an event never call
     * host.handleAction.
     */
    override fun handleAction(hybridAction: HybridAction) {
        when (type) {
            // Runs only when the host context is a FragHubActivity, because checkLoginAndBindPhone
            // needs its lifecycle. With any other context nothing happens and the page gets no
            // reply.
            0 -> {
                (host.context as? FragHubActivity)?.lifecycle?.let { lifecycle ->
                    WidgetHelper.checkLoginAndBindPhone(lifecycle, host.context) {
                        // A null action is passed back once the login and phone-binding check
                        // calls its callback.
                        host.handleAction(null)
                    }
                }
            }

            1 -> { // 使用音频照片
                // Not logged in skips the whole block and falls through to the login page below.
                if (UserManager.instance.hasLogin()) {
                    // The payload is written out with toJson2 and read back into
                    // HybridUseVelroZaParams. If that yields null, code and ref become empty
                    // strings.
                    val data = JsonUtils.fromJson(
                        HybridUseVelroZaParams::class.java,
                        JsonUtils.toJson2(hybridAction.payload)
                    )
                    val code = data?.code ?: ""
                    val ref = data?.ref ?: ""
                    // setLogTag takes the message as a lambda, so the string is built only if the
                    // helper runs it.
                    AppUtils.setLogTag(null) { "useVelroZa code=$code ref=$ref" }
                    // VelroZaLauncher starts only inside the unlock callback, keyed by
                    // "audio_photo" and the code. If the unlock never completes, nothing is
                    // launched.
                    PermissionDialogHelper.runWithUnlock(host.context, "audio_photo", code) {
                        VelroZaLauncher.launch(host.context, code, ref)
                    }
                    // Returning here keeps logged-in users off the login page opened at the end of
                    // the branch.
                    return
                }
                WidgetHelper.openLoginPage(host.context, null)
            }

            2 -> {
                (host.context as? FragHubActivity)?.lifecycle?.let { lifecycle ->
                    WidgetHelper.checkLoginAndBindPhone(lifecycle, host.context) {
                        host.handleAction(null)
                    }
                }
            }

            3 -> { // 使用蓝牙弹窗
                if (UserManager.instance.hasLogin()) {
                    // When the feature is inactive, the user gets a toast and is sent to
                    // AgreementActivity with the bluetooth tab extra, and no parameters are
                    // parsed.
                    if (!AppSettings.isBluetoothHeadsetActive()) {
                        ToastUtils.show(host.context.getString(R.string.earpopup_not_open_tip))
                        AppUtils.startPage(
                            host.context,
                            AgreementActivity::class,
                            bundleOf("home_main_tab_type" to "home_main_tab_type_bluetooth")
                        )
                        return
                    }
                    val data = JsonUtils.fromJson(
                        HybridUseBluetoothPopupParams::class.java,
                        JsonUtils.toJson2(hybridAction.payload)
                    )
                    val code = data?.code ?: ""
                    val ref = data?.ref ?: ""
                    AppUtils.setLogTag(null) { "useBluetoothPopup code=$code ref=$ref" }
                    // The flag is read a second time after parsing. At this point a failing check
                    // only shows a toast, with no navigation.
                    if (!AppSettings.isBluetoothHeadsetActive()) {
                        ToastUtils.show(host.context.getString(R.string.bluetooth_need_global_open_tips))
                        return
                    }
                    // The callback passes this handler to runOrRequestPermission. requireVip is
                    // true only when the payload says so, so a null payload gives false and the
                    // unlock step is skipped.
                    PermissionDialogHelper.requestBluetoothPermissions(host.context) {
                        runOrRequestPermission(this, code, ref, data?.requireVip == true)
                    }
                    return
                }
                WidgetHelper.openLoginPage(host.context, null)
            }

            4 -> { // 能否保存DIY照片
                val data = JsonUtils.fromJson(
                    HybridPayloadCanUserSaveDiyPhoto::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // The click is tracked only when a tracking activity can be found for the context.
                // The page index goes into the event's page info when it is present.
                val trackSource = WidgetUtils.getTrackingActivity(host.context)
                if (trackSource != null) {
                    WidgetUtils.trackEvent("save_photo_click", trackSource) { properties ->
                        properties.pageInfoInit = { data?.index?.let { setIndex(it.toString()) } }
                    }
                }
                // The VIP path needs four things to hold: logged in, user flagged as VIP, a
                // non-empty token, and a user that loadUser can still load. If any one fails, the
                // purchase page opens and the page gets no reply.
                if (data?.needVip == true) {
                    val userManager = UserManager.instance
                    if (userManager.hasLogin() && userManager.user?.isVip == true &&
                        ApiClient.getCredentials().token.isNotEmpty() && loadUser() != null
                    ) {
                        host.handleAction(
                            hybridAction.resolveSuccessPayload(HybridPayloadCanUserSaveDiyPhoto(true))
                        )
                    } else {
                        WidgetHelper.openPurchaseVipPage(host.context, null)
                    }
                } else {
                    // With a null data or index, data?.index.toString() gives the string "null",
                    // which then becomes the unlock key.
                    PermissionDialogHelper.runWithUnlock(
                        host.context,
                        "DIY_photo",
                        data?.index.toString()
                    ) {
                        // The page is told saving is allowed only after the unlock callback fires.
                        host.handleAction(
                            hybridAction.resolveSuccessPayload(HybridPayloadCanUserSaveDiyPhoto(true))
                        )
                    }
                }
            }

            5 -> { // 获取天气小组件数据
                // The payload is read from storage with "" as the default and parsed as it is;
                // nothing is fetched here.
                val value: String = AppSettings.get("", "key_widget_weather_payload")
                host.handleAction(
                    hybridAction.resolveSuccessPayload(
                        JsonParser.getInstance().fromJson(HybridPayloadCatWeather::class.java, value)
                    )
                )
            }

            6 -> { // 更换小组件单词
                val data = JsonUtils.fromJson(
                    HybridPayloadChangeWord::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // A new word is stored only when the entry has a non-empty id. The request time
                // goes in as epoch milliseconds, then widgets of type "word" are asked to refresh.
                // The page gets no reply.
                val word = data?.entry
                if (word != null) {
                    val id = word.id
                    if (!id.isNullOrEmpty()) {
                        AppSettings.putSetting("key_last_word_request_time", System.currentTimeMillis())
                        AppSettings.putSetting("key_widget_word_data", JsonParser.toJson(word))
                        WidgetRegistry.requestWidgetsOfType("word")
                    }
                }
            }

            7 -> {
                (host.context as? FragHubActivity)?.lifecycle?.let { lifecycle ->
                    WidgetHelper.checkLoginAndBindPhone(lifecycle, host.context) {
                        host.handleAction(null)
                    }
                }
            }

            8 -> { // 使用充电动画
                if (UserManager.instance.hasLogin()) {
                    // Follows the same order as the bluetooth branch: a login gate, a feature
                    // check with a redirect to the charging animation tab, parsing, a second
                    // feature check, and then the permission request.
                    if (!AppSettings.isLorlaZaActive()) {
                        ToastUtils.show(host.context.getString(R.string.charging_need_global_open_tips))
                        AppUtils.startPage(
                            host.context,
                            AgreementActivity::class,
                            bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
                        )
                        return
                    }
                    val data = JsonUtils.fromJson(
                        HybridUseLorlaZaParams::class.java,
                        JsonUtils.toJson2(hybridAction.payload)
                    )
                    val code = data?.code ?: ""
                    val ref = data?.ref ?: ""
                    AppUtils.setLogTag(null) { "useLorlaZa code=$code ref=$ref" }
                    if (!AppSettings.isLorlaZaActive()) {
                        ToastUtils.show(host.context.getString(R.string.charging_need_global_open_tips))
                        return
                    }
                    PermissionDialogHelper.requestChargingPermission(host.context) {
                        // The parsed data is passed along with code and ref, so a null payload
                        // reaches the runner as null.
                        DialogActionRunner(this, data, code, ref, 16).invoke()
                    }
                    return
                }
                WidgetHelper.openLoginPage(host.context, null)
            }

            9 -> { // 漂流瓶未读数
                val data = JsonUtils.fromJson(
                    HybridPayloadRenleVelUnread::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // A missing payload or count posts 0, so subscribers always get an integer.
                val count = data?.count ?: 0
                AppUtils.setLogTag(null) { "renleVelUnread count=$count" }
                EventDispatcher.getDefault().post(RenleVelUnreadEvent(count))
            }

            10 -> { // 写入原神小组件cookie
                val data = JsonUtils.fromJson(
                    HybridPayloadGenshinCookie::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // -1 is the default for no current widget. The widget id leads to the desktop
                // widget row, whose sizeLevel is then used as the key for the row in
                // genshinWidgetDao.
                val currentWidgetId: Int = AppSettings.get(-1, "key_widget_current_id")
                if (currentWidgetId > -1) {
                    val db: AppDb = WidgetRepository.getInstance().db
                    val sizeLevel = db.desktopWidgetDao().getByAppWidgetId(currentWidgetId)?.sizeLevel
                    if (sizeLevel != null) {
                        val genshinWidget = db.genshinWidgetDao().findById(sizeLevel)
                        genshinWidget?.let {
                            genshinWidget.cookie = data?.cookie ?: ""
                            // fromInternational is true only for serverType "os". Any other value,
                            // null included, stores false.
                            genshinWidget.fromInternational = data?.serverType == "os"
                            genshinWidget.uid = data?.uid ?: ""
                            genshinWidget.region = data?.region ?: ""
                            db.genshinWidgetDao().update(genshinWidget)
                        }
                    }
                    // The refresh and the navigation happen whenever a current id exists, even if
                    // no row was found or updated.
                    WidgetRegistry.requestGenshinWidgets()
                    AppUtils.startPage(
                        host.context,
                        AgreementActivity::class,
                        bundleOf("home_main_tab_type" to "home_main_tab_type_genshin")
                    )
                }
            }

            // Clears every stored binding field on the linked row, including allaRia and tipText.
            11 -> { //解除绑定
                val currentWidgetId: Int = AppSettings.get(-1, "key_widget_current_id")
                if (currentWidgetId != -1) {
                    val db: AppDb = WidgetRepository.getInstance().db
                    val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(currentWidgetId)
                    desktopWidget?.let {
                        val sizeLevel = it.sizeLevel
                        val genshinWidget = db.genshinWidgetDao().findById(sizeLevel)
                        genshinWidget?.let {
                            genshinWidget.allaRia = ""
                            genshinWidget.cookie = ""
                            genshinWidget.tipText = ""
                            genshinWidget.region = ""
                            genshinWidget.uid = ""
                            genshinWidget.fromInternational = false
                            db.genshinWidgetDao().update(genshinWidget)
                        }
                    }
                }
                // The refresh and the navigation to AgreementActivity, with null extras, run even
                // when no current id is stored.
                WidgetRegistry.requestGenshinWidgets()
                AppUtils.startPage(
                    host.context,
                    AgreementActivity::class,
                    null
                )
            }

            12 -> { //获取小组件cookie
                // The stored value is read once: it is returned and then cleared, so a second call
                // within the same flow gets no reply. When the value is empty, nothing is sent.
                val value: String = AppSettings.get("", "key_widget_genshin_cookie")
                if (value.isNotEmpty()) {
                    host.handleAction(
                        hybridAction.resolveSuccessPayload(HybridPayloadGenshinLogin(value))
                    )
                    AppSettings.putSetting("key_widget_genshin_cookie", "")
                }
            }

            13 -> { //请求小组件页面
                val data = JsonUtils.fromJson(
                    HybridPayloadGenshinRoute::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // The web fragment opens only when url is non-null; script is passed through even
                // if null.
                data?.let {
                    val url = it.url
                    url?.let {
                        WidgetHelper.openWebFragment(
                            host.context,
                            it,
                            data.script,
                            470
                        )
                    }
                }
                // Every host except HomeActivity is finished after the request, whether or not a
                // fragment was opened.
                if (host.context !is HomeActivity) {
                    (host.context as FragHubActivity).finish()
                }
            }

            14 -> {  //绑定成功存储最新绑定record
                val data = JsonUtils.fromJson(
                    HybridPayloadLastRecord::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // Uses the same widget-id-to-row chain as branch 10. A null url stores "", and the
                // widgets refresh whenever a current id exists.
                val currentWidgetId: Int = AppSettings.get(-1, "key_widget_current_id")
                if (currentWidgetId > -1) {
                    val db: AppDb = WidgetRepository.getInstance().db
                    val sizeLevel = db.desktopWidgetDao().getByAppWidgetId(currentWidgetId)?.sizeLevel
                    if (sizeLevel != null) {
                        val genshinWidget = db.genshinWidgetDao().findById(sizeLevel)
                        genshinWidget?.let {
                            genshinWidget.lastRecord = data?.url ?: ""
                            db.genshinWidgetDao().update(genshinWidget)
                        }
                    }
                    WidgetRegistry.requestGenshinWidgets()
                }
            }

            15 -> {  //获取神策的 distinct id
                // The distinct id from the SensorsData SDK singleton is returned as the payload as
                // it is.
                host.handleAction(
                    hybridAction.resolveSuccessPayload(
                        SensorsDataAPI.sharedInstance().distinctId
                    )
                )
            }

            16 -> {  //小组件绑定mbti
                val data = JsonUtils.fromJson(
                    HybridPayloadMBTIResult::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // A missing result posts an empty badge text.
                EventDispatcher.getDefault().post(DesktopWidgetBadgeText(data?.result ?: ""))
            }

            17 -> { //小组件从相册选取照片
                val data = JsonUtils.fromJson(
                    HybridPayloadOpenPhotoLibraryPicker::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // The picker starts only when count is present, after photo permission is granted.
                // The log line runs either way.
                val count: Int? = data?.count
                val context = host.context
                if (count != null) {
                    PermissionDialogHelper.requestPhotoOnlyPermission(context) {
                        PermissionAndPickerAction(context, count, data, this, hybridAction).let {
                            it() // the picked photos reach the page through PushMessageProxy
                        }
                    }
                }
                AppUtils.setLogTag(null) { "openSystemPhotoLibraryPicker" }
            }

            18 -> { //高维换品
                val data = JsonUtils.fromJson(
                    PyramidGoodsRequest::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // The parsed request travels in the "data" extra. FLAG_ACTIVITY_NEW_TASK is added
                // to the intent started from the resolved activity.
                if (data != null) {
                    val activity = DeviceUtils.getActivity(host.context)
                    activity.startActivity(
                        Intent(activity, PyramidJumpActivity::class.java)
                            .putExtra("data", data)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }

            19 -> {
                //获取小组件cookie
                val widgetId = Uri.parse(host.url()).getQueryParameter("widgetId")?.toInt()
                var id = widgetId
                    ?: AppSettings.get(-1, "key_widget_current_id")
                if (id > -1) {
                    // If id 42 appears in none of the feed item lists, id becomes the last element
                    // of the last list and is saved as the new current id. With no lists, -1 is
                    // saved and the branch stops.
                    val widgetIds = WidgetUtils.getWidgetFeedItems(host.context)
                    val any = widgetIds.any { list -> list.contains(id) }
                    if (!any) {
                        // 当前 id 已不存在时改用最后一个小组件
                        id = widgetIds.lastOrNull()?.lastOrNull() ?: -1
                        AppSettings.putSetting("key_widget_current_id", id)
                    }
                    if (id != -1) {
                        val db: AppDb = WidgetRepository.getInstance().db
                        db.desktopWidgetDao().getByAppWidgetId(id)?.let {
                            val genshinWidget = db.genshinWidgetDao().findById(it.sizeLevel)
                            val cookie = genshinWidget?.cookie
                            val serverType =
                                if (genshinWidget == null || !genshinWidget.fromInternational) "cn" else "os"
                            // A reply is sent only when both the row and its cookie exist.
                            // Otherwise the page hears nothing.
                            if (genshinWidget != null && cookie != null) {
                                host.handleAction(
                                    hybridAction.resolveSuccessPayload(
                                        HybridPayloadGenshinParseCookie(
                                            cookie,
                                            serverType,
                                            genshinWidget.uid,
                                            genshinWidget.region
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }

            20 -> { //获取绑定成功的最新record
                // Resolves the id the same way as branch 19, but does not check it against the
                // feed items and does not rewrite the stored id.
                val widgetId = Uri.parse(host.url()).getQueryParameter("widgetId")?.toInt()
                val id = widgetId
                    ?: AppSettings.get(-1, "key_widget_current_id")
                if (id > -1) {
                    val db: AppDb = WidgetRepository.getInstance().db
                    val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(id)
                    desktopWidget?.let {
                        val sizeLevel = it.sizeLevel
                        val widget = db.genshinWidgetDao().findById(sizeLevel)
                        val lastRecord = widget?.lastRecord
                        // A reply is sent only for a non-null lastRecord, which can be an empty
                        // string after branch 14 stored a null url.
                        if (lastRecord != null) {
                            host.handleAction(
                                hybridAction.resolveSuccessPayload(HybridPayloadLastRecord(lastRecord))
                            )
                        }
                    }
                }
            }

            21 -> {
                // Only opens the withdraw screen; no reply is sent.
                AppUtils.startPage(
                    host.context,
                    PyramidWithdrawActivity::class,
                    null
                )
            }

            22 -> {
                val data = JsonUtils.fromJson(
                    HybridRequestHeadersParams::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // Without forceRefresh the headers return at once. With it, a logged-out user is
                // sent to login and gets no reply.
                if (data?.forceRefresh == true) {
                    if (UserManager.instance.hasLogin()) {
                        // 先校验登录态，成功后再返回请求头
                        val getRequest =
                            ApiClient.defaultClient
                                .newRequest(Response::class.java, "/v1/users/check")
                        // getHeaders runs for each item the check request emits. The headers are
                        // built at that moment, so they reflect the credentials held then.
                        getRequest.asFlow().doOnNext({ getHeaders(hybridAction) }).subscribe()
                    } else {
                        WidgetHelper.openLoginPage(host.context, null)
                    }
                } else {
                    getHeaders(hybridAction)
                }
            }

            23 -> {
                val data = JsonUtils.fromJson(
                    HybridSaveImageParams::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                val imageUrl = data?.url ?: ""
                val dataImagePattern = RegexPatterns.dataImagePattern
                // When dataImagePattern finds a match, whatever base64ImagePattern matches is
                // removed and true is passed as the third argument. Any other string is passed
                // unchanged with false. An empty or missing url takes the false path.
                if (dataImagePattern.matcher(imageUrl).find()) {
                    PermissionDialogHelper.requestPhotoOnlyPermissionThen(
                        host.context,
                        RegexPatterns.base64ImagePattern.matcher(imageUrl).replaceAll(""),
                        true
                    )
                } else {
                    PermissionDialogHelper.requestPhotoOnlyPermissionThen(
                        host.context,
                        imageUrl,
                        false
                    )
                }
            }

            24 -> {
                val data = JsonUtils.fromJson(
                    HybridPayloadSavePhotoData::class.java,
                    JsonUtils.toJson2(hybridAction.payload)
                )
                // Uses the same data URL split as branch 23, but reads the photo field and answers
                // the page with the saved flag from the helper callback.
                val imageUrl = data?.photo ?: ""
                val dataImagePattern = RegexPatterns.dataImagePattern
                if (dataImagePattern.matcher(imageUrl).find()) {
                    PermissionDialogHelper.requestPhotoOnlyPermissionThen(
                        host.context,
                        RegexPatterns.base64ImagePattern.matcher(imageUrl).replaceAll(""),
                        true
                    ) { saved ->
                        host.handleAction(
                            hybridAction.resolveSuccessPayload(
                                HybridPayloadSavePhotoData(isSuccess = saved)
                            )
                        )
                    }
                } else {
                    PermissionDialogHelper.requestPhotoOnlyPermissionThen(
                        host.context,
                        imageUrl,
                        false
                    ) { saved ->
                        host.handleAction(
                            hybridAction.resolveSuccessPayload(
                                HybridPayloadSavePhotoData(isSuccess = saved)
                            )
                        )
                    }
                }
            }

            25 -> {
                // With empty romInfo, the help URL opens in place of the dialog.
                if (RomUtil.romInfo.isEmpty()) {
                    SystemUtils.openHelpUrl(host.context)
                } else {
                    // 展示流程：后台权限弹窗
                    val context = host.context
                    // Confirming dismisses the sheet first and then opens the background
                    // permission settings; cancelling only dismisses it.
                    val onConfirm = { PermissionDialogHelper.openBackgroundPermissionSetting(host.context) }
                    val view = BackgroundPermissionDialogView(context)
                    // The DialogHolder config is filled in before BottomSheetPanel is built from
                    // it, and the view holds a reference to that same dialog so its click
                    // listeners can dismiss it.
                    val config = DialogHolder()
                    config.title = ""
                    config.items = ArrayList<Any?>()
                    config.subtitle = ""
                    config.listener = { _: Any? -> }
                    config.scaleX = 16.0f
                    config.view = view
                    config.enabled = false
                    val dialog = BottomSheetPanel(context, config)
                    view.topImageRes = R.drawable.ill_dialog_accessibility_bg_dialog
                    view.confirmString = context.getString(R.string.distance_bg_permission_confirm)
                    view.cancelString = context.getString(R.string.text_cancel)
                    view.confirmClickListener = {
                        dialog.dismiss()
                        onConfirm()
                    }
                    view.title = view.context.getString(R.string.live_wallpaper_tips_title)
                    view.cancelClickListener = { dialog.dismiss() }
                    view.contentSpanBuilder = PermissionDialogContent(context, view, 7)
                    // Runs after all view properties are set and before show, so the sheet is
                    // drawn with them.
                    view.updateViews()
                    dialog.show()
                }
                // The page gets a null success right away, without waiting for any dialog choice.
                host.handleAction(hybridAction.resolveSuccessPayload(null))
            }

            26 -> {
                // The dispatcher runs only from the permission callback, while the success reply
                // below is sent without waiting for it.
                PermissionDialogHelper.handlePermission(host.context) {
                    LambdaDispatcher(hybridAction, 13).invoke()
                }
                host.handleAction(hybridAction.resolveSuccessPayload(null))
            }

            27 -> {
                // A bare Marker is posted on the default bus, and the page is acknowledged at
                // once.
                EventDispatcher.getDefault().post(Marker())
                host.handleAction(hybridAction.resolveSuccessPayload(null))
            }

            28 -> {
                // The refresh runs on the app-wide coroutine scope, so it is not tied to this
                // page. No reply is sent.
                appScope().launch {
                    UserManager.instance.refreshWechatUser()
                }
            }

            else -> {
                // 刷新Web记录界面
                val bridge = host.bridge
                // A null bridge does nothing; otherwise it is cast to WebRecordFragment and
                // refreshed.
                if (bridge != null) {
                    (bridge as WebRecordFragment).refresh()
                }
            }
        }
    }

    /**
     * Puts the openId-to-token pair first, then the client's global headers, which replace that
     * entry if a key matches, and sets Language last, so the current language code always wins
     * over any global "Language" header.
     */
    fun getHeaders(action: HybridAction) {
        val checkHeader = ApiClient.getCredentials()
        // 构建自定义请求头：包含鉴权头 + 全局请求头 + 语言
        val headers = mutableMapOf(Pair(checkHeader.openId, checkHeader.token))
        headers.putAll(ApiClient.defaultClient.clientConfig.urlParams.headers)
        headers["Language"] = LanguageManager.currentLanguageCode()
        // 通过 JS 桥返回实际请求头
        host.handleAction(action.resolveSuccessPayload(headers))
    }

    /**
     * 已用微信登录、能取到用户信息且 token 不为空时视为已登录
     */
    private fun UserManager.hasLogin(): Boolean {
        // Kotlin prefers a member of UserManager with the same signature over this extension, so
        // which one calls reach depends on UserManager. This body first needs the stored login
        // flag to be true.
        if (!AppSettings.get(false, "key_user_wechat_is_login")) {
            return false
        }
        // Also needs a user from loadUser and a non-empty token. Missing either means logged out.
        return loadUser() != null && ApiClient.getCredentials().token.isNotEmpty()
    }

    /**
     * 优先取内存中的用户，否则从本地缓存的 json 解析
     */
    private fun loadUser(): User? =
        AppHelper.currentUser ?: runCatching {
            // The cached JSON is read with "" as default. runCatching turns any parse exception
            // into null, so loadUser never throws here.
            val json: String = AppSettings.get("", "key_user_data")
            JsonParser.getInstance().fromJson(User::class.java, json)
        }.getOrNull()

    /**
     * Holds a JvmStatic entry point, so it can be called without an instance from a callback that
     * already has one.
     */
    companion object {

        /**
         * 打开蓝牙弹窗，需要解锁时先走解锁流程
         */
        @JvmStatic
        fun runOrRequestPermission(
            hybridActionManager: HybridActionHandler,
            code: String,
            ref: String,
            useAutoCheckBoxButton: Boolean
        ) {
            // The task is built once and either run at once or handed to the unlock flow. Both
            // paths run the same DeferredAction with ref before code.
            val task = {
                DeferredAction(hybridActionManager, ref, code, 0).invoke()
            }
            // useAutoCheckBoxButton receives the payload's requireVip from branch 3, so only when
            // it is true does the "bluetooth" unlock keyed by code run first.
            if (useAutoCheckBoxButton) {
                PermissionDialogHelper.runWithUnlock(
                    hybridActionManager.host.context,
                    "bluetooth",
                    code
                ) { task() }
                return
            }
            // Without the flag the task runs straight away.
            task.invoke()
        }
    }

}
