package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * A Genshin real-time note as the widgets store it (JSON in GenshinWidgetDbData.allaRia):
 * resin and its recovery time in seconds, weekly boss discounts, daily commissions, the realm
 * currency and the running expeditions.
 */
@Keep
data class GenshinAllaRia(
    val current_resin: Int = 0,
    val max_resin: Int = 0,
    val resin_recovery_time: String = "0",
    val remain_resin_discount_num: Int = 0,
    val resin_discount_num_limit: Int = 0,
    val finished_task_num: Int = 0,
    val total_task_num: Int = 0,
    val current_home_coin: Int = 0,
    val max_home_coin: Int = 0,
    val current_expedition_num: Int = 0,
    val max_expedition_num: Int = 0,
    val expeditions: List<Expedition> = emptyList()
)
