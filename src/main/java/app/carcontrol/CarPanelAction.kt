/*
 * Carries out one car-panel step chosen by the action code given at construction. Code 0 resets
 * the custom car name and image, and 2 parses a car-position JSON string and starts a
 * reverse-geocoding request. Codes 1 and 3 show the resulting address, and any other code shows or
 * hides the start, lock and look controls. Action 2 chains into action 3 by giving a new instance,
 * wrapped in a DelegatingConsumer, to the request's doOnNext, so the address reaches the same
 * binding.
 */
package app.carcontrol

import android.view.View
import io.belvinor.android.box.data.AmapLocationResponse
import io.belvinor.android.box.data.ConfigBasicInfo
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.widget5.WidgetRegistry
import app.push.core.ToastUtils
import app.client.ApiClient
import app.bluetooth.DelegatingConsumer
import app.ui.binding.GridCardBinding
import app.widget4.AppUtils

/**
 * 车控面板的各项回调，[action] 决定执行哪一项
 */
class CarPanelAction(val binding: GridCardBinding, val action: Int) : (Any?) -> Unit {

    /**
     * Builds the action-0 (reset) variant on the given binding.
     */
    constructor(fragment: CarControlFragment, binding: GridCardBinding) : this(binding, 0)

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // 恢复默认车机相片
                value as View
                // Clears both the in-memory caches and the stored keys for the name and the image
                // before setCarImage redraws the card.
                ConfigHolder.carNameCache = null
                PreferenceKeys.carCustomName.delete()
                ConfigHolder.carImageCache = null
                PreferenceKeys.carLocalImagePath.delete()
                CarControlFragment.setCarImage(binding)
                ToastUtils.showToast("清除成功，刷新组件中，请查看")
                WidgetRegistry.requestCarWidgetsWithDelay()
            }

            1 -> {
                val response = value as AmapLocationResponse
                // An empty address leaves the previous text in place.
                if (response.regeocode.formatted_address.length > 0) {
                    binding.tvAddress.text = response.regeocode.formatted_address
                }
            }

            2 -> {
                // 解析车辆位置，坐标以百万分之一度为单位
                val body = value as String
                // Each level holds its child object as a JSON string, so the text is parsed again
                // at every step down to carCoordinate.
                val findCarResponse = AppUtils.toJsonObject(body).optString("findCarResponse")
                val position = AppUtils.toJsonObject(findCarResponse).optString("Position")
                val carCoordinate = AppUtils.toJsonObject(position).optString("carCoordinate")
                val coordinate = AppUtils.toJsonObject(carCoordinate)
                val longitude = coordinate.optString("longitude").toFloat()
                val scale = 1000000f
                // Both coordinates are divided by 1000000; e.g. a stored latitude of 39908823
                // becomes about 39.9088 degrees.
                val latitude = coordinate.optString("latitude").toFloat() / scale
                // Longitude goes first, matching the "lon,lat" order that is sent as the location
                // parameter.
                requestAddress((longitude / scale).toString(), latitude.toString())
            }

            3 -> {
                val response = value as AmapLocationResponse
                // Same display rule as action 1; this is the branch that the geocoding request
                // from action 2 feeds.
                if (response.regeocode.formatted_address.length > 0) {
                    binding.tvAddress.text = response.regeocode.formatted_address
                }
            }

            else -> {
                // A null info or a disabled advanced-feature flag hides all three layouts; only an
                // enabled flag shows them.
                val info = value as ConfigBasicInfo?
                binding.layStart.visibility =
                    if (info != null && info.carAdvancedFeatureEnable) View.VISIBLE else View.GONE
                binding.layLock.visibility =
                    if (info != null && info.carAdvancedFeatureEnable) View.VISIBLE else View.GONE
                binding.layLook.visibility =
                    if (info == null || !info.carAdvancedFeatureEnable) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 通过高德逆地理编码把坐标转换成地址并显示
     */
    private fun requestAddress(lon: String, lat: String) {
        val request = ApiClient.get(
            "https://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY",
            AmapLocationResponse::class
        )
        request.addParam("$lon,$lat", "location")
        val observable = request.asFlow()
        // Subscribing starts the request, and each response is passed on as the value for an
        // action-3 instance.
        observable.doOnNext(DelegatingConsumer(CarPanelAction(binding, 3), 17)).subscribe()
    }
}
