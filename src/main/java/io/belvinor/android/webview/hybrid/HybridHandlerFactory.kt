/*
 * Registers named handlers on a JsBridge so each name a web page uses maps to a native action
 * object built from the bridge's host. Most names share HybridActionHandler and differ only by an
 * integer code. Payment and product lookups share HybridDispatchAction, and fetch and reward ads
 * each have their own class.
 */
package io.belvinor.android.webview.hybrid

import app.webview.bridge.JsBridge
import app.hybrid.handler.HybridActionHandler
import app.hybrid.handler.HybridDispatchAction
import app.hybrid.handler.HybridFetchAction
import handler.RewardAdAction

object HybridHandlerFactory {

  // The number passed to a shared handler class selects which action it performs.
  @JvmStatic
  fun register(host: JsBridge) {
    // HybridDispatchAction serves two names: code 1 here and code 0 for rg_get_products.
    host.registerHandler("rg_payment", HybridDispatchAction(host.host, 1))
    // HybridActionHandler is registered 29 times, with codes 0 through 28 each used once, so a new
    // action of this class needs an unused code such as 29.
    host.registerHandler("rg_save_photo_data", HybridActionHandler(host.host, 24))
    host.registerHandler("rg_genshin_route", HybridActionHandler(host.host, 13))
    host.registerHandler("rg_set_video_wallpaper", HybridActionHandler(host.host, 25))
    host.registerHandler("rg_daily_mood_update", HybridActionHandler(host.host, 28))
    host.registerHandler("rg_get_distinct_id", HybridActionHandler(host.host, 15))
    host.registerHandler("rg_mbti_test_result", HybridActionHandler(host.host, 16))
    host.registerHandler("rg_parse_last_record", HybridActionHandler(host.host, 20))
    host.registerHandler("rg_start_screen_record", HybridActionHandler(host.host, 26))
    host.registerHandler("rg_audio_photo_use", HybridActionHandler(host.host, 1))
    host.registerHandler("rg_charging_animation_use", HybridActionHandler(host.host, 8))
    host.registerHandler("rg_get_genshin_userinfo", HybridActionHandler(host.host, 10))
    host.registerHandler("rg_open_photo_library_picker", HybridActionHandler(host.host, 17))
    host.registerHandler("rg_genshin_login", HybridActionHandler(host.host, 12))
    host.registerHandler("rg_drift_bottle_unread", HybridActionHandler(host.host, 9))
    host.registerHandler("rg_bluetooth_contribute", HybridActionHandler(host.host, 2))
    host.registerHandler("rg_bluetooth_use", HybridActionHandler(host.host, 3))
    // HybridFetchAction and RewardAdAction take only the host, with no selector code.
    host.registerHandler("rg_native_fetch", HybridFetchAction(host.host))
    host.registerHandler("rg_open_promotion_url", HybridActionHandler(host.host, 18))
    host.registerHandler("rg_need_exit", HybridActionHandler(host.host, 11))
    host.registerHandler("rg_stop_screen_record", HybridActionHandler(host.host, 27))
    host.registerHandler("rg_cat_weather_info", HybridActionHandler(host.host, 5))
    host.registerHandler("rg_start_618_withdraw", HybridActionHandler(host.host, 21))
    host.registerHandler("rg_can_user_save_diy_photo", HybridActionHandler(host.host, 4))
    host.registerHandler("rg_get_last_record", HybridActionHandler(host.host, 14))
    host.registerHandler("rg_get_products", HybridDispatchAction(host.host, 0))
    host.registerHandler("rg_show_reward_ad", RewardAdAction(host.host))
    // This name lacks the rg_ prefix, so pages must call it exactly as written.
    host.registerHandler("request_headers", HybridActionHandler(host.host, 22))
    host.registerHandler("rg_charging_animation_contribute", HybridActionHandler(host.host, 7))
    host.registerHandler("rg_save_image", HybridActionHandler(host.host, 23))
    host.registerHandler("rg_audio_photo_contribute", HybridActionHandler(host.host, 0))
    host.registerHandler("rg_change_word", HybridActionHandler(host.host, 6))
    host.registerHandler("rg_parse_genshin_userinfo", HybridActionHandler(host.host, 19))
  }
}
