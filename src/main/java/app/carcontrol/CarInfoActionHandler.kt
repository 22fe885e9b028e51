/*
 * Runs one of several car-control UI behaviours, chosen by caseId, so a single Function1 serves
 * CarControlFragment as click action, dialog callback and network-response handler. Case 8 binds a
 * GridCardBinding and registers further instances of this class (cases 0, 3, 5, 7, 9, 10, 11) as
 * click actions. Case 11, like any other id not matched, shows an options dialog whose choice
 * comes back into case 2. Case 7 sends a lock or unlock request chosen from fragment.locked and
 * hands the response to case 4 or 6, which flip that flag and redraw the lock button. State is
 * shared through the fragment (locked, pendingRefresh, panel) and through ConfigHolder caches
 * backed by PreferenceKeys, and each case casts p to the type it expects.
 */
package app.carcontrol

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import com.bradalor.birth.R

import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.AmapLocationResponse
import io.belvinor.android.box.data.LanviNoData
import io.belvinor.android.box.data.ConfigBasicInfo
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.LynkcoControlResponse
import io.belvinor.android.box.data.LynkcoLoginResponse
import io.belvinor.android.box.data.LynkcoServiceParametersRequest
import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import app.bootstrap.AppInitializer
import app.bundle.bundleOf
import app.lanvino.CarBrand
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.lorlaZa.LogMessageSupplier
import app.client.ApiClient
import app.navigation.CommonUtils
import app.data.store.PermissionDialogHelper
import app.debug2.CopyLongClickListener
import app.birth.ui.ActionHandler
import app.bluetooth.DelegatingConsumer
import app.link.WidgetActionHandler
import app.home.BrandLogoMatcher as InitDataAction
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.remote.FawVwApi
import app.remote.LynkcoApi
import app.ui.binding.GridCardBinding
import app.widget4.AppUtils
import app.widget4.WidgetHelper.openUrl
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine
import app.widget4.ImageUtils
import app.widget4.asFlow
import app.widget5.WidgetRegistry
import ui.tutorial.WidgetAddTutorialFragment

/**
 * The fragment supplies context, binding and the shared flags; caseId is fixed at construction and
 * picks the branch that invoke runs, so each registered listener carries its own instance.
 */
class CarInfoActionHandler(
    val fragment: CarControlFragment,
    val caseId: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit. Passing an argument of the wrong type for the caseId, or null
     * where a View, Uri or Int is cast, throws ClassCastException or NullPointerException at that
     * branch's cast.
     */
    override fun invoke(p: Any?): Any? {
        val unit = Unit
        when (caseId) {
            0 -> {
                p as View
                // The login flag is cleared before the login screen opens, so a later case 8 bind
                // shows rowFive and hides rowOne.
                PreferenceKeys.carLoginSuccess.write(false)
                val context = fragment.rootContext
                val startIntent = Intent(context, FragHubActivity::class.java)
                // FragHubActivity is started with CarLoginFragment's class under the fragment_hub
                // key.
                CommonUtils.startActivityWithExtras(startIntent, bundleOf(Pair("fragment_hub", CarLoginFragment::class.java)), startIntent, context, startIntent)
                return unit
            }
            1 -> {
                val uri = p as Uri
                val context2 = fragment.rootContext
                val bitmap = ImageUtils.decodeSampledBitmap(6, uri.path.toString(), 0f)
                // getExternalFilesDir returns null when shared storage is unavailable, and the !!
                // then throws before any file work starts.
                val filesDir = context2.getExternalFilesDir("carImage")!!
                val absolutePath = filesDir.absolutePath
                // Stays empty unless every save step below completes; the empty or non-empty value
                // alone decides the preference write and the toast at the end.
                var localPath = ""
                AppUtils.setLogTag(null, LogMessageSupplier(absolutePath, 9))
                val destDir = File(absolutePath)
                if (!destDir.exists()) {
                    // The result of mkdir is not checked; if the directory still cannot be used,
                    // opening the stream fails with an IOException and the catch below leaves
                    // localPath empty.
                    destDir.mkdir()
                }
                val timestamp = System.currentTimeMillis()
                // The millisecond timestamp names the file, so a timestamp of 1234 gives 1234.png,
                // and two saves only collide if they land in the same millisecond.
                val fileName = timestamp.toString() + ".png"
                val destFile = File(destDir, fileName)
                try {
                    // The Sentry factory wraps the stream for file I/O instrumentation; the bytes
                    // still go to destFile.
                    val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(destFile), destFile)
                    try {
                        // PNG is lossless, so the quality value 100 is ignored by the compressor.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        outputStream.flush()
                    } finally {
                        // Closing in finally releases the file handle even when compress or flush
                        // throws.
                        outputStream.close()
                    }
                    // insertImage adds a copy to the MediaStore images collection, and the scan
                    // broadcast asks the media scanner to index the saved file itself.
                    MediaStore.Images.Media.insertImage(context2.contentResolver, destFile.absolutePath, fileName, null)
                    val fileUri = Uri.fromFile(destFile)
                    val broadcastIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri)
                    context2.sendBroadcast(broadcastIntent)
                    // This line runs only when the stream write, the MediaStore insert and the
                    // broadcast have all succeeded.
                    localPath = absolutePath + "/" + fileName
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The preview shows the picked Uri whatever the save outcome, so a failed save
                // still changes the visible avatar.
                fragment.binding.avatarImage.setImageURI(uri)
                // The cache takes localPath even when it is empty, so a failed save clears the
                // cached path in step with the preference delete below.
                ConfigHolder.carImageCache = localPath
                if (localPath.isNotEmpty()) {
                    PreferenceKeys.carLocalImagePath.write(localPath)
                } else {
                    PreferenceKeys.carLocalImagePath.delete()
                }
                if (localPath.isNotEmpty()) {
                    // Car widgets are refreshed only after a successful save; the success toast
                    // says so, the failure toast says the save failed.
                    WidgetRegistry.requestCarWidgetsWithDelay()
                    ToastUtils.showShort("保存成功，刷新组件中，请查看")
                } else {
                    ToastUtils.showShort("保存失败")
                }
                return unit
            }
            2 -> {
                // Index into the options list built by the else branch: 0 is the custom-image
                // entry, anything else is the online-cutout entry.
                val index = p as Int
                val presenter = fragment.panel
                // The options dialog stored in fragment.panel is closed first, whichever option
                // was chosen; with no stored dialog nothing happens.
                presenter?.dismiss()
                if (index == 0) {
                    val context3 = fragment.context
                    // fragment.context is null once the fragment is detached, and then the
                    // custom-image choice does nothing.
                    if (context3 != null) {
                        // InitDataAction runs only from the granted callback, never before the
                        // file permission flow completes.
                        val onGranted: () -> Unit = { InitDataAction(fragment, 1).invoke() }
                        PermissionDialogHelper.requestFilePermission(context3, onGranted)
                    }
                } else {
                    // The config is taken from the ConfigHolder cache first and parsed from its
                    // stored JSON only when the cache is null; cases 3, 5 and 7 repeat this
                    // lookup.
                    var info = ConfigHolder.configBasicInfo
                    if (info == null) {
                        val configJson = PreferenceKeys.configBasicInfo.read() as String?
                        info = JsonParser.getInstance().fromJson(ConfigBasicInfo::class.java, configJson)
                    }
                    if (info != null) {
                        val imageMattingUrl = info.imageMattingUrl
                        // A configured imageMattingUrl wins; a null config or a null url falls
                        // through to the fixed cutout page below.
                        if (imageMattingUrl != null) {
                            openUrl(fragment.rootContext, imageMattingUrl)
                            return unit
                        }
                    }
                    // Fallback to a public online cutout tool
                    openUrl(fragment.rootContext, "https://tool.lu/index.php/cutout/")
                }
                return unit
            }
            3 -> {
                p as View
                var info = ConfigHolder.configBasicInfo
                if (info == null) {
                    val configJson = PreferenceKeys.configBasicInfo.read() as String?
                    info = JsonParser.getInstance().fromJson(ConfigBasicInfo::class.java, configJson)
                }
                // Only a config that exists and has carAdvancedFeatureEnable false blocks the
                // action; a missing config lets it proceed.
                if (info != null && !info.carAdvancedFeatureEnable) {
                    ToastUtils.showShort("不可操作")
                } else {
                    // Brand comes from the cache, then the stored car type; null or any brand
                    // other than GEELY and LYNKCO gets the not-supported toast.
                    val brand = ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?
                    when (brand) {
                        CarBrand.GEELY -> {
                            // A missing or empty VIN shows the fragment's tips instead of any
                            // confirm dialog.
                            val vin = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String?
                            if (vin == null || vin.length == 0) {
                                fragment.showNoVinTips()
                            } else if (fragment.pendingRefresh) {
                                val stopAction = StartStopCarAction(fragment, 0)
                                DialogUtils.showConfirmDialog(fragment.rootContext, "熄火", "确定熄火吗？", onConfirm = { stopAction.invoke() })
                            } else {
                                val startAction = StartStopCarAction(fragment, 1)
                                DialogUtils.showConfirmDialog(fragment.rootContext, "启动车辆", "确定启动吗？", onConfirm = { startAction.invoke() })
                            }
                        }
                        // Same flow as the GEELY branch: VIN check, then stop or start by
                        // pendingRefresh.
                        CarBrand.LYNKCO -> {
                            val vin = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String?
                            if (vin == null || vin.length == 0) {
                                fragment.showNoVinTips()
                            } else if (fragment.pendingRefresh) {
                                val stopAction = StartStopCarAction(fragment, 0)
                                DialogUtils.showConfirmDialog(fragment.rootContext, "熄火", "确定熄火吗？", onConfirm = { stopAction.invoke() })
                            } else {
                                val startAction = StartStopCarAction(fragment, 1)
                                DialogUtils.showConfirmDialog(fragment.rootContext, "启动车辆", "确定启动吗？", onConfirm = { startAction.invoke() })
                            }
                        }
                        else -> ToastUtils.showShort("暂不支持")
                    }
                }
                return unit
            }
            4 -> {
                // Handles the response of the RDU request that case 7 sends while locked; only a
                // successful response clears locked and redraws the button, a failure leaves the
                // flag as it was.
                val response = p as LynkcoControlResponse
                if (response.isSuccess) {
                    fragment.locked = false
                    fragment.updateLockButton()
                    ToastUtils.showShort("操作成功")
                } else {
                    ToastUtils.showShort("操作错误")
                }
                return unit
            }
            5 -> {
                p as View
                var info = ConfigHolder.configBasicInfo
                if (info == null) {
                    val configJson = PreferenceKeys.configBasicInfo.read() as String?
                    info = JsonParser.getInstance().fromJson(ConfigBasicInfo::class.java, configJson)
                }
                // Same gate as case 3 in positive form: a missing config or an enabled flag lets
                // the request go out.
                if (info == null || info.carAdvancedFeatureEnable) {
                    // This case takes the brand from LanviNoRepository.getCarBrand(), not from
                    // the cache-then-preference lookup used by cases 3 and 7.
                    if (LanviNoRepository.getCarBrand() != CarBrand.LYNKCO && LanviNoRepository.getCarBrand() != CarBrand.GEELY) {
                        ToastUtils.showShort("暂不支持")
                    } else {
                        val vin = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String?
                        if (vin == null || vin.length == 0) {
                            fragment.showNoVinTips()
                        } else {
                            // vin2 reads the same sources as the VIN just checked, adding an
                            // empty-string fallback so the request always gets a non-null value.
                            val vin2 = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String? ?: ""
                            // The login response is looked up twice, once for userId and once for
                            // accessToken, each from the cache or the stored carDataLynkco JSON; a
                            // missing login gives empty strings.
                            var login = ConfigHolder.loginResponse
                            if (login == null) {
                                val configJson = PreferenceKeys.carDataLynkco.read() as String?
                                login = JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, configJson)
                            }
                            val userId = login?.userId ?: ""
                            var loginToken = ConfigHolder.loginResponse
                            if (loginToken == null) {
                                val configJson = PreferenceKeys.carDataLynkco.read() as String?
                                loginToken = JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, configJson)
                            }
                            val token = loginToken?.accessToken ?: ""
                            // The request uses fdid RHL and a single service parameter pair rhl /
                            // horn-light-flash, and needs no lock state.
                            val request = LynkcoApi.controlRequest(
                                control = vin2,
                                username = userId,
                                token = token,
                                register = "start",
                                fdid = "RHL",
                                serviceParameters = LynkcoServiceParametersRequest("rhl", "horn-light-flash")
                            )
                            // The chain is assembled first, with doOnNext attached before
                            // subscribe, and start() is called last.
                            val flowResult = request.timeout(3L).asFlow(fragment.rootContext)
                            val stage1Request = flowResult.doOnNext(DelegatingConsumer(ActionHandler(25), 5))
                            stage1Request.subscribe(DelegatingConsumer(ActionHandler(26), 6)).start()
                        }
                    }
                } else {
                    ToastUtils.showShort("不可操作")
                }
                return unit
            }
            6 -> {
                val response = p as LynkcoControlResponse
                if (response.isSuccess) {
                    fragment.locked = true
                    fragment.updateLockButton()
                    ToastUtils.showShort("操作成功")
                } else {
                    ToastUtils.showShort("操作错误")
                }
                return unit
            }
            7 -> {
                p as View
                var info = ConfigHolder.configBasicInfo
                if (info == null) {
                    val configJson = PreferenceKeys.configBasicInfo.read() as String?
                    info = JsonParser.getInstance().fromJson(ConfigBasicInfo::class.java, configJson)
                }
                // Same configuration gate as case 5; a config with the feature disabled gets the
                // not-operable toast.
                if (info == null || info.carAdvancedFeatureEnable) {
                    val brand = ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?
                    when (brand) {
                        CarBrand.GEELY, CarBrand.LYNKCO -> {
                            val vin = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String?
                            if (vin == null || vin.length == 0) {
                                fragment.showNoVinTips()
                            } else {
                                // The current lock flag picks the request: locked sends RDU with
                                // time.window set to 1, unlocked sends RDL without parameters.
                                if (fragment.locked) {
                                    val vin2 = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String? ?: ""
                                    var login = ConfigHolder.loginResponse
                                    if (login == null) {
                                        val configJson = PreferenceKeys.carDataLynkco.read() as String?
                                        login = JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, configJson)
                                    }
                                    val userId = login?.userId ?: ""
                                    var loginToken = ConfigHolder.loginResponse
                                    if (loginToken == null) {
                                        val configJson = PreferenceKeys.carDataLynkco.read() as String?
                                        loginToken = JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, configJson)
                                    }
                                    val token = loginToken?.accessToken ?: ""
                                    val params = listOf(LynkcoServiceParametersRequest("time.window", "1"))
                                    val request = LynkcoApi.controlRequest(
                                        control = vin2,
                                        username = userId,
                                        token = token,
                                        register = "start",
                                        fdid = "RDU",
                                        params = params
                                    )
                                    val flowResult = request.timeout(3L).asFlow(fragment.rootContext)
                                    // Each RDU response goes to case 4, which clears locked on
                                    // success.
                                    val stage1Request = flowResult.doOnNext(DelegatingConsumer(CarInfoActionHandler(fragment, 4), 7))
                                    stage1Request.subscribe(DelegatingConsumer(ActionHandler(27), 8)).start()
                                } else {
                                    val vin2 = ConfigHolder.cachedVin ?: PreferenceKeys.carLynkcoVin.read() as String? ?: ""
                                    var login = ConfigHolder.loginResponse
                                    if (login == null) {
                                        val configJson = PreferenceKeys.carDataLynkco.read() as String?
                                        login = JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, configJson)
                                    }
                                    val userId = login?.userId ?: ""
                                    var loginToken = ConfigHolder.loginResponse
                                    if (loginToken == null) {
                                        val configJson = PreferenceKeys.carDataLynkco.read() as String?
                                        loginToken = JsonParser.getInstance().fromJson(LynkcoLoginResponse::class.java, configJson)
                                    }
                                    val token = loginToken?.accessToken ?: ""
                                    val request = LynkcoApi.controlRequest(
                                        control = vin2,
                                        username = userId,
                                        token = token,
                                        register = "start",
                                        fdid = "RDL"
                                    )
                                    val flowResult = request.timeout(3L).asFlow(fragment.rootContext)
                                    // Each RDL response goes to case 6, which sets locked on
                                    // success, so repeated taps alternate only when the requests
                                    // succeed.
                                    val stage1Request = flowResult.doOnNext(DelegatingConsumer(CarInfoActionHandler(fragment, 6), 11))
                                    stage1Request.subscribe(DelegatingConsumer(ActionHandler(28), 12)).start()
                                }
                            }
                        }
                        else -> ToastUtils.showShort("暂不支持")
                    }
                } else {
                    ToastUtils.showShort("不可操作")
                }
                return unit
            }
            8 -> {
                val gridBinding = p as GridCardBinding
                val statusText = gridBinding.statusText
                val rowFive = gridBinding.rowFive
                val valueText = gridBinding.valueText
                // footerLayout, rowThree and rowTwo get the same white rounded background with
                // radius argument 8f.
                gridBinding.footerLayout.setBackground(GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f))
                gridBinding.rowThree.setBackground(GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f))
                gridBinding.rowTwo.setBackground(GlideImageEngine.createRoundedDrawable(R.color.white, 0, 8f, 0f))
                val jsonStr = PreferenceKeys.lanviNoData.read() as String?
                val lanviNoData = JsonParser.getInstance().fromJson(LanviNoData::class.java, jsonStr)
                // A missing value at any level of the stored data defaults to locked, so with no
                // saved data the button shows the locked state.
                val lockStatus = lanviNoData?.lynkcoCarData?.vehicleInfo?.data?.allDoorsIsLock() ?: true
                fragment.locked = lockStatus
                // The car picture, the lock label and the remaining range are filled in turn on the
                // same binding.
                CarControlFragment.setCarImage(gridBinding)
                // Called after locked is assigned, so the button reflects the stored door state.
                fragment.updateLockButton()
                CarControlFragment.bindDistanceToEmpty(gridBinding)
                // Any exception inside, including the !! on the parsed data, is captured, and the
                // check below then clears valueText.
                val result = runCatching {
                    val brand = ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?
                    when (brand) {
                        CarBrand.GEELY, CarBrand.LYNKCO -> {
                            val widgetJson = PreferenceKeys.lanviNoData.read() as String?
                            val vehicle = JsonParser.getInstance().fromJson(LanviNoData::class.java, widgetJson)!!.lynkcoCarData.vehicleInfo
                            val status = vehicle?.data?.vehicleStatus
                            val basicStatus = status?.basicVehicleStatus
                            val position = basicStatus?.position
                            if (position != null) {
                                // Coordinates are stored in milliarcseconds
                                val lng = position.longitude.toFloat() / 3600000.0f
                                val lat = position.latitude.toFloat() / 3600000.0f
                                val gpsStr = "$lng,$lat"
                                val url = "https://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY"
                                // The request result is parsed into AmapLocationResponse, with the
                                // coordinate string added under the name location.
                                val request = ApiClient.getRequestOf(url, AmapLocationResponse::class)
                                request.addParam(gpsStr, "location")
                                val flowResult = request.asFlow()
                                // Each location response is passed to CarPanelAction with id 1 on
                                // this binding.
                                val stage1Request = flowResult.doOnNext(DelegatingConsumer(CarPanelAction(gridBinding, 1), 9))
                                stage1Request.subscribe()
                            } else {
                                Unit
                            }
                        }
                        // FAW_VW uses its own login, from the cache or stored JSON; when neither
                        // exists no position request is made.
                        CarBrand.FAW_VW -> {
                            var fawvwLogin = ConfigHolder.fawVwLogin
                            if (fawvwLogin == null) {
                                val fawvwJson = PreferenceKeys.carDataFawvwLogin.read() as String?
                                fawvwLogin = JsonParser.getInstance().fromJson(FawvwLoginData::class.java, fawvwJson)
                            }
                            if (fawvwLogin != null) {
                                val vehicle = fawvwLogin.vehicle
                                val accessToken = fawvwLogin.tokenInfo.access_token
                                val flowResult = FawVwApi.vehiclePositionRequest(vehicle, accessToken)
                                val stage1Request = flowResult.doOnNext(DelegatingConsumer(CarPanelAction(gridBinding, 2), 10))
                                stage1Request.subscribe()
                            } else {
                                null
                            }
                        }
                        else -> {
                            // Brands other than GEELY, LYNKCO and FAW_VW show an in-development
                            // placeholder in valueText.
                            valueText.setText("开发中...")
                        }
                    }
                }
                if (result.exceptionOrNull() != null) {
                    valueText.setText("")
                }
                // rowOne and rowFive are shown in turn by the same flag: logged in shows rowOne,
                // logged out shows rowFive.
                gridBinding.rowOne.setVisibility(if (PreferenceKeys.carLoginSuccess.read() as Boolean) View.VISIBLE else View.GONE)
                rowFive.setVisibility(if (!(PreferenceKeys.carLoginSuccess.read() as Boolean)) View.VISIBLE else View.GONE)
                // Click wiring: rowFive opens login (0), countText the widget tutorial (9),
                // statusText rename (10), timeText image options (11), rowSeven start/stop (3),
                // rowSix horn and light (5), rowFour lock (7).
                AppUtils.setClickAction(rowFive, CarInfoActionHandler(fragment, 0))
                AppUtils.setClickAction(gridBinding.countText, CarInfoActionHandler(fragment, 9))
                statusText.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_EFEFEF, 0, 8f, 0f))
                AppUtils.setClickAction(statusText, CarInfoActionHandler(fragment, 10))
                // A later setOnLongClickListener call on statusText replaces this listener, so it
                // ends with CopyLongClickListener(5).
                statusText.setOnLongClickListener(CopyLongClickListener(6))
                AppUtils.setClickAction(gridBinding.badgeImage, UiCallbackDispatcher(1))
                val timeText = gridBinding.timeText
                timeText.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_EFEFEF, 0, 8f, 0f))
                AppUtils.setClickAction(timeText, CarInfoActionHandler(fragment, 11))
                timeText.setOnLongClickListener(CopyLongClickListener(3))
                val subtitleText = gridBinding.subtitleText
                subtitleText.setBackground(GlideImageEngine.createRoundedDrawable(R.color.color_EFEFEF, 0, 8f, 0f))
                // subtitleText uses the CarPanelAction constructor that takes the fragment and
                // binding, not an id.
                AppUtils.setClickAction(subtitleText, CarPanelAction(fragment, gridBinding))
                subtitleText.setOnLongClickListener(CopyLongClickListener(4))
                statusText.setOnLongClickListener(CopyLongClickListener(5))
                AppUtils.setClickAction(gridBinding.rowSeven, CarInfoActionHandler(fragment, 3))
                AppUtils.setClickAction(gridBinding.rowSix, CarInfoActionHandler(fragment, 5))
                AppUtils.setClickAction(gridBinding.rowFour, CarInfoActionHandler(fragment, 7))
                // The car config is fetched only once the core SDK is initialized; its result goes
                // to CarPanelAction with id 4 on this binding.
                if (AppInitializer.isCoreSdkInitialized) {
                    val onSuccess = CarPanelAction(gridBinding, 4)
                    LanviNoRepository.fetchCarConfig(onSuccess)
                }
                return unit
            }
            9 -> {
                p as View
                val context4 = fragment.rootContext
                val addIntent = Intent(context4, FragHubActivity::class.java)
                // Same launch pattern as case 0, with WidgetAddTutorialFragment under the
                // fragment_hub key.
                CommonUtils.startActivityWithExtras(addIntent, bundleOf(Pair("fragment_hub", WidgetAddTutorialFragment::class.java)), addIntent, context4, addIntent)
                return unit
            }
            10 -> {
                p as View
                val context5 = fragment.rootContext
                val title = fragment.getString(R.string.fragment_car_info_edit_car_name)
                val hint = fragment.getString(R.string.fragment_car_info_edit_car_name_hint)
                // The dialog's starting text comes from the name cache, then the stored custom
                // name, and is an empty string if neither exists.
                val defaultName = ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read() as String?
                val callback = { name: String, _: String -> CarNameStore.save(name) }
                DialogUtils.showEditTextDialog(context5, title, hint, defaultName ?: "", callback)
                return unit
            }
            else -> {
                // Covers caseId 11, which case 8 wires to timeText, and every other id not matched
                // above.
                p as View
                val context6 = fragment.rootContext
                // The order fixes the index case 2 receives: 0 for the custom image, 1 for online
                // cutout.
                val options = arrayOf("自定义图片", "在线抠图").asList()
                val title = "选项"
                val action = CarInfoActionHandler(fragment, 2)
                // The returned dialog is kept in fragment.panel so case 2 can dismiss it, and the
                // chosen index is delivered to a case 2 handler.
                fragment.panel = PermissionDialogHelper.showDialogWithData(context6, options, title, 0f, action as (Any?) -> Unit, 0)
                return unit
            }
        }
    }
}
