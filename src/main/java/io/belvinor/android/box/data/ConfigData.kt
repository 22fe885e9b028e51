/*
 * Groups the remote configuration sections into one object: name maps for phones, CPUs and images,
 * the ConfigBasicInfo switches, lists of presets and links, and optional parts such as trending
 * keywords and wallpaper lists. Sections that can be absent are nullable. The rest default to
 * empty collections or a default ConfigBasicInfo, so an unset section reads as empty rather than
 * null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * phone, cpu, carImage, cpuOther and health_code have mutable types, so their entries can change
 * after construction; the other collections are exposed as read-only types.
 */
@Keep
class ConfigData(
    val phone: MutableMap<String, String> = mutableMapOf(),   // 机型名称映射
    val cpu: MutableMap<String, String> = mutableMapOf(),     // CPU名称映射
    val config: ConfigBasicInfo = ConfigBasicInfo(),
    val carImage: MutableMap<String, String> = mutableMapOf(),
    val cpuOther: MutableList<ConfigCpuOther> = mutableListOf(),
    val health_code: MutableList<HealthCodeResult> = mutableListOf(),
    val music_app: List<MusicApp> = listOf(),               // 音乐App列表
    val count_down_event: List<ConfigCountDownEvent> = listOf(),    // 倒计时事件
    val fish_work_link: Map<String, Map<String, String>> = mutableMapOf(), // 摸鱼链接
    val takeaway: Map<String, String> = mutableMapOf(),            // 外卖链接
    val tutorials: Map<String, String> = mutableMapOf(),           // app教程
    val taobao: TaobaoInfo? = null,                         // 淘宝信息
    val google_play_update: AppUpdate? = null,              // GP市场更新信息
    val trending: List<SearchHotKeyword>? = null,          // 热门搜索关键字
    val diy_wallpaper_list_android: ListResponse<MaterialData>? = null,    // DIY壁纸列表
    val diy_wallpaper_list_android_beta: ListResponse<MaterialData>? = null,    // DIY壁纸列表(测试版)
    val to_life_purchase_interval: Map<String, Int>? = null,     // 终身会员购买间隔
    val moreApps: List<SettingMoreAppData> = mutableListOf(), // 更多应用-配置应用
    val moreAppsGP: List<SettingMoreAppData> = mutableListOf(), // 更多应用-配置应用(GP专用)
)
