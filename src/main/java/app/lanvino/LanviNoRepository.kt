/*
 * Reads and refreshes car and shortcut settings, with each getter preferring an in-memory value on
 * ConfigHolder and falling back to a stored preference or setting. All four remote lookups call
 * the same dynamic config endpoint with a single key (config, carImage or health_code). Their
 * results arrive later on the passed callback, through SwitchCallback or IndexedAction wrapped in
 * DelegatingAdapter, instead of as a return value. showCarInfo and selectHealthCodeArea chain a
 * cached read or a network fetch into UI work: the first fetches the car image only when none is
 * cached, and the second awaits the health code list and shows it in a bottom sheet.
 */
package app.lanvino

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException
import app.birth.action.ExploreRepository
import app.bootstrap.IndexedAction
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.drink.Callback2
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.remote.DelegatingAdapter
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import io.belvinor.android.box.data.LanviNoData
import io.belvinor.android.box.data.Configs
import io.belvinor.android.box.data.HealthCodeResult

object LanviNoRepository {
    @JvmStatic
    fun fetchCarConfig(callback: ((Any?) -> Unit)?) {
        // Only the config key is requested, and success and failure both reach the same callback,
        // each wrapped with a different index, so the callback must cope with either outcome.
        val observable = ApiClient.getListRequest(
            url = "https://configs.example/api/configs/dynamicGet",
            clazz = Configs::class
        ).addParam("YOUR_APP_ID", "appId").addParam(listOf("config"), "keys").asFlow()
        observable.doOnNext(DelegatingAdapter(SwitchCallback(callback, 2), 25)).doOnError(DelegatingAdapter(SwitchCallback(callback, 3), 26)).subscribe()
    }

    @JvmStatic
    fun fetchCarImage(forceRefresh: Boolean, callback: ((Any?) -> Unit)?) {
        // Without forceRefresh, a held carImageMap is handed back at once; if the callback is null
        // the cache is skipped and the request still runs.
        if (!forceRefresh) {
            val carImageMap = ConfigHolder.carImageMap
            if (carImageMap != null && callback != null) {
                callback(carImageMap)
                return
            }
        }
        val observable = ApiClient.getListRequest(
            url = "https://configs.example/api/configs/dynamicGet",
            clazz = Configs::class
        ).addParam("YOUR_APP_ID", "appId").addParam(listOf("carImage"), "keys").asFlow()
        observable.doOnNext(DelegatingAdapter(SwitchCallback(callback, 0), 23)).doOnError(DelegatingAdapter(SwitchCallback(callback, 1), 24)).subscribe()
    }

    @JvmStatic
    fun getCachedCarImage(): String? {
        // The in-memory value wins; otherwise the stored carImage preference is parsed as JSON
        // into a String, which may come out null.
        return ConfigHolder.cachedCarImage
            ?: JsonParser.getInstance().fromJson(
                String::class.java,
                PreferenceKeys.carImage.read()
            ) as String?
    }

    @JvmStatic
    fun isVipRequired(): Boolean {
        val config = ExploreRepository.getInstance().findItem("car", "medium", "")?.config
        // A missing config enters this branch, but its feature list is then empty, so the result
        // is false; a config with needVip false also gives false, so true needs a config with
        // needVip set whose vipFeatures holds the brand key.
        if (config == null || config.needVip) {
            // The brand's ordinal selects the feature key looked up in vipFeatures
            return (config?.vipFeatures ?: arrayOf<String>()).contains(
                when ((getCarBrand() ?: CarBrand.LYNKCO).ordinal) {
                    0 -> "LYNKCO"
                    1 -> "GEELY"
                    2 -> "FAW_VW"
                    3 -> "SAIC_VW"
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
        return false
    }

    @JvmStatic
    fun isWidgetEnabled(): Boolean =
        (ConfigHolder.payUseAlipay ?: PreferenceKeys.shortcutPayUseAlipay.read()) as Boolean

    @JvmStatic
    fun isWidgetVisible(): Boolean =
        (ConfigHolder.ridingUseAlipay ?: PreferenceKeys.shortcutRidingUseAlipay.read()) as Boolean

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        (ConfigHolder.routeUseAlipay ?: PreferenceKeys.shortcutRouteUseAlipay.read()) as Boolean

    @JvmStatic
    fun showCarInfo(carInfo: String, callback: (Any?) -> Unit) {
        // With no cached image, a non-forced fetchCarImage starts and Callback2 carries carInfo
        // and callback along, so the answer comes later; otherwise the cached image is passed at
        // once, with an empty string as fallback.
        if (getCachedCarImage() == null) {
            fetchCarImage(false, Callback2(14, carInfo, callback) as (Any?) -> Unit)
            return
        }
        callback(getCachedCarImage() ?: "")
    }

    @JvmStatic
    fun getCarBrand(): CarBrand? = ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?

    @JvmStatic
    fun getLanviNoData(): LanviNoData? = JsonParser.getInstance()
        .fromJson(LanviNoData::class.java, PreferenceKeys.lanviNoData.read())

    @JvmStatic
    fun getCarInfo(): String =
        ConfigHolder.carNameCache ?: PreferenceKeys.carCustomName.read()

    @JvmStatic
    fun getCarModel(): String =
        ConfigHolder.carImageCache ?: PreferenceKeys.carLocalImagePath.read()

    @JvmStatic
    fun getHealthCodeResult(): HealthCodeResult? =
        ConfigHolder.healthCodeResult ?: JsonParser.getInstance().fromJson(
            HealthCodeResult::class.java,
            AppSettings.getSetting("", "key_shortcut_health_code_json") as String
        ) as HealthCodeResult?

    @JvmStatic
    fun getScanOption(): PayChannel {
        // Falls back to the stored integer, which defaults to WECHAT's type, and maps it through
        // scanOptionOf.
        return ConfigHolder.scanOptionCache
            ?: scanOptionOf(
                (AppSettings.getSetting(PayChannel.WECHAT.type, "key_shortcut_scan_option") as Number).toInt()
            )
    }

    @JvmStatic
    fun reportHealthCode() {
        // Reports only once the agreement preference is true and a health code result exists;
        // IndexedAction receives the response together with that result.
        if (PreferenceKeys.appAgreement.read() as Boolean) {
            getHealthCodeResult()?.let {
                val observable = ApiClient.getListRequest(
                    url = "https://configs.example/api/configs/dynamicGet",
                    clazz = Configs::class
                ).addParam("YOUR_APP_ID", "appId").addParam(listOf("health_code"), "keys").asFlow()
                observable.doOnNext(DelegatingAdapter(IndexedAction(it, 17), 27)).subscribe()
            }
        }
    }

    @JvmStatic
    fun scanOptionOf(i: Int): PayChannel {
        // The integer is compared with each channel's type, so a value equal to SUISHENBAN.type
        // returns SUISHENBAN, while a value matching no channel falls through to WECHAT.
        val payChannel = PayChannel.ALIPAY
        if (i == payChannel.type) {
            return payChannel
        }
        return if (i == PayChannel.WECHAT.type) {
            PayChannel.WECHAT
        } else if (i == PayChannel.BEIJING_JIANKANGBAO.type) {
            return PayChannel.BEIJING_JIANKANGBAO
        } else if (i == PayChannel.SUISHENBAN.type) {
            return PayChannel.SUISHENBAN
        } else {
            PayChannel.WECHAT
        }
    }

    @JvmStatic
    fun saveScanOption(option: PayChannel) {
        // Both cache and stored setting are updated, so getScanOption sees the choice from memory
        // now and from storage once the cache is empty.
        ConfigHolder.scanOptionCache = option
        AppSettings.putSetting("key_shortcut_scan_option", option.type)
    }

    @JvmStatic
    fun showScanOptionDialog(context: Context, callback: (Any?) -> Unit): BottomSheetPanel {
        // Shows four fixed labels, and the chosen item reaches callback through SwitchCallback.
        return PermissionDialogHelper.showDialogWithData(
            context = context,
            data = listOf("支付宝", "微信", "北京健康宝", "随申办"),
            dialogTag = "请选择",
            topMargin = 0.3f,
            onItemClick = SwitchCallback(callback, 4),
            mask = 8
        )
    }

    suspend fun selectHealthCodeArea(
        context: Context,
        onSelected: (Int, String, HealthCodeResult) -> Unit
    ): BottomSheetPanel? {
        // The health code list is awaited from the request flow decorated with the context, and
        // runCatching captures any failure, including a failed cast to Configs.
        val result = runCatching {
            (PermissionDialogHelper.awaitResponse(
                DeviceUtils.decorateFlow(
                    ApiClient.getListRequest(
                        url = "https://configs.example/api/configs/dynamicGet",
                        clazz = Configs::class
                    ).addParam("YOUR_APP_ID", "appId").addParam(listOf("health_code"), "keys").asFlow()

                    , context
                ), 1
            ) as Configs).data.health_code
        }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        // Cancellation has already been rethrown so coroutine cancellation still propagates; any
        // other failure yields no dialog.
        val actionDialog = if (result.isSuccess) {
            val healthCodes = result.getOrThrow()
            // Each row shows area and name, and Callback2 receives the whole list along with
            // onSelected.
            PermissionDialogHelper.showDialogWithData(
                context = context,
                data = healthCodes.map { healthCode -> "${healthCode.area} - ${healthCode.name}" },
                dialogTag = "选项",
                topMargin = 0.55f,
                onItemClick = Callback2(15, healthCodes, onSelected) as (Any?) -> Unit,
                mask = 8
            )
        } else {
            null
        }
        if (result.exceptionOrNull() != null) {
            // A retry message appears only on failure, and the null return tells the caller that
            // no dialog is open.
            ToastUtils.show("请稍后重试")
        }
        return actionDialog
    }
}
