/*
 * Draws a home-screen car status widget and keeps its data current. onRequest uses a ten-minute
 * window and the stored brand to choose between two paths: reuse the LanviNoData saved in
 * preferences, or call one of lynkcoOrGeelyGetInfo, fawVwGetInfo or saicVwGetInfo. Each fetcher
 * reads the stored login, requests vehicle status, writes the refresh times and stores the result
 * through setCachedData. On a 401 the fetchers start a token refresh or re-login in the
 * background, and that flow asks all widgets to update once it succeeds. onRender fills the
 * RemoteViews from the cached data, or from the locally saved name and image when there is no
 * data.
 */
package io.belvinor.android.box.widget.car

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.annotation.DrawableRes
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import kotlinx.coroutines.rx2.await
import request.await
import app.widget5.BaseWidget
import app.widget5.WidgetRegistry
import app.remote.FawVwApi
import app.remote.LynkcoApi
import app.remote.AuthRequests
import app.lanvino.CarBrand
import app.lanvino.ConfigHolder
import app.lanvino.LanviNoRepository
import app.lanvino.PreferenceKeys
import app.push.core.JsonParser
import app.push.core.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.EncodeUtils
import dimens.dimenPx
import androidx.core.os.bundleOf
import app.bundle.registerClientId as reloginFawVw
import app.bundle.requestClientId as reloginSaicVw
import app.prefs2.AppUtils
import app.client.ApiClient
import app.navigation.CommonUtils
import app.widget4.ImageUtils

/**
 * Passes the provider class, the layout and the "car" key to BaseWidget; widgetType returns the
 * same string.
 */
class CarInfoWidget(context: Context) : BaseWidget<LanviNoData>(
    context, CarInfoWidgetProvider::class,
    R.layout.app_widget_car_info,
    "car"
) {
    /**
     * In-memory copy of the cached data. It stays null until cachedData loads it from preferences
     * or setCachedData sets it.
     */
    private var lanviNoData: LanviNoData? = null

    override fun widgetType(): String {
        return "car"
    }

    /**
     * Preferences are read only while the in-memory copy is null, so later reads return the same
     * object without touching storage. If parsing yields null, the next read tries again.
     */
    override val cachedData: LanviNoData? get() {
        if (lanviNoData == null) {
            lanviNoData = JsonParser.getInstance().fromJson(LanviNoData::class.java, PreferenceKeys.lanviNoData.read())
        }
        return lanviNoData
    }

    /**
     * Updates memory and the preference together, so cachedData and a later preference read agree.
     * Every fetcher stores its result through this method.
     */
    fun setCachedData(lanviNoData: LanviNoData?) {
        this.lanviNoData = lanviNoData
        PreferenceKeys.lanviNoData.write(JsonParser.toJson(lanviNoData))
    }

    /**
     * minPriceIncentive is ignored. When VIP is required, the only feature reported is the current
     * brand's string form; otherwise the list is empty.
     */
    override fun usedVipFeatures(minPriceIncentive: Int?): List<String> {
        return if (LanviNoRepository.isVipRequired()) {
            listOf(LanviNoRepository.getCarBrand().toString())
        } else
            listOf()
    }

    /**
     * Both render entry points go through onRender. Here data stays null, which selects the branch
     * that uses the locally saved image and name.
     */
    override suspend fun onRenderDefault(rv: RemoteViews, time: Int) {
        onRender(rv, time)
    }

    override suspend fun onRenderData(rv: RemoteViews, data: LanviNoData, time: Int) {
        onRender(rv, time, data)
    }

    /**
     * Worked example for the window: a last update 4 minutes ago gives a span of 4, so the stored
     * data is reloaded. A last update 11 minutes ago gives 11, so the time is renewed and a
     * brand-specific fetch runs. Because the span is taken as an absolute value, a stored time in
     * the future is measured the same way.
     */
    override suspend fun onRequest(reason: Int?) {
        // data is fetched again only when the last request is more than 10 minutes old
        val manual = Math.abs(TimeUtils.getTimeSpanByNow(PreferenceKeys.carInfoLastUpdateTime.read(), 60000)) > 10
        // The trial gate runs only when VIP is required. A false result returns before the
        // timestamp is written, so nothing is fetched and the window is not restarted.
        if (LanviNoRepository.isVipRequired() && !requestTrailCanContinue()) {
            return
        }
        // The timestamp is saved only when a fetch is about to start, so calls served from cache
        // do not restart the window.
        if (manual) PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        if (!manual) {
            // Within the window no network call is made. The preference copy is parsed again and
            // passed to setCachedData, which also replaces the in-memory copy.
            this.setCachedData(JsonParser.getInstance().fromJson(LanviNoData::class.java, PreferenceKeys.lanviNoData.read()))
        } else if (ConfigHolder.carBrand ?: PreferenceKeys.carType.read() == CarBrand.LYNKCO
            || ConfigHolder.carBrand ?: PreferenceKeys.carType.read() == CarBrand.GEELY
        ) {
            // lynkcoOrGeelyGetInfo may switch the stored brand to CarBrand.GEELY, which changes
            // the endpoint used on later calls.
            lynkcoOrGeelyGetInfo()
        } else if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) == CarBrand.FAW_VW) {
            fawVwGetInfo()
        } else if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) == CarBrand.SAIC_VW) {
            saicVwGetInfo()
        }
    }

    suspend fun requestTrailCanContinue(): Boolean {
        // Asks the widget config endpoint for payment info. If the request fails, await throws and
        // onRequest ends before any fetch.
        val body = CommonUtils.createFromClass(ExploreDefaultEntryItemData::class.java, "/v1/widgets/car/get").singleOrError().await()
        var result = true
        // Only an active trial can block. A missing trialExpiredAt is replaced by the current
        // time, which gives a span of 0, so the trial continues.
        if (body.config?.paymentInfo?.isTrialing == true) {
            val trialExpiredTime = body.config?.paymentInfo?.trialExpiredAt ?: Date()
            // getTimeSpan returns (expiry − now) in whole days, truncated toward zero, so the
            // result is negative only once the expiry is at least a full day past. For example, 30
            // hours past gives −1 and blocks, while 20 hours past gives 0 and continues.
            if (TimeUtils.getTimeSpan(trialExpiredTime, Date(), 86400000) < 0) {
                //试用到期
                Toast.makeText(context, "体验权限到期，内测组件仅限会员使用", Toast.LENGTH_SHORT).show()
                // Clears the voucher login flag along with the toast; the false result then makes
                // onRequest return without fetching.
                PreferenceKeys.carLoginWithVouchers.write(false)
                result = false
            }
        }

        return result
    }

    /**
     * Draws in a fixed order: background, then the car image and fields for the data (or the saved
     * image and name when data is null), then brand logo, refresh time, refresh button and
     * background click. The parts after the branch are set whichever branch ran.
     */
    suspend fun onRender(rv: RemoteViews, time: Int, data: LanviNoData? = null) {
        var carName: String
        var carPhoto = ""
        renderBackground(rv, time, R.drawable.ill_widget_car_info_bg)
        AppUtils.logDebug(null) { "LanviNoData onRender ${JsonParser.toJson(data)}" }
        if (data != null) {
            // The data branch uses LanviNoRepository.getCarBrand(), while the logo below uses
            // ConfigHolder.carBrand or the stored carType. Data for a brand matching neither
            // branch gets only the background, logo and refresh parts.
            val carBrand = LanviNoRepository.getCarBrand()
            if (carBrand == CarBrand.LYNKCO || carBrand == CarBrand.GEELY) {
                val data1 = data.lynkcoCarData
                // Only the first car in the returned list is shown.
                val data_carInfo = data1.carInfo.list.firstOrNull()
                val data_vehicleInfo = data1.vehicleInfo?.data

                carName = "${data_carInfo?.seriesName}${data_carInfo?.colorName}"
                // Removes every whitespace character before the name is used for the car image
                // lookup. For example, seriesName "Series A" and colorName " Blue" become
                // "SeriesABlue".
                carName = Pattern.compile("\\s").matcher(carName).replaceAll("")
                carPhoto = data_carInfo?.vehiclePhotoSmall ?: ""
                renderCar(rv, carName, carPhoto)

                // A user-set name from ConfigHolder or the stored custom name wins over the series
                // name. The lookup is repeated to get the value instead of reusing cachedModel.
                val cachedModel = ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
                val carModel = if (!cachedModel.isNullOrEmpty()) {
                    ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
                } else {
                    data_carInfo?.seriesName ?: ""
                }
                rv.setTextViewText(R.id.tvCarModel, carModel)
                // Distance, fuel, odometer, lock and door/window fields are set only when vehicle
                // status data is present and not empty; otherwise these views are left unset.
                if (data_vehicleInfo != null && !data_vehicleInfo.isEmpty()) {
                    rv.setTextViewText(
                        R.id.tvCarMileage,
                        "${data_vehicleInfo.vehicleStatus.basicVehicleStatus.distanceToEmpty}KM"
                    )
                    rv.setTextViewText(
                        R.id.tvFuelLevel,
                        "${data_vehicleInfo.vehicleStatus.additionalVehicleStatus.runningStatus.fuelLevel}L"
                    )
                    // The odometer text is parsed as a float and truncated: "12345.9" shows
                    // 12345km, and text that is not a number shows 0km.
                    rv.setTextViewText(
                        R.id.tvTotalOdometer,
                        "${data_vehicleInfo.vehicleStatus.additionalVehicleStatus.maintenanceStatus.odometer.toFloatOrNull()?.toInt() ?: 0}km"
                    )
                    // The locked label appears only when allDoorsIsLock is true; every other case
                    // shows the unlocked label.
                    rv.setTextViewText(R.id.tvLockStatus, if (data_vehicleInfo.allDoorsIsLock()) "已关锁" else "未关锁")
                    // The order of checks matters. All doors and windows closed gives the
                    // all-closed text; doors closed but a window open gives the window text; any
                    // open door gives the door text, even if windows are also open.
                    val status = if (data_vehicleInfo.allDoorsIsClose() && data_vehicleInfo.allWindowsIsClose()) {
                        "车门车窗已关闭"
                    } else if (data_vehicleInfo.allDoorsIsClose()) {
                        "车窗未关闭"
                    } else {
                        "车门未关闭"
                    }
                    // Uses the same condition as the text: the all-closed case is drawn grey and
                    // both open cases red.
                    rv.setTextColor(R.id.tvCarRightStatus, if (data_vehicleInfo.allDoorsIsClose() && data_vehicleInfo.allWindowsIsClose()) {
                        context.getColor(R.color.color_c4c4c4)
                    } else {
                        context.getColor(R.color.color_B83D3D)
                    })
                    rv.setTextViewText(R.id.tvCarRightStatus, status)
                }
            }else if (carBrand == CarBrand.FAW_VW || carBrand == CarBrand.SAIC_VW){
                // For FAW_VW and SAIC_VW the model name prefers LanviNoRepository.getCarInfo() and
                // falls back to the default car model in the stored user info.
                rv.setTextViewText(
                    R.id.tvCarModel,if (!LanviNoRepository.getCarInfo().isNullOrEmpty()) {
                    LanviNoRepository.getCarInfo()
                } else {
                    data.fawvwCarData.userInfo.defaultCarModel
                })
                // For these brands the car image comes only from the local path in
                // LanviNoRepository.getCarModel(); no remote image is loaded.
                if (!LanviNoRepository.getCarModel().isNullOrEmpty()){
                    rv.setImageViewBitmap(R.id.ivCar, ImageUtils.decodeSampledBitmap(path = LanviNoRepository.getCarModel() ?: ""))
                }
                val data_carState = data.fawvwCarData.fawvwDetailData
                // fawvwDetailData is null when the status request failed with a non-401 error,
                // because the fetchers then cache user info only. In that case only the model and
                // image are drawn.
                if (data_carState != null) {
                    rv.setTextViewText(
                        R.id.tvCarMileage,"${data_carState.distanceToEmpty}KM")
                    // Fuel is shown as a percentage here, while the other brand branch shows it in
                    // litres.
                    rv.setTextViewText(
                        R.id.tvFuelLevel, "${data_carState.fuelLevel}%")
                    rv.setTextViewText(R.id.tvTotalOdometer, "${data_carState.odometer.toFloatOrNull()?.toInt()?:0}km")

                    rv.setTextViewText(R.id.tvLockStatus,if (data_carState.allDoorsIsLock()) "已关锁" else "未关锁")

                    // isLock means all doors and windows are closed, not that they are locked. It
                    // picks both the colour and the text below, using the same order of checks as
                    // the other branch.
                    val isLock =  (data_carState.allDoorsIsClose() && data_carState.allWindowsIsClose())

                    rv.setTextColor(R.id.tvCarRightStatus,if (isLock){
                        context.getColor(R.color.color_c4c4c4)
                    }else{
                        context.getColor(R.color.color_B83D3D)
                    })
                    rv.setTextViewText(R.id.tvCarRightStatus,if (isLock){
                        "车门车窗已关闭"
                    }else{
                        if (data_carState.allDoorsIsClose()){
                            "车窗未关闭"
                        }else {
                            "车门未关闭"
                        }
                    })
                }
            }
        } else {
            // Without data, a locally saved car image is shown if one exists; otherwise ivCar is
            // not set in this render.
            val carImage = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
            if (!carImage.isNullOrEmpty()) {
                rv.setImageViewBitmap(R.id.ivCar, ImageUtils.decodeSampledBitmap(path = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read() ?: ""))
            }
            // A saved custom name is used when present; otherwise the fixed default model name is
            // shown.
            var carModel = ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
            if (!carModel.isNullOrEmpty()) {
                carModel = ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()
            }else{
                carModel = "领克 03"
            }
            rv.setTextViewText(
                R.id.tvCarModel, carModel
            )
        }
        // The logo follows ConfigHolder.carBrand, falling back to the stored carType. Any other
        // value, including CarBrand.LYNKCO or null, gets the default logo.
        val carBrandValue = ConfigHolder.carBrand ?: PreferenceKeys.carType.read()

        val carBrandImageResource = when (carBrandValue) {
            CarBrand.GEELY -> R.drawable.ill_widget_car_sign_geely
            CarBrand.FAW_VW -> R.drawable.ill_widget_car_sign_fawvw
            CarBrand.SAIC_VW -> R.drawable.ill_car_saic_sign
            else -> R.drawable.ill_widget_car_sign_lynkco
        }

        // FAW_VW and SAIC_VW draw their logo in a separate image view. The unused view is set
        // INVISIBLE, so it still keeps its space in the layout.
        if (carBrandValue == CarBrand.FAW_VW || carBrandValue == CarBrand.SAIC_VW){
            rv.setImageViewResource(R.id.ivCarIconMore, carBrandImageResource)
            rv.setViewVisibility(R.id.ivCarIconMore,View.VISIBLE)
            rv.setViewVisibility(R.id.ivCarIcon,View.INVISIBLE)
        }else{
            rv.setImageViewResource(R.id.ivCarIcon, carBrandImageResource)
            rv.setViewVisibility(R.id.ivCarIcon,View.VISIBLE)
            rv.setViewVisibility(R.id.ivCarIconMore,View.INVISIBLE)
        }

        // Shows the HH:mm time written by the last fetcher run, including the time written on
        // their fallback error paths.
        rv.setTextViewText(R.id.tvRefresh, "上次刷新 ${PreferenceKeys.lanviNoRefreshLastTime.read()}")

        // Tapping the refresh text sends a broadcast with this action to CarInfoWidgetProvider.
        // Request code 2 with FLAG_UPDATE_CURRENT keeps one PendingIntent across renders, and
        // FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later require.
        val intent = Intent(context, CarInfoWidgetProvider::class.java)
        intent.action = "io.belvinor.android.box.widget.carrefresh"
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            2,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        rv.setOnClickPendingIntent(
            R.id.tvRefresh, pendingIntent
        )

        // A tap anywhere else on the widget opens AgreementActivity with a tab extra in the
        // bundle.
        rv.setClickAction(android.R.id.background, AgreementActivity::class.java, time, 0, time, null,
            bundleOf("home_main_tab_type" to "home_main_tab_type_main_info")
        )
    }

    /**
     * Without stored login data, returns at once with nothing cached or timestamped. After a
     * successful status request, the refresh times are written and the status is cached with the
     * current user info.
     */
    suspend fun fawVwGetInfo() {
        // refreshes the expired access token, falling back to a full re-login
        val refreshToken: (FawvwLoginData) -> Unit = { loginData ->
            FawVwApi.refreshTokenRequest(loginData.tokenInfo.refresh_token)
                .doOnNext { tokenData ->
                    val tokenInfo = loginData.tokenInfo
                    // Changes loginData's tokenInfo in place, then wraps it with the same vehicle
                    // and user info. Only the access token changes; the refresh token is kept.
                    tokenInfo.access_token = tokenData.access_token
                    val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
                    ConfigHolder.fawVwLogin = newLoginData
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
                    // All widgets are asked to redraw only after the new login is stored, so their
                    // next requests pick up the new token.
                    WidgetRegistry.requestUpdateAll()
                    AppUtils.logDebug(null) { "fawVwGetInfo 登录过期 刷新成功" }
                }
                .doOnError {
                    // If the token refresh fails, reloginFawVw runs a full login, and its callback
                    // shows a toast and updates all widgets.
                    reloginFawVw {
                        ToastUtils.toast("重新登录成功，刷新组件中，请查看")
                        WidgetRegistry.requestUpdateAll()
                    }
                }
                .subscribe()
        }
        // Login is taken from memory first and from preferences otherwise.
        val carLoginData = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read()) ?: return
        // doOnError only observes the error and does not replace it, so the caching below runs
        // only when the request returns a value.
        val carResponse = FawVwApi.vehicleStatusRequest(carLoginData.vehicle, carLoginData.tokenInfo.access_token)
            .doOnError { e ->
                // 401: the access token has expired
                if (e.message?.contains("401") == true) {
                    // A 401 is detected from the exception message text. refreshToken is
                    // subscribed but not awaited, so this fetch still ends with the error, and the
                    // new token serves a later request.
                    refreshToken(carLoginData)
                } else {
                    // Any other error still writes both refresh times and caches the user info
                    // with null status, then redraws. The widget then shows the model without
                    // status fields.
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    PreferenceKeys.lanviNoRefreshLastTime.write(SimpleDateFormat("HH:mm").format(Date()))
                    val loginData = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
                    val carData = FawVwCarData(loginData?.userInfo ?: FawvwUserData(), null)
                    setCachedData(LanviNoData(fawvwCarData = carData))
                    requestRender(null)
                }
                e.printStackTrace()
                e.printStackTrace()
            }
            .await()
        // Both times are written only after a successful status request; onRender shows the HH:mm
        // string next to the refresh label.
        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        PreferenceKeys.lanviNoRefreshLastTime.write(SimpleDateFormat("HH:mm").format(Date()))
        AppUtils.logDebug(null) {
            val loginData = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            "LanviNoData ${JsonParser.toJson(loginData?.userInfo)}"
        }
        // Login data is read again here because a concurrent token refresh may have replaced
        // ConfigHolder.fawVwLogin.
        val carLoginData1 = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
        // User info comes from the login read again, falling back to an empty FawvwUserData when
        // none is stored.
        val carData = FawVwCarData(carLoginData1?.userInfo ?: FawvwUserData(), carResponse)
        setCachedData(LanviNoData(fawvwCarData = carData))
    }

    /**
     * Same flow as fawVwGetInfo, but using SaicVwApi and reloginSaicVw. Both share
     * ConfigHolder.fawVwLogin and the carLoginPhone key.
     */
    suspend fun saicVwGetInfo() {
        // refreshes the expired access token, falling back to a full re-login
        val refreshToken: (FawvwLoginData) -> Unit = { loginData ->
            AuthRequests.refreshToken(loginData.tokenInfo.refresh_token)
                .doOnNext { tokenData ->
                    val tokenInfo = loginData.tokenInfo
                    // Same in-place token update as fawVwGetInfo, but the token comes from
                    // AuthRequests.refreshToken.
                    tokenInfo.access_token = tokenData.access_token
                    val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
                    ConfigHolder.fawVwLogin = newLoginData
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
                    WidgetRegistry.requestUpdateAll()
                    AppUtils.logDebug(null) { "fawVwGetInfo 登录过期 刷新成功" }
                }
                .doOnError {
                    // If the refresh fails, reloginSaicVw runs, and its callback shows a toast and
                    // updates all widgets.
                    reloginSaicVw {
                        ToastUtils.toast("重新登录成功，刷新组件中，请查看")
                        WidgetRegistry.requestUpdateAll()
                    }
                }
                .subscribe()
        }
        val carLoginData = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read()) ?: return
        // Same error handling as fawVwGetInfo: a 401 starts the background refresh, and any other
        // error caches user info without status and redraws.
        val carResponse = AuthRequests.fetchVehicleStatus(carLoginData.vehicle, carLoginData.tokenInfo.access_token)
            .doOnError { e ->
                // 401: the access token has expired
                if (e.message?.contains("401") == true) {
                    refreshToken(carLoginData)
                } else {
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    PreferenceKeys.lanviNoRefreshLastTime.write(SimpleDateFormat("HH:mm").format(Date()))
                    val loginData = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
                    val carData = FawVwCarData(loginData?.userInfo ?: FawvwUserData(), null)
                    setCachedData(LanviNoData(fawvwCarData = carData))
                    requestRender(null)
                }
                e.printStackTrace()
                e.printStackTrace()
            }
            .await()
        // Reached only when fetchVehicleStatus returned a value; the refresh times and cached data
        // are then updated together.
        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        PreferenceKeys.lanviNoRefreshLastTime.write(SimpleDateFormat("HH:mm").format(Date()))
        AppUtils.logDebug(null) {
            val loginData = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
            "LanviNoData ${JsonParser.toJson(loginData?.userInfo)}"
        }
        val carLoginData1 = ConfigHolder.fawVwLogin ?: JsonParser.getInstance().fromJson(FawvwLoginData::class.java, PreferenceKeys.carDataFawvwLogin.read())
        val carData = FawVwCarData(carLoginData1?.userInfo ?: FawvwUserData(), carResponse)
        setCachedData(LanviNoData(fawvwCarData = carData))
    }

    /**
     * Fetches the car list for the stored login, then the first car's status, and caches both.
     * With CarBrand.GEELY stored, only the second endpoint is asked. Otherwise the first endpoint
     * is tried, and an empty list falls through to the second one.
     */
    suspend fun lynkcoOrGeelyGetInfo() {
        // logs in again with the saved phone and password
        val relogin = {
            val phone = PreferenceKeys.carLoginPhone.read()
            val password = EncodeUtils.base64Encode2String(PreferenceKeys.carLoginPwd.read().toByteArray(Charsets.UTF_8))
            val loginRequest = ApiClient.post("https://api.xchanger.cn/api/v1/user/login", LynkcoLoginResponse::class)
            loginRequest.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
            loginRequest.addHeader("X-OPERATOR-CODE", "LYNKCO")
            loginRequest.addHeader("X-APP-ID", "YOUR_LYNKCO_APP_ID")
            loginRequest.addParam(phone, "username")
            loginRequest.addParam(password, "password")
            loginRequest.asFlow()
                .doOnNext { response ->
                    ConfigHolder.loginResponse = response
                    // A null response clears both the in-memory and the stored login.
                    if (response != null) {
                        PreferenceKeys.carDataLynkco.write(JsonParser.toJson(response))
                    } else {
                        PreferenceKeys.carDataLynkco.delete()
                    }
                    // The toast and widget update run only after the login request returns a
                    // response.
                    ToastUtils.toast("重新登录成功，刷新组件中，请查看")
                    WidgetRegistry.requestUpdateAll()
                }
                .doOnError {
                    // A failed re-login writes the update time, so onRequest stays within the
                    // ten-minute window before trying again, and shows a long toast.
                    PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                    Toast.makeText(context, "刷新过期，请重新登录汽车组件", Toast.LENGTH_LONG).show()
                }
                .subscribe()
        }
        // refreshes the expired access token, falling back to a re-login
        val refreshToken: (LynkcoLoginResponse) -> Unit = { loginData ->
            LynkcoApi.tokenRefreshRequest(loginData.refreshToken, loginData.accessToken)
                .doOnNext { response ->
                    if (response.isSuccess) {
                        // Only a response whose isSuccess is true replaces the login; a
                        // non-success response is handled the same way as an error.
                        ConfigHolder.loginResponse = response
                        PreferenceKeys.carDataLynkco.write(JsonParser.toJson(response))
                        WidgetRegistry.requestUpdateAll()
                        AppUtils.logDebug(null) { "lynkcoCarData 登录过期 刷新成功" }
                    } else if (PreferenceKeys.carLoginRemember.read()) {
                        relogin()
                    } else {
                        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                        Toast.makeText(context, "刷新过期，请重新登录汽车组件", Toast.LENGTH_LONG).show()
                    }
                }
                .doOnError {
                    if (PreferenceKeys.carLoginRemember.read()) {
                        relogin()
                    } else {
                        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                        Toast.makeText(context, "刷新过期，请重新登录汽车组件", Toast.LENGTH_LONG).show()
                    }
                }
                .subscribe()
        }
        // With no login in memory or preferences there is nothing to fetch, so the method returns
        // without writing any times.
        val lynkcoLogin =
            ConfigHolder.loginResponse ?: JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, PreferenceKeys.carDataLynkco.read())
            ?: return
        var lynkcoCarInfoGet: LynkcoCarInfoResponse
        // The stored brand picks the first endpoint. Both calls send the access token and the
        // userId, and the GEELY request leaves out the operator header.
        if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) == CarBrand.GEELY) {
            val geelyRequest = ApiClient.get("https://device-api.xchanger.cn/device_platform/user/vehicle", LynkcoCarInfoResponse::class)
            geelyRequest.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
            geelyRequest.addHeader("X-APP-ID", "YOUR_GEELY_APP_ID")
            geelyRequest.addHeader("Authorization", lynkcoLogin.accessToken)
            geelyRequest.addParam(lynkcoLogin.userId, "id")
            lynkcoCarInfoGet = geelyRequest.asFlow().singleOrError()
                .doOnError { e ->
                    if (e.message?.contains("401") == true) {
                        // A 401 starts refreshToken without waiting for it. The error still
                        // reaches await, so the fetch stops here.
                        refreshToken(lynkcoLogin)
                    }
                    e.printStackTrace()
                    e.printStackTrace()
                }
                .await()
        } else {
            val lynkcoRequest = ApiClient.get("https://api.xchanger.cn/device_platform/user/vehicle", LynkcoCarInfoResponse::class)
            lynkcoRequest.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
            lynkcoRequest.addHeader("X-OPERATOR-CODE", "LYNKCO")
            lynkcoRequest.addHeader("X-APP-ID", "YOUR_LYNKCO_APP_ID")
            lynkcoRequest.addHeader("Authorization", lynkcoLogin.accessToken)
            lynkcoRequest.addParam(lynkcoLogin.userId, "id")
            lynkcoCarInfoGet = lynkcoRequest.asFlow().singleOrError()
                .doOnError { e ->
                    if (e.message?.contains("401") == true) {
                        refreshToken(lynkcoLogin)
                    }
                    e.printStackTrace()
                    e.printStackTrace()
                }
                .await()
            // no Lynk & Co car found: try the Geely platform
            if (lynkcoCarInfoGet.list.isEmpty()) {
                val geelyRequest = ApiClient.get("https://device-api.xchanger.cn/device_platform/user/vehicle", LynkcoCarInfoResponse::class)
                geelyRequest.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
                geelyRequest.addHeader("X-APP-ID", "YOUR_GEELY_APP_ID")
                geelyRequest.addHeader("Authorization", lynkcoLogin.accessToken)
                geelyRequest.addParam(lynkcoLogin.userId, "id")
                lynkcoCarInfoGet = geelyRequest.asFlow().singleOrError()
                    .doOnError { e ->
                        if (e.message?.contains("401") == true) {
                            refreshToken(lynkcoLogin)
                        }
                        e.printStackTrace()
                        e.printStackTrace()
                    }
                    .await()
                // The brand changes only when a car is found. Storing it sends later calls with
                // this login straight to the GEELY endpoint.
                if (lynkcoCarInfoGet.list.isNotEmpty()) {
                    ConfigHolder.carBrand = CarBrand.GEELY
                    PreferenceKeys.carType.write(CarBrand.GEELY)
                }
            }
        }
        // If every tried endpoint returned an empty list, the cache and refresh times stay as they
        // were.
        if (lynkcoCarInfoGet.list.isEmpty()) {
            return
        }
        // Only the first car's VIN is kept, in memory and in preferences, and used for the status
        // request.
        val vin = lynkcoCarInfoGet.list.firstOrNull()?.vin ?: ""
        ConfigHolder.cachedVin = vin
        PreferenceKeys.carLynkcoVin.write(vin)
        // A non-401 status error writes the refresh times and caches the car list without status,
        // so onRender shows the name and image but skips the status fields.
        val lynkcoVehicleInfoGet =
            LynkcoApi.statusRequest(vin, lynkcoLogin.userId, lynkcoLogin.accessToken)
                .doOnError { e ->
                    if (e.message?.contains("401") == true) {
                        refreshToken(lynkcoLogin)
                    } else {
                        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
                        PreferenceKeys.lanviNoRefreshLastTime.write(SimpleDateFormat("HH:mm").format(Date()))
                        setCachedData(LanviNoData(lynkcoCarData = LynkcoCarData(lynkcoCarInfoGet)))
                    }
                    e.printStackTrace()
                    e.printStackTrace()
                }
                .await()
        // Reached only when the status request returned a value.
        PreferenceKeys.carInfoLastUpdateTime.write(System.currentTimeMillis())
        PreferenceKeys.lanviNoRefreshLastTime.write(SimpleDateFormat("HH:mm").format(Date()))
        // Vehicle status and the car list are cached together under one LanviNoData.
        val carData = LynkcoCarData(lynkcoCarInfoGet, lynkcoVehicleInfoGet)
        setCachedData(LanviNoData(lynkcoCarData = carData))
    }

    /**
     * Draws the given drawable with corners rounded by the widget radius dimension and passes a
     * placeholder drawable to renderRoundedImage.
     */
    private suspend fun renderBackground(rv: RemoteViews, time: Int, @DrawableRes bg: Int) {
        rv.renderRoundedImage(
            time,
            R.id.ivBackground,
            bg,
            context.dimenPx(R.dimen.app_widget_radius),
            placeholder = R.drawable.ill_widget_talmevel_bg_1
        )
    }

    /**
     * Picks the car image in priority order: the local model path from
     * LanviNoRepository.getCarModel(), then carUrl from the car list, then a cached image URL.
     * With none of these, it calls showCarInfo with carName and an empty callback, so this render
     * leaves ivCar unset.
     */
    private suspend fun renderCar(rv: RemoteViews, carName: String, carUrl: String) {
        AppUtils.logDebug(null) {
            val carImage = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
            val carInfo = ConfigHolder.cachedCarImage ?: JsonParser.getInstance().fromJson(String::class.java, PreferenceKeys.carImage.read())
            "getCarImage carInfo $carImage $carName $carInfo  $carUrl"
        }
        if (!LanviNoRepository.getCarModel().isNullOrEmpty()) {
            rv.setImageViewBitmap(R.id.ivCar, ImageUtils.decodeSampledBitmap(path = LanviNoRepository.getCarModel() ?: ""))
        } else if (carUrl.isEmpty()) {
            if (LanviNoRepository.getCachedCarImage().isNullOrEmpty()) {
                LanviNoRepository.showCarInfo(carName) { }
            } else {
                loadCarUrl(rv, LanviNoRepository.getCachedCarImage() ?: "")
            }
        } else {
            loadCarUrl(rv, carUrl)
        }
    }

    /**
     * If no bitmap loads, the transparent colour is set as the image, so no car picture is shown.
     */
    suspend fun loadCarUrl(rv: RemoteViews, url: String) {
        val bitmap = loadRoundedBitmap(url, 0)
        if (bitmap != null) {
            rv.setImageViewBitmap(R.id.ivCar, bitmap)
        } else {
            rv.setImageViewResource(R.id.ivCar, R.color.transparent)
        }
    }

    /**
     * Size class reported to BaseWidget.
     */
    override fun widgetFamily(): String {
        return "medium"
    }

    companion object {
        /** The line renderCar logs before picking the car image (SystemInfoLogSupplier kind 11). */
        @JvmStatic
        fun describeCarImageRequest(carName: String, carUrl: String): String {
            // Reads the same cache and preference values as the debug log in renderCar, so the two
            // texts match for the same inputs.
            val carImage = ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()
            val carInfo = ConfigHolder.cachedCarImage ?: JsonParser.getInstance().fromJson(String::class.java, PreferenceKeys.carImage.read())
            return "getCarImage carInfo $carImage $carName $carInfo  $carUrl"
        }

        /**
         * What fawVwGetInfo's token refresh does with a new token: the access token goes into
         * loginData's tokenInfo, the rebuilt login is cached and stored, and every widget redraws.
         */
        @JvmStatic
        fun handleFawVwTokenRefresh(loginData: FawvwLoginData, tokenData: io.belvinor.android.box.data.FawvwLoginTokenData): Any {
            // Same steps as the refresh lambda in fawVwGetInfo; the Any return type only carries
            // Unit.
            val tokenInfo = loginData.tokenInfo
            tokenInfo.access_token = tokenData.access_token
            val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
            ConfigHolder.fawVwLogin = newLoginData
            PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
            WidgetRegistry.requestUpdateAll()
            AppUtils.logDebug(null) { "fawVwGetInfo 登录过期 刷新成功" }
            return Unit
        }

        /**
         * What saicVwGetInfo's token refresh does with a new token: the access token goes into
         * loginData's tokenInfo, the rebuilt login is cached and stored, and every widget redraws.
         */
        @JvmStatic
        fun handleSaicTokenRefresh(loginData: FawvwLoginData, tokenData: io.belvinor.android.box.data.FawvwLoginTokenData): Any {
            // Same body as handleFawVwTokenRefresh, writing to the same shared login cache and
            // preference key.
            val tokenInfo = loginData.tokenInfo
            tokenInfo.access_token = tokenData.access_token
            val newLoginData = FawvwLoginData(tokenInfo, loginData.vehicle, loginData.userInfo)
            ConfigHolder.fawVwLogin = newLoginData
            PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(newLoginData))
            WidgetRegistry.requestUpdateAll()
            AppUtils.logDebug(null) { "fawVwGetInfo 登录过期 刷新成功" }
            return Unit
        }

        /**
         * The error side of the car-list request in lynkcoOrGeelyGetInfo: a 401 hands the stored
         * login to refreshToken; every error is printed.
         */
        @JvmStatic
        fun handleLynkcoRequestError(refreshToken: (LynkcoLoginResponse) -> Unit, login: LynkcoLoginResponse, e: Throwable): Any {
            // Matches 401 in the message text, as the instance methods do; any other error is only
            // printed.
            if (e.message?.contains("401") == true) {
                refreshToken(login)
            }
            e.printStackTrace()
            e.printStackTrace()
            return Unit
        }
    }
}
