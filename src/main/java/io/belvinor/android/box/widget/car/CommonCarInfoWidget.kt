/*
 * Renders a medium home-screen widget that shows a car's model, image, range, fuel, odometer, lock
 * state and door/window state, and refreshes that data from brand-specific vehicle services.
 * onRequest uses a ten-minute window and an optional trial check to decide between two paths. One
 * reuses the JSON snapshot in PreferenceKeys.lanviNoData; the other calls one of three fetchers,
 * picked by the stored car brand. Each fetcher ends in setCachedData, which updates the in-memory
 * field and the preference that cachedData reads back, and onRender draws from that LanviNoData or
 * from a locally chosen image and name when there is none. Login state is shared through
 * ConfigHolder fields backed by preferences, and the token-refresh paths rewrite it and ask
 * WidgetRegistry to redraw every widget.
 */
package io.belvinor.android.box.widget.car

import app.navigation.CommonUtils
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import app.remote.AuthRequests
import app.remote.FawVwApi
import app.remote.LynkcoApi
import app.lanvino.CarBrand
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import app.prefs2.AppUtils
import app.push.core.JsonParser
import com.blankj.utilcode.util.TimeUtils
import app.push.core.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SizeUtils
import dimens.dimenPx
import com.blankj.utilcode.util.EncodeUtils
import app.widget4.ImageUtils
import app.widget5.BaseWidget
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.LanviNoData
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.FawVwCarData
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.FawvwUserData
import io.belvinor.android.box.data.LynkcoCarData
import io.belvinor.android.box.data.LynkcoCarInfoResponse
import io.belvinor.android.box.data.LynkcoLoginResponse
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.rx2.await
import request.await

class CommonCarInfoWidget(context: Context) :
    BaseWidget<LanviNoData>(
        context,
        Common4x2WidgetProvider::class,
        R.layout.app_widget_car_info,
        "car"
    ) {

    override fun widgetType(): String = "car"

    override fun widgetFamily(): String = "medium"

    /**
     * The brand's name is the single VIP feature reported, and only while LanviNoRepository says
     * VIP is required; otherwise the list is empty.
     */
    override fun usedVipFeatures(appWidgetId: Int?): List<String> {
        return if (LanviNoRepository.isVipRequired()) {
            listOf(LanviNoRepository.getCarBrand().toString())
        } else {
            listOf()
        }
    }

    /**
     * In-memory copy of the last snapshot: cachedData fills it lazily from preferences, and
     * setCachedData replaces it.
     */
    private var lanviNoData: LanviNoData? = null

    /**
     * The stored JSON is parsed only while the field is null, so later reads reuse the parsed
     * object; if parsing yields null, each read parses again.
     */
    override val cachedData: LanviNoData? get() {
        if (lanviNoData == null) {
            lanviNoData = JsonParser.getInstance().fromJson(LanviNoData::class.java, PreferenceKeys.lanviNoData.read())
        }
        return lanviNoData
    }

    override suspend fun onRenderData(views: RemoteViews, data: LanviNoData, appWidgetId: Int) {
        onRender(views, appWidgetId, data)
    }

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        onRender(views, appWidgetId)
    }

    /**
     * Shared by the data and default render paths. The background is drawn first, then the
     * brand-specific fields, then the logo, refresh label, click handlers and finally text
     * scaling. With null data only the locally chosen image and name are set, and the status text
     * keeps whatever the layout holds.
     */
    suspend fun onRender(views: RemoteViews, appWidgetId: Int, data: LanviNoData? = null) {
        renderBackground(views, appWidgetId, R.drawable.ill_widget_car_info_bg)
        AppUtils.setLogTag(null) {
            "LanviNoData onRender ${JsonParser.toJson(data)}"
        }
        if (data != null) {
            // LYNKCO and GEELY use the same data shape: the first entry of the car list supplies
            // name and photo, and vehicleInfo supplies the live status.
            if (LanviNoRepository.getCarBrand() == CarBrand.LYNKCO || LanviNoRepository.getCarBrand() == CarBrand.GEELY) {
                val lynkcoCarData = data.lynkcoCarData
                val carInfoData = lynkcoCarData.carInfo.list.firstOrNull()
                val vehicleInfoData = lynkcoCarData.vehicleInfo?.data

                // Series and color are joined and every whitespace character is removed; for
                // example, series "A B" and color "Red" give "ABRed". renderCar receives this as
                // the name it may use to look up an image.
                val carName = Pattern.compile("\\s").matcher("${carInfoData?.seriesName}${carInfoData?.colorName}").replaceAll("")
                renderCar(views, carName, carInfoData?.vehiclePhotoSmall ?: "")

                // A custom name wins, read from ConfigHolder before the preference; only when it
                // is null or empty does the series name show.
                val carCustomName = ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
                views.setTextViewText(
                    R.id.tvCarModel,
                    if (!carCustomName.isNullOrEmpty()) {
                        ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
                    } else {
                        carInfoData?.seriesName ?: ""
                    }
                )
                // When vehicle info is missing or empty, none of the status fields below are
                // touched.
                if (vehicleInfoData != null && !vehicleInfoData.isEmpty()) {
                    views.setTextViewText(
                        R.id.tvCarMileage,
                        "${vehicleInfoData.vehicleStatus.basicVehicleStatus.distanceToEmpty}KM"
                    )
                    views.setTextViewText(
                        R.id.tvFuelLevel,
                        "${vehicleInfoData.vehicleStatus.additionalVehicleStatus.runningStatus.fuelLevel}L"
                    )
                    // The odometer arrives as a string. "12345.8" parses and truncates to 12345km,
                    // and an unparseable value shows 0km.
                    val odometer = vehicleInfoData.vehicleStatus.additionalVehicleStatus.maintenanceStatus.odometer.toFloatOrNull()
                    views.setTextViewText(R.id.tvTotalOdometer, "${odometer?.toInt() ?: 0}km")
                    views.setTextViewText(R.id.tvLockStatus, if (vehicleInfoData.allDoorsIsLock()) "已关锁" else "未关锁")
                    // Doors are checked before windows, so open doors are reported as doors-open
                    // even when windows are open too. Only the all-closed case gets the grey
                    // color; any opening gets the red one.
                    val status = if (vehicleInfoData.allDoorsIsClose() && vehicleInfoData.allWindowsIsClose()) {
                        "车门车窗已关闭"
                    } else if (vehicleInfoData.allDoorsIsClose()) {
                        "车窗未关闭"
                    } else {
                        "车门未关闭"
                    }
                    views.setTextColor(
                        R.id.tvCarRightStatus,
                        if (vehicleInfoData.allDoorsIsClose() && vehicleInfoData.allWindowsIsClose()) {
                            context.getColor(R.color.color_c4c4c4)
                        } else {
                            context.getColor(R.color.color_B83D3D)
                        }
                    )
                    views.setTextViewText(R.id.tvCarRightStatus, status)
                }
            } else if (LanviNoRepository.getCarBrand() == CarBrand.FAW_VW || LanviNoRepository.getCarBrand() == CarBrand.SAIC_VW) {
                // For FAW_VW and SAIC_VW, the model name kept by the repository overrides the
                // account's default car model. The car image is replaced only when a local image
                // path has been chosen.
                val carModelName = LanviNoRepository.getCarInfo()
                views.setTextViewText(
                    R.id.tvCarModel,
                    if (!carModelName.isNullOrEmpty()) {
                        LanviNoRepository.getCarInfo()
                    } else {
                        data.fawvwCarData.userInfo.defaultCarModel
                    }
                )
                val carImage = LanviNoRepository.getCarModel()
                if (!carImage.isNullOrEmpty()) {
                    views.setImageViewBitmap(R.id.ivCar, ImageUtils.decodeSampledBitmap(path = LanviNoRepository.getCarModel() ?: ""))
                }
                val fawvwDetailData = data.fawvwCarData.fawvwDetailData
                if (fawvwDetailData != null) {
                    views.setTextViewText(R.id.tvCarMileage, "${fawvwDetailData.distanceToEmpty}KM")
                    // Fuel is shown as a percentage in this branch, while the other branch shows
                    // litres.
                    views.setTextViewText(R.id.tvFuelLevel, "${fawvwDetailData.fuelLevel}%")
                    val odometer = fawvwDetailData.odometer.toFloatOrNull()
                    views.setTextViewText(R.id.tvTotalOdometer, "${odometer?.toInt() ?: 0}km")
                    views.setTextViewText(R.id.tvLockStatus, if (fawvwDetailData.allDoorsIsLock()) "已关锁" else "未关锁")
                    // Same priority as the other branch: the status starts as all-closed and is
                    // downgraded to windows-open only when every door is closed.
                    var status = "车门车窗已关闭"
                    if (!fawvwDetailData.allDoorsIsClose() || !fawvwDetailData.allWindowsIsClose()) {
                        status = if (fawvwDetailData.allDoorsIsClose()) "车窗未关闭" else "车门未关闭"
                    }
                    views.setTextColor(
                        R.id.tvCarRightStatus,
                        if (fawvwDetailData.allDoorsIsClose() && fawvwDetailData.allWindowsIsClose()) {
                            context.getColor(R.color.color_c4c4c4)
                        } else {
                            context.getColor(R.color.color_B83D3D)
                        }
                    )
                    views.setTextViewText(R.id.tvCarRightStatus, status)
                }
            }
        } else {
            // Without data, the image comes from the cached or stored local path, and the name
            // falls back to a fixed label when no custom name exists.
            val carImagePath = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
            if (!carImagePath.isNullOrEmpty()) {
                val path = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
                views.setImageViewBitmap(R.id.ivCar, ImageUtils.decodeSampledBitmap(path = path ?: ""))
            }
            val carCustomName = ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
            views.setTextViewText(
                R.id.tvCarModel,
                if (!carCustomName.isNullOrEmpty()) {
                    ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
                } else {
                    "领克 03"
                }
            )
        }

        // The logo is chosen from the brand in memory, then in preferences; LYNKCO and any brand
        // not listed, including null, get the default logo.
        val signResId = when (ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) {
            CarBrand.GEELY -> R.drawable.ill_widget_car_sign_geely
            CarBrand.FAW_VW -> R.drawable.ill_widget_car_sign_fawvw
            CarBrand.SAIC_VW -> R.drawable.ill_car_saic_sign
            else -> R.drawable.ill_widget_car_sign_lynkco
        }
        // 大众品牌的标志使用更宽的图标位
        if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) == CarBrand.FAW_VW ||
            (ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) == CarBrand.SAIC_VW
        ) {
            // The two logo views are toggled so that exactly one is visible; the VW brands use the
            // wider slot.
            views.setImageViewResource(R.id.ivCarIconMore, signResId)
            views.setViewVisibility(R.id.ivCarIconMore, View.VISIBLE)
            views.setViewVisibility(R.id.ivCarIcon, View.INVISIBLE)
        } else {
            views.setImageViewResource(R.id.ivCarIcon, signResId)
            views.setViewVisibility(R.id.ivCarIcon, View.VISIBLE)
            views.setViewVisibility(R.id.ivCarIconMore, View.INVISIBLE)
        }

        // Shows the HH:mm text that the fetchers store after each fetch attempt that reaches their
        // status request.
        views.setTextViewText(R.id.tvRefresh, "上次刷新 ${PreferenceKeys.lanviNoRefreshLastTime.read()}")

        // The refresh label sends a broadcast with a fixed action to the provider. The fixed
        // request code 2 makes every widget instance share one PendingIntent, which
        // FLAG_UPDATE_CURRENT updates in place.
        views.setOnClickPendingIntent(R.id.tvRefresh, PendingIntent.getBroadcast(context, 2, Intent(context, Common4x2WidgetProvider::class.java).apply { action = "io.belvinor.android.box.widget.carrefresh" }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

        // Tapping the background opens AgreementActivity on the main-info tab; using appWidgetId
        // as the request code keeps each instance's intent distinct.
        views.setClickAction(android.R.id.background, AgreementActivity::class.java, requestCode = appWidgetId, appWidgetId = appWidgetId, extras = bundleOf("home_main_tab_type" to "home_main_tab_type_main_info"))

        // Scales the text sizes and refresh padding to this widget's current width.
        resizeByRenderSize(appWidgetId, views)
    }

    override suspend fun onRequest(appWidgetId: Int?) {
        // getTimeSpanByNow with unit 60000 gives whole minutes, and abs ignores the sign, so a
        // fetch happens only past ten minutes. For example, a last fetch 11 minutes ago triggers a
        // new request, while one 5 minutes ago reuses the cache.
        val lastUpdateTime = PreferenceKeys.carInfoLastUpdateTime
        // 距上次请求超过 10 分钟才重新拉取
        val manualRefresh = abs(TimeUtils.getTimeSpanByNow(lastUpdateTime.read(), 60000)) > 10
        // The trial check runs before the cache decision, so an expired trial returns without
        // republishing even the cached snapshot.
        if (LanviNoRepository.isVipRequired()) {
            if (!requestTrailCanContinue()) {
                return
            }
        }
        if (!manualRefresh) {
            // Re-parses the stored JSON and writes it back, which also resets the in-memory field
            // to what is stored.
            setCachedData(JsonParser.getInstance().fromJson(LanviNoData::class.java, PreferenceKeys.lanviNoData.read()))
            return
        }
        // The timestamp is saved only when a fetch is about to start, so calls served from cache
        // do not restart the window.
        lastUpdateTime.write(System.currentTimeMillis())
        // An unrecognised or null brand fetches nothing, although the timestamp above has already
        // been written.
        when (ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) {
            CarBrand.LYNKCO, CarBrand.GEELY -> {
                lynkcoOrGeelyGetInfo()
            }
            CarBrand.FAW_VW -> {
                fawVwGetInfo()
            }
            CarBrand.SAIC_VW -> {
                saicVwGetInfo()
            }
            else -> {}
        }
    }

    /**
     * Fetches this widget's entry config. The method returns false only when the config has
     * payment info that is trialing and whose expiry lies in the past; that case also shows a
     * toast and clears the remembered-login flag.
     */
    suspend fun requestTrailCanContinue(): Boolean {
        var canContinue = true
        val entryData = CommonUtils.createFromClass(ExploreDefaultEntryItemData::class.java, "/v1/widgets/car/get")
            .singleOrError()
            .await()
        val config = entryData.config
        if (config != null) {
            val paymentInfo = config.paymentInfo
            if (paymentInfo != null && paymentInfo.isTrialing) {
                val trialExpiredAt = entryData.config?.paymentInfo?.trialExpiredAt ?: Date()
                // Blankj's getTimeSpan divides the millisecond difference by the unit with
                // truncation. An expiry 2 hours past gives -7200000/86400000 = 0 and still passes,
                // so the result must be at least a full day negative. A missing expiry falls back
                // to now and gives 0.
                if (TimeUtils.getTimeSpan(trialExpiredAt, Date(), 86400000) < 0L) {
                    canContinue = false
                    Toast.makeText(context, "体验权限到期，内测组件仅限会员使用", Toast.LENGTH_SHORT).show()
                    PreferenceKeys.carLoginRemember.write(false)
                }
            }
        }
        return canContinue
    }

    /**
     * Uses the stored login to fetch the car list, then the first car's status, and caches both.
     * When a request's error message contains 401, one of the lambdas below starts a background
     * token refresh, or a phone login as its fallback; this call does not retry the original
     * request.
     */
    suspend fun lynkcoOrGeelyGetInfo() {
        // 用保存的手机号和密码重新登录
        val loginByPhone = {
            val phone = PreferenceKeys.carLoginPhone.read()
            val password = EncodeUtils.base64Encode2String(PreferenceKeys.carLoginPwd.read().toByteArray(Charsets.UTF_8))
            ApiClient.post("https://api.xchanger.cn/api/v1/user/login", LynkcoLoginResponse::class)
                .addHeader("ApplicationId", "YOUR_APP_ID")
                .addHeader("X-OPERATOR-CODE", "LYNKCO")
                .addHeader("X-APP-ID", "YOUR_APP_ID")
                .addParam(phone, "username")
                .addParam(password, "password")
                .asFlow()
                .doOnNext { response ->
                    ConfigHolder.loginResponse = response
                    // A null response deletes the stored login, so the next run stops at the early
                    // return below.
                    if (response != null) {
                        PreferenceKeys.carDataLynkco.write(JsonParser.toJson(response))
                    } else {
                        PreferenceKeys.carDataLynkco.delete()
                    }
                    ToastUtils.show("重新登录成功，刷新组件中，请查看")
                    WidgetRegistry.requestUpdateAll()
                }
                .doOnError {
                    // Stamping the time on failure keeps the ten-minute window from triggering
                    // another attempt right away.
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    Toast.makeText(context, "刷新过期，请重新登录汽车组件", Toast.LENGTH_LONG).show()
                }
                .subscribe()
        }
        // 用 refresh token 刷新登录，失败时按设置重新登录
        val refreshLogin: (LynkcoLoginResponse) -> Unit = { loginData ->
            LynkcoApi.tokenRefreshRequest(loginData.refreshToken, loginData.accessToken)
                .doOnNext { response ->
                    if (response.isSuccess) {
                        // A successful refresh replaces the login both in memory and in
                        // preferences. An unsuccessful one falls back to phone login only when the
                        // remember flag is set.
                        ConfigHolder.loginResponse = response
                        PreferenceKeys.carDataLynkco.write(JsonParser.toJson(response))
                        WidgetRegistry.requestUpdateAll()
                        AppUtils.setLogTag(null) {
                            "lynkcoCarData 登录过期 刷新成功"
                        }
                    } else if (PreferenceKeys.carLoginRemember.read()) {
                        loginByPhone()
                    } else {
                        // Without a remembered login, the user is told to log in again, and the
                        // timestamp holds off retries for ten minutes.
                        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                        Toast.makeText(context, "刷新过期，请重新登录汽车组件", Toast.LENGTH_LONG).show()
                    }
                }
                .doOnError {
                    if (PreferenceKeys.carLoginRemember.read()) {
                        loginByPhone()
                    } else {
                        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                        Toast.makeText(context, "刷新过期，请重新登录汽车组件", Toast.LENGTH_LONG).show()
                    }
                }
                .subscribe()
        }

        // The login comes from memory, then from preferences; with neither, the fetch ends
        // quietly, after onRequest has already stamped the time.
        val lynkcoLoginData = ConfigHolder.loginResponse
            ?: JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, PreferenceKeys.carDataLynkco.read())
            ?: return
        var lynkcoCarInfoResponse: LynkcoCarInfoResponse
        // 判断类型
        val carBrand = ConfigHolder.carBrand ?: PreferenceKeys.carType.read()
        // GEELY queries LYNKCO_INFO_URL directly; every other brand that reaches this method
        // queries the first endpoint and falls back to the second.
        if (carBrand == CarBrand.GEELY) {
            // 获取vin码
            lynkcoCarInfoResponse = ApiClient.get(LYNKCO_INFO_URL, LynkcoCarInfoResponse::class)
                .addHeader("ApplicationId", "YOUR_APP_ID")
                .addHeader("X-APP-ID", "YOUR_DEVICE_APP_ID")
                .addHeader("Authorization", lynkcoLoginData.accessToken)
                .addParam(lynkcoLoginData.userId, "id")
                .asFlow()
                .singleOrError()
                .doOnError { e ->
                    val message = e.message
                    // A 401 starts the token refresh as a separate subscription; this request is
                    // not retried and the error continues down the chain.
                    if (message != null && message.contains("401")) {
                        refreshLogin(lynkcoLoginData)
                    }
                    e.printStackTrace()
                    e.printStackTrace()
                }
                .await()
        } else {
            lynkcoCarInfoResponse = ApiClient.get("https://api.xchanger.cn/device_platform/user/vehicle", LynkcoCarInfoResponse::class)
                .addHeader("ApplicationId", "YOUR_APP_ID")
                .addHeader("X-OPERATOR-CODE", "LYNKCO")
                .addHeader("X-APP-ID", "YOUR_APP_ID")
                .addHeader("Authorization", lynkcoLoginData.accessToken)
                .addParam(lynkcoLoginData.userId, "id")
                .asFlow()
                .singleOrError()
                .doOnError { e ->
                    val message = e.message
                    if (message != null && message.contains("401")) {
                        refreshLogin(lynkcoLoginData)
                    }
                    e.printStackTrace()
                    e.printStackTrace()
                }
                .await()
            // 领克账号下没有车辆时，再按吉利接口查询
            if (lynkcoCarInfoResponse.list.isEmpty()) {
                // Same token and user id as the first query. If this query finds cars, the brand
                // is switched to GEELY in memory and in preferences, so later fetches go straight
                // here and the logo changes.
                lynkcoCarInfoResponse = ApiClient.get(LYNKCO_INFO_URL, LynkcoCarInfoResponse::class)
                    .addHeader("ApplicationId", "YOUR_APP_ID")
                    .addHeader("X-APP-ID", "YOUR_DEVICE_APP_ID")
                    .addHeader("Authorization", lynkcoLoginData.accessToken)
                    .addParam(lynkcoLoginData.userId, "id")
                    .asFlow()
                    .singleOrError()
                    .doOnError { e ->
                        val message = e.message
                        if (message != null && message.contains("401")) {
                            refreshLogin(lynkcoLoginData)
                        }
                        e.printStackTrace()
                        e.printStackTrace()
                    }
                    .await()
                if (lynkcoCarInfoResponse.list.isNotEmpty()) {
                    ConfigHolder.carBrand = CarBrand.GEELY
                    PreferenceKeys.carType.write(CarBrand.GEELY)
                }
            }
        }
        // With no car found, nothing is cached and the previous snapshot stays in place.
        if (lynkcoCarInfoResponse.list.isEmpty()) return

        // Only the first car's vin is used, and it is saved for other readers through ConfigHolder
        // and preferences.
        val vin = lynkcoCarInfoResponse.list.firstOrNull()?.vin.orEmpty()
        ConfigHolder.cachedVin = vin
        PreferenceKeys.carLynkcoVin.write(vin)
        // On errors other than 401, the car list is still cached without status and the refresh
        // time is stamped, so the widget shows name and photo but no live fields.
        val vehicleInfoResponse = LynkcoApi.statusRequest(vin, lynkcoLoginData.userId, lynkcoLoginData.accessToken)
            .doOnError { e ->
                val message = e.message
                if (message != null && message.contains("401")) {
                    refreshLogin(lynkcoLoginData)
                } else {
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    val refreshTime = SimpleDateFormat("HH:mm").format(Date())
                    PreferenceKeys.lanviNoRefreshLastTime.write(refreshTime)
                    setCachedData(LanviNoData(LynkcoCarData(lynkcoCarInfoResponse)))
                }
                e.printStackTrace()
                e.printStackTrace()
            }
            .await()
        // On success the full timestamp and an HH:mm label such as "09:05" are stored before the
        // snapshot holding both responses.
        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        val refreshTime = SimpleDateFormat("HH:mm").format(Date())
        PreferenceKeys.lanviNoRefreshLastTime.write(refreshTime)

        setCachedData(LanviNoData(LynkcoCarData(lynkcoCarInfoResponse, vehicleInfoResponse)))
    }

    /**
     * Reads the stored VW login, fetches vehicle status with its access token and caches the
     * account's user info together with that status. A 401 triggers a background token refresh
     * instead.
     */
    suspend fun fawVwGetInfo() {
        // 登录过期时用 refresh token 换新的 access token
        val relogin: (FawvwLoginData) -> Unit = { loginData ->
            FawVwApi.refreshTokenRequest(loginData.tokenInfo.refresh_token)
                .doOnNext { tokenData ->
                    val tokenInfo = loginData.tokenInfo
                    // The existing tokenInfo object is changed in place before being wrapped in a
                    // new login, and the refresh token itself is kept.
                    tokenInfo.access_token = tokenData.access_token
                    val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
                    ConfigHolder.fawVwLogin = newLoginData
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
                    WidgetRegistry.requestUpdateAll()
                    AppUtils.setLogTag(null) {
                        "fawVwGetInfo 登录过期 刷新成功"
                    }
                }
                .doOnError {
                    // The failure toast and redraw are posted to the UI thread.
                    ThreadUtils.runOnUiThread {
                        ToastUtils.show("刷新过期，请重新登录汽车组件")
                        WidgetRegistry.requestUpdateAll()
                    }
                }
                .subscribe()
        }
        // Same early return as the other fetchers when no login is stored.
        val fawVwLoginData = ConfigHolder.fawVwLogin
            ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            ?: return
        // The vehicle and token both come from the login loaded above.
        val vehicleInfoResponse = FawVwApi.vehicleStatusRequest(fawVwLoginData.vehicle, fawVwLoginData.tokenInfo.access_token)
            .doOnError { e ->
                val message = e.message
                if (message != null && message.contains("401")) {
                    relogin(fawVwLoginData)
                } else {
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    val refreshTime = SimpleDateFormat("HH:mm").format(Date())
                    PreferenceKeys.lanviNoRefreshLastTime.write(refreshTime)
                    // On non-401 errors, the user info is cached with a null status detail, so
                    // onRender sets only the name and image from the repository;
                    // requestRender(null) then redraws.
                    val userInfo = (
                        ConfigHolder.fawVwLogin
                            ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
                        )?.userInfo ?: FawvwUserData()
                    setCachedData(LanviNoData(fawvwCarData = FawVwCarData(userInfo, null)))
                    requestRender(null)
                }
                e.printStackTrace()
                e.printStackTrace()
            }
            .await()
        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        val refreshTime = SimpleDateFormat("HH:mm").format(Date())
        PreferenceKeys.lanviNoRefreshLastTime.write(refreshTime)
        AppUtils.setLogTag(null) {
            val loginData = ConfigHolder.fawVwLogin
                ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            "LanviNoData ${JsonParser.toJson(loginData?.userInfo)}"
        }

        // ConfigHolder is read again instead of reusing fawVwLoginData, so a login replaced by a
        // token refresh during the request is the one used; a missing login gives an empty
        // FawvwUserData.
        val userInfo = (
            ConfigHolder.fawVwLogin
                ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            )?.userInfo ?: FawvwUserData()
        setCachedData(LanviNoData(fawvwCarData = FawVwCarData(userInfo, vehicleInfoResponse)))
    }

    /**
     * Follows the same flow as fawVwGetInfo, but token refresh and status go through AuthRequests,
     * and the failure toast is posted through the main handler.
     */
    suspend fun saicVwGetInfo() {
        // 登录过期时用 refresh token 换新的 access token
        val relogin: (FawvwLoginData) -> Unit = { loginData ->
            AuthRequests.refreshToken(loginData.tokenInfo.refresh_token)
                .doOnNext { tokenData ->
                    val tokenInfo = loginData.tokenInfo
                    tokenInfo.access_token = tokenData.access_token
                    val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
                    ConfigHolder.fawVwLogin = newLoginData
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
                    WidgetRegistry.requestUpdateAll()
                    AppUtils.setLogTag(null) {
                        "fawVwGetInfo 登录过期 刷新成功"
                    }
                }
                .doOnError {
                    // Posting to the main handler keeps the toast and redraw off the thread the
                    // error arrived on.
                    ThreadUtils.getMainHandler().post {
                        ToastUtils.show("刷新过期，请重新登录汽车组件")
                        WidgetRegistry.requestUpdateAll()
                    }
                }
                .subscribe()
        }
        val fawVwLoginData = ConfigHolder.fawVwLogin
            ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            ?: return
        // A 401 refreshes the token in the background; other errors cache user info without status
        // and redraw.
        val vehicleInfoResponse = AuthRequests.fetchVehicleStatus(fawVwLoginData.vehicle, fawVwLoginData.tokenInfo.access_token)
            .doOnError { e ->
                val message = e.message
                if (message != null && message.contains("401")) {
                    relogin(fawVwLoginData)
                } else {
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    val refreshTime = SimpleDateFormat("HH:mm").format(Date())
                    PreferenceKeys.lanviNoRefreshLastTime.write(refreshTime)
                    val userInfo = (
                        ConfigHolder.fawVwLogin
                            ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
                        )?.userInfo ?: FawvwUserData()
                    setCachedData(LanviNoData(fawvwCarData = FawVwCarData(userInfo, null)))
                    requestRender(null)
                }
                e.printStackTrace()
                e.printStackTrace()
            }
            .await()
        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        val refreshTime = SimpleDateFormat("HH:mm").format(Date())
        PreferenceKeys.lanviNoRefreshLastTime.write(refreshTime)
        AppUtils.setLogTag(null) {
            val loginData = ConfigHolder.fawVwLogin
                ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            "LanviNoData ${JsonParser.toJson(loginData?.userInfo)}"
        }

        // Re-reads the login for the same reason as in fawVwGetInfo before building the snapshot.
        val userInfo = (
            ConfigHolder.fawVwLogin
                ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            )?.userInfo ?: FawvwUserData()
        setCachedData(LanviNoData(fawvwCarData = FawVwCarData(userInfo, vehicleInfoResponse)))
    }

    /**
     * Loads the image with corner radius 0; a null bitmap clears the image to the transparent
     * color rather than keeping the old one.
     */
    suspend fun loadCarUrl(views: RemoteViews, photoSmall: String) {
        val bitmap = loadRoundedBitmap(photoSmall, 0)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.ivCar, bitmap)
        } else {
            views.setImageViewResource(R.id.ivCar, R.color.transparent)
        }
    }

    /**
     * The background is clipped to the widget corner radius, and a placeholder drawable is given
     * to renderRoundedImage.
     */
    private suspend fun renderBackground(views: RemoteViews, appWidgetId: Int, @DrawableRes bgResId: Int) {
        views.renderRoundedImage(appWidgetId, R.id.ivBackground, bgResId, radius = dimenPx(context, R.dimen.app_widget_radius), placeholder = R.drawable.ill_widget_talmevel_bg_1)
    }

    /**
     * Image priority: a locally selected car image, then the photo URL passed in, then a cached
     * image URL. With none of these, the repository looks the car up by name and redraws every
     * widget when it finishes, leaving the image unset on this pass.
     */
    private suspend fun renderCar(views: RemoteViews, carCustomName: String, photoSmall: String) {
        AppUtils.setLogTag(null) {
            val carImagePath = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
            val carInfo = ConfigHolder.cachedCarImage
                ?: JsonParser.getInstance().fromJson(String::class.java, PreferenceKeys.carImage.read())
            "getCarImage carInfo $carImagePath $carCustomName $carInfo  $photoSmall"
        }
        // 已选择的车辆图片
        val carImage = LanviNoRepository.getCarModel()
        if (!carImage.isNullOrEmpty()) {
            views.setImageViewBitmap(R.id.ivCar, ImageUtils.decodeSampledBitmap(path = LanviNoRepository.getCarModel() ?: ""))
            return
        }
        if (photoSmall.isEmpty()) {
            val carImageUrl = LanviNoRepository.getCachedCarImage()
            if (carImageUrl.isNullOrEmpty()) {
                LanviNoRepository.showCarInfo(carCustomName) {
                    WidgetRegistry.requestUpdateAll()
                }
                return
            }
            loadCarUrl(views, LanviNoRepository.getCachedCarImage() ?: "")
        } else {
            loadCarUrl(views, photoSmall)
        }
    }

    /**
     * pi is the appWidgetId. Height is estimated as width/2.1225805, converted to whole dp and
     * divided by 155, and the result is capped at 1. For example, at density 2, 658px gives 310px
     * = 155dp, a scale of 1; 329px gives 155px, about 78dp, a scale near 0.5, so 18dp text drops
     * to about 9dp.
     */
    private fun resizeByRenderSize(pi: Int, views: RemoteViews) {
        val appwidgetSize = getWidgetSize(pi)
        val renderHeight = SizeUtils.px2dp((appwidgetSize.width / 2.1225805f).toInt().toFloat())
        var renderHeight2 = renderHeight / 155f
        if (renderHeight2 > 1f) {
            renderHeight2 = 1f
        }
        AppUtils.setDefaultLogTag {
            "carinfo-renderHeight$renderHeight"
        }
        val fontSize18 = 18 * renderHeight2
        val fontSize12 = 12 * renderHeight2
        // The 10dp refresh padding is converted to pixels first, then scaled and truncated.
        val padding10 = (SizeUtils.dp2px(10f) * renderHeight2).toInt()

        views.setTextViewTextSize(R.id.tvCarModel, TypedValue.COMPLEX_UNIT_DIP, fontSize18)
        views.setTextViewTextSize(R.id.tvCarMileage, TypedValue.COMPLEX_UNIT_DIP, fontSize18)
        views.setTextViewTextSize(R.id.tvRefresh, TypedValue.COMPLEX_UNIT_DIP, fontSize12)
        views.setTextViewTextSize(R.id.tvFuelLevel, TypedValue.COMPLEX_UNIT_DIP, fontSize12)
        views.setTextViewTextSize(R.id.tvTotalOdometer, TypedValue.COMPLEX_UNIT_DIP, fontSize12)
        views.setTextViewTextSize(R.id.tvLockStatus, TypedValue.COMPLEX_UNIT_DIP, fontSize12)
        views.setViewPadding(R.id.layRefresh, 0, padding10, 0, padding10)
    }

    /**
     * Updates memory and preferences together, so cachedData and the cache path in onRequest both
     * see the new snapshot.
     */
    fun setCachedData(lanviNoData: LanviNoData?) {
        this.lanviNoData = lanviNoData
        PreferenceKeys.lanviNoData.write(JsonParser.toJson(lanviNoData))
    }

    companion object {
        /**
         * Shared by the GEELY query and the fallback query in lynkcoOrGeelyGetInfo.
         */
        private const val LYNKCO_INFO_URL = "https://device-api.xchanger.cn/device_platform/user/vehicle"

        /** The line renderCar logs before picking the car image (SystemInfoLogSupplier kind 12). */
        @JvmStatic
        fun describeCarInfo(carCustomName: String, photoSmall: String): String {
            // Reads ConfigHolder first and preferences second on every call.
            val carImagePath = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
            val carInfo = ConfigHolder.cachedCarImage
                ?: JsonParser.getInstance().fromJson(String::class.java, PreferenceKeys.carImage.read())
            return "getCarImage carInfo $carImagePath $carCustomName $carInfo  $photoSmall"
        }

        /**
         * What fawVwGetInfo's token refresh does with a new token: the access token goes into
         * loginData's tokenInfo, the rebuilt login is cached and stored, and every widget redraws.
         */
        @JvmStatic
        fun handleFawVwTokenRefresh(loginData: FawvwLoginData, tokenData: io.belvinor.android.box.data.FawvwLoginTokenData): Any {
            val tokenInfo = loginData.tokenInfo
            // Because tokenInfo is the caller's own object, loginData also carries the new access
            // token after this call.
            tokenInfo.access_token = tokenData.access_token
            val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
            ConfigHolder.fawVwLogin = newLoginData
            PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
            WidgetRegistry.requestUpdateAll()
            AppUtils.setLogTag(null) { "fawVwGetInfo 登录过期 刷新成功" }
            return Unit
        }

        /**
         * What saicVwGetInfo's token refresh does with a new token: the access token goes into
         * loginData's tokenInfo, the rebuilt login is cached and stored, and every widget redraws.
         */
        @JvmStatic
        fun handleSaicTokenRefresh(loginData: FawvwLoginData, tokenData: io.belvinor.android.box.data.FawvwLoginTokenData): Any {
            val tokenInfo = loginData.tokenInfo
            tokenInfo.access_token = tokenData.access_token
            val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
            ConfigHolder.fawVwLogin = newLoginData
            PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
            WidgetRegistry.requestUpdateAll()
            AppUtils.setLogTag(null) { "fawVwGetInfo 登录过期 刷新成功" }
            return Unit
        }

        /**
         * The error side of the car-list request in lynkcoOrGeelyGetInfo: a 401 hands the stored
         * login to refreshToken; every error is printed.
         */
        @JvmStatic
        fun handleLynkcoRequestError(refreshToken: (LynkcoLoginResponse) -> Unit, login: LynkcoLoginResponse, e: Throwable): Any {
            // A null message never triggers the refresh, while any message containing "401"
            // anywhere does.
            if (e.message?.contains("401") == true) {
                refreshToken(login)
            }
            e.printStackTrace()
            e.printStackTrace()
            return Unit
        }
    }
}
