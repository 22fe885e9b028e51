/*
 * Declares a singleton of preference-backed values, each created through one shared store taken
 * from AppContextHolder when the object is first touched. Kotlin runs property initializers and
 * init blocks top to bottom, so every key here is created with the store in declaration order,
 * including the ones in init blocks that no field exposes. Most values come from the store's typed
 * helpers with a key and a default. The wage and car type values are built directly as
 * PreferenceValue and then added to store.preferenceValues by hand.
 */
package app.lanvino

import app.bootstrap.AppContextHolder
import app.converter.StringConverter
import app.locale.LanguageManager
import app.prefs.PreferenceValue
import app.preftypes.PreferenceTypes

object PreferenceKeys {

    /**
     * Every later initializer reads this field, so it must stay the first declaration; Kotlin
     * rejects a forward reference to it from an initializer above it.
     */
    private val store = AppContextHolder.store

    // Registered with the store, no reference is kept here.
    init {
        store.getStringFlow("phone_model_info", "")
        store.getStringFlow("phone_cpu_info", "")
    }

    val phoneModelInfoIsOk = store.getBooleanFlow("phone_model_info_is_ok", false)

    @JvmField
    val phoneCpuInfoIsOk = store.getBooleanFlow("phone_cpu_info_is_ok", false)

    /**
     * Unlike the string and boolean helpers, getIntFlow takes the default first and the key
     * second, so swapping them would not compile but is easy to misread.
     */
    val lastConfigUpdateVersion = store.getIntFlow(0, "last_config_update_version")

    // Registered with the store, no reference is kept here.
    init {
        store.getStringFlow("jirishici_token", "")
    }

    /**
     * getLongFlow takes only a key, so the default for this and the other long values comes from
     * the store, not from here.
     */
    val jirishiciSentenceLastUpdateTime = store.getLongFlow("jirishici_sentence_last_update_time")

    // Registered with the store, no reference is kept here.
    init {
        store.getStringFlow("jirishici_sentence", "")
    }

    val talmevelContentLastUpdateTime = store.getLongFlow("talmevel_content_last_update_time")

    val talmevelContent = store.getStringFlow("talmevel_content", "")

    /**
     * Work start and end parts default to 0, so an unset workday reads as 00:00 to 00:00.
     */
    val fishWorkCountdownStartHour = store.getIntFlow(0, "fish_work_countdown_start_hour")

    val fishWorkCountdownStartMinute = store.getIntFlow(0, "fish_work_countdown_start_minute")

    val fishWorkCountdownEndHour = store.getIntFlow(0, "fish_work_countdown_end_hour")

    val fishWorkCountdownEndMinute = store.getIntFlow(0, "fish_work_countdown_end_minute")

    /**
     * Lunch and dinner parts default to -1, a value no hour or minute can take, so an unset slot
     * can be told apart from a slot set to midnight.
     */
    val fishWorkCountdownLunchStartHour = store.getIntFlow(-1, "fish_work_countdown_lunch_start_hour")

    val fishWorkCountdownLunchStartMinute = store.getIntFlow(-1, "fish_work_countdown_lunch_start_minute")

    val fishWorkCountdownLunchEndHour = store.getIntFlow(-1, "fish_work_countdown_lunch_end_hour")

    val fishWorkCountdownLunchEndMinute = store.getIntFlow(-1, "fish_work_countdown_lunch_end_minute")

    val fishWorkCountdownDinnerStartHour = store.getIntFlow(-1, "fish_work_countdown_dinner_start_hour")

    val fishWorkCountdownDinnerStartMinute = store.getIntFlow(-1, "fish_work_countdown_dinner_start_minute")

    val fishWorkCountdownDinnerEndHour = store.getIntFlow(-1, "fish_work_countdown_dinner_end_hour")

    val fishWorkCountdownDinnerEndMinute = store.getIntFlow(-1, "fish_work_countdown_dinner_end_minute")

    /**
     * The default is seven comma-separated flags: five 1s followed by two 0s.
     */
    val fishWorkCountdownWorkday = store.getStringFlow("fish_work_countdown_workday", "1,1,1,1,1,0,0")

    @JvmField
    val appAgreement = store.getBooleanFlow("app_agreement", false)

    // Registered with the store, no reference is kept here.
    init {
        store.getBooleanFlow("app_foreground_notification", true)
    }

    /**
     * This float value is built by hand with PreferenceTypes.FLOAT and a default of 0f. The also
     * block adds it to the store's list, as the helpers are not used here.
     */
    val fishWorkMoneyHourWage = PreferenceValue(
        store.sharedPreferences, "fish_work_money_hour_wage", 0f, PreferenceTypes.FLOAT
    ).also { store.preferenceValues.add(it) }

    /**
     * The default text is picked once, when the object initializes, so a later language switch
     * does not change it for the rest of the process.
     */
    val fishWorkMoneyBossName = store.getStringFlow("fish_work_money_boss_name", if(LanguageManager.isChinese()) "老板" else "Boss")

    val installMarket = store.getStringFlow("install_market", "")

    @JvmField
    val carDataLynkco = store.getStringFlow("car_data_lynkco", "")

    /**
     * The converter maps the stored string back to a CarBrand through CarBrand.fromString. The
     * also block adds the value to the store's list, as with the wage value.
     */
    @JvmField
    val carType = PreferenceValue(
        store.sharedPreferences, "car_type", CarBrand.LYNKCO, StringConverter(CarBrand.Companion::fromString)
    ).also { store.preferenceValues.add(it) }

    /**
     * The field name differs from its stored key. Only the key string decides what is read, so
     * renaming the field is harmless, but changing the key loses stored data.
     */
    val lanviNoData = store.getStringFlow("car_widget_data", "")

    @JvmField
    val carLoginSuccess = store.getBooleanFlow("car_login_success", false)

    /**
     * The default is a literal time text, not a number.
     */
    val lanviNoRefreshLastTime = store.getStringFlow("car_widget_refresh_last_time", "12:59")

    @JvmField
    val appHideBackground = store.getBooleanFlow("app_hide_background", false)

    val carInfoLastUpdateTime = store.getLongFlow("car_info_last_update_time")

    val carInfoLastUpdateTimeForClick = store.getLongFlow("car_info_last_update_time_for_click")

    val configBasicInfo = store.getStringFlow("config_basic_info", "")

    /**
     * This key is camelCase unlike the others. Keys must stay exactly as written to keep reading
     * values already saved.
     */
    val carImage = store.getStringFlow("carImage", "")

    val carLocalImagePath = store.getStringFlow("car_local_image_path", "")

    @JvmField
    val carLynkcoVin = store.getStringFlow("car_lynkco_vin", "")

    val carCustomName = store.getStringFlow("car_custom_name", "")

    val carVwClientId = store.getStringFlow("car_vw_client_id", "")

    val carDataFawvwLogin = store.getStringFlow("car_data_fawvw_login", "")

    val carLoginRemember = store.getBooleanFlow("car_login_remember", false)

    val carLoginPhone = store.getStringFlow("car_login_phone", "")

    val carLoginPwd = store.getStringFlow("car_login_pwd", "")

    val shortcutWeatherStr = store.getStringFlow("shortcut_weather_str", "")

    val shortcutWeatherCityJson = store.getStringFlow("shortcut_weather_city_json", "")

    val shortcutHealthCodeJson = store.getStringFlow("shortcut_health_code_json", "")

    /**
     * Defaults to 1 rather than 0.
     */
    val shortcutWidgetBgStyle = store.getIntFlow(1, "shortcut_widget_bg_style")

    val carLoginWithVouchers = store.getBooleanFlow("car_login_with_vouchers", false)

    val carLoginVouchers = store.getStringFlow("car_login_vouchers", "")

    // Registered with the store, no reference is kept here.
    init {
        store.getBooleanFlow("shortcut_scan_use_alipay", true)
    }

    val shortcutPayUseAlipay = store.getBooleanFlow("shortcut_pay_use_alipay", true)

    val shortcutRidingUseAlipay = store.getBooleanFlow("shortcut_riding_use_alipay", true)

    val shortcutRouteUseAlipay = store.getBooleanFlow("shortcut_route_use_alipay", true)

    // Registered with the store, no reference is kept here.
    init {
        // These four values are created only so the store holds them. Nothing in this object reads
        // them back.
        store.getLongFlow("app_last_start_time")
        store.getLongFlow("market_dialog_last_show_time")
        store.getBooleanFlow("market_dialog_positive", false)
        store.getBooleanFlow("vip_guide_dialog_is_showed", false)
    }

    /**
     * Defaults to -1, while the style value below defaults to 1.
     */
    val time2x2WidgetHourColor = store.getIntFlow(-1, "time_2x2_widget_hour_color")

    val time2x2WidgetStyle = store.getIntFlow(1, "time_2x2_widget_style")

    val userGuideShown = store.getBooleanFlow("user_guide_shown", false)

    @JvmField
    val admobDebug = store.getBooleanFlow("admob_debug", false)

    @JvmField
    val installAppsPermission = store.getBooleanFlow("install_apps_permission", false)
}
