/*
 * Holds the remote feature switches, link strings and tutorial settings. Every parameter has a
 * default, so ConfigBasicInfo() can be built with no arguments. Only customerServiceUrl can be
 * null, so callers can read every other field without a null check.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members. The two tutorial
 * objects default to their own no-argument instances. chinaNeedShowAdToAddWidgetOS is a single
 * string, not a list.
 */
@Keep
class ConfigBasicInfo(
    val lanviNoEnable: Boolean = true,                        // 机具是否开启小组件
    val lanviNoEnableForMarket: Boolean = true,               // 机具是否开启小组件(市场版)
    val carGroupImage: String = "",                             // 机具群图片地址
    val carAdvancedFeatureEnable: Boolean = false,              // 启用高级功能
    val carQQGroup: String = "",                                // 机具的QQ群号
    val imageMattingUrl: String = "https://tool.lu/index.php/cutout/",  // 图片抠图地址
    val advancedSettingRedEnvelopeEnable: Boolean = false,      // 红包是否开启
    val carRewardEnable: Boolean = false,                       // 机具的赞赏功能
    val widgetAddTutorial: WidgetAddTutorialInfo = WidgetAddTutorialInfo(),
    val widgetAddTutorialGif: WidgetAddTutorialGifInfo = WidgetAddTutorialGifInfo(),
    val chinaNeedShowAdToAddWidgetOS: String = "", // 中国区，添加小组件需要看广告的OS
    val gpVipPurchaseIsTestMood: Boolean = false, // GP应用市场，会员购买是否为测试模式
    val gpAppReviewImmediateDisplay: Boolean = true, // GP应用市场，是否立即显示应用评价
    val homeWidgetKitDialogNeedShowAd: Boolean = false, // 首页组件套装弹窗是否需要看广告
    val customerServiceUrl: String? = null,  // 客服界面Url
    val showWechatPay: Boolean = false,      // 是否显示微信支付

)
