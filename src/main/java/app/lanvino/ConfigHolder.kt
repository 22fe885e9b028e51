package app.lanvino

import app.bluetooth2.BluetoothBatteryState
import io.belvinor.android.box.data.ConfigBasicInfo
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.HealthCodeResult
import io.belvinor.android.box.data.LynkcoLoginResponse
import io.belvinor.android.box.data.SearchResult
import io.belvinor.android.box.util.constants.Location

/**
 * In-memory copies of the car and shortcut values kept in PreferenceKeys and the MMKV settings.
 * A null field means "not loaded": readers then fall back to the stored value named on each
 * field, and writers set the field and the stored value together.
 */
object ConfigHolder {
    /** PreferenceKeys.carType. */
    @JvmField
    var carBrand: CarBrand? = null

    /** PreferenceKeys.carDataFawvwLogin (JSON). */
    @JvmField
    var fawVwLogin: FawvwLoginData? = null

    /** PreferenceKeys.carDataLynkco (JSON). */
    @JvmField
    var loginResponse: LynkcoLoginResponse? = null

    /** PreferenceKeys.carVwClientId. */
    @JvmField
    var cachedDeviceId: String? = null

    /** PreferenceKeys.carLynkcoVin. */
    @JvmField
    var cachedVin: String? = null

    /** PreferenceKeys.configBasicInfo (JSON). */
    @JvmField
    var configBasicInfo: ConfigBasicInfo? = null

    /** Setting key_shortcut_health_code_json (JSON). */
    @JvmField
    var healthCodeResult: HealthCodeResult? = null

    /** PreferenceKeys.shortcutWeatherCityJson (JSON). */
    @JvmField
    var searchResult: SearchResult? = null

    /** PreferenceKeys.carCustomName. */
    @JvmField
    var carNameCache: String? = null

    /** PreferenceKeys.carLocalImagePath: the car photo the user picked. */
    @JvmField
    var carImageCache: String? = null

    /** PreferenceKeys.carImage (JSON): the chosen car image from the config service. */
    @JvmField
    var cachedCarImage: String? = null

    /** The carImage map of the config service, held only in memory. */
    @JvmField
    var carImageMap: Map<String, String>? = null

    /** Setting key_shortcut_scan_option (PayChannel.type). */
    @JvmField
    var scanOptionCache: PayChannel? = null

    /** PreferenceKeys.shortcutPayUseAlipay. */
    @JvmField
    var payUseAlipay: Boolean? = null

    /** PreferenceKeys.shortcutRidingUseAlipay. */
    @JvmField
    var ridingUseAlipay: Boolean? = null

    /** PreferenceKeys.shortcutRouteUseAlipay. */
    @JvmField
    var routeUseAlipay: Boolean? = null

    /** Setting key_location_cache (JSON). */
    @JvmField
    var location: Location? = null

    /** The last battery levels a headset reported, held only in memory. */
    @JvmField
    var batteryState: BluetoothBatteryState? = null
}
