package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Money amounts are Double and order counts are Int. No field has a default, so every value must
 * be supplied.
 */
@Keep
data class PyramidFinancialData(
    val drawableAmount: Double, //累计已验证收益
    val inAccountAmount: Double, //当前月已入账金额
    val lastMonthDrawableAmount: Double, //上月可返现
    val lastMonthNum: Int, //上月下单数
    val lastMonthVerifiedAmount: Double, //上月已验证收益
    val nextMonthNum: Int, //预计收益下月下单数
    val thisMonthAmount: Double, //本月已验证收益
    val thisMonthDrawableAmount: Double, //本月可返现
    val thisMonthNum: Int, //本月下单数
    val thisMonthVerifiedAmount: Double, //当月已验证收益
    val todayAmount: Double, //当日收益
    val usedAmount: Double, //已提现金额
    val yesterdayAmount: Double //昨日收益
)
