/*
 * Acts as a no-argument function object whose invoke picks a branch by the constructor's mode and
 * runs the stored callback before, after or as a gate for other UI steps. The callback's return
 * value is ignored except in the fallback branch, where it must be a Boolean. The two-argument
 * constructor fixes the mode at 2.
 */
package app.bluetooth.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.album.publish.AlbumFriendFragment
import app.analytics.WidgetUtils
import app.birth.action.ExploreRepository
import app.client.ApiClient
import app.locale.LanguageManager
import app.push.core.ToastUtils
import app.settings.ActionRunner
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DialogUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.ui.distance.FriendsListActivity

/**
 * 功能动作处理器
 *
 * 根据[mode]执行不同的业务逻辑：
 * - 0: 检查用户VIP权限后执行回调
 * - 1: 执行回调后显示确认对话框
 * - 2: 关闭MIUI后台弹窗提示并更新小组件后执行回调
 * - 3: 执行回调后打开版权声明页面
 * - default: 回调返回true时导航到好友列表或好友选择页面
 *
 * @param callback 主要业务回调，默认模式下返回Boolean表示处理结果
 * @param context 上下文
 * @param mode 操作模式类型
 */
class ActionHandler(
    private val callback: () -> Any?,
    private val context: Context,
    private val mode: Int
) : () -> Unit {

    constructor(context: Context, callback: () -> Any?) : this(callback, context, 2)

    override fun invoke() {
            val userPool = UserManager
            when (mode) {
                0 -> {
                    // A paid item skips the login and VIP checks entirely; a missing item, config
                    // or payment info counts as not paid.
                    val item = ExploreRepository.getInstance().findItem("bluetooth", "small", "")
                    val isPaidFeature = item?.config?.paymentInfo?.isPaid ?: false
                    if (isPaidFeature) {
                        callback.invoke()
                        return
                    }

                    val userInstance = userPool.getInstance()
                    // The cast throws a ClassCastException if the setting comes back as anything
                    // other than a Boolean.
                    val isWxUserLogin = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
                    // Every condition must hold: the WeChat login flag, a current user, a
                    // non-empty API token and isVip exactly true; a null user counts as not VIP.
                    val isLoginUser = (isWxUserLogin
                            && (AppHelper.getCurrentUser() != null)
                            && (ApiClient.getCredentials().token.length > 0)
                            && (userInstance.user?.isVip == true)
                            && (ApiClient.getCredentials().token.length > 0)
                            ) && (AppHelper.getCurrentUser() != null)
                    // When the check fails the callback never runs; the user gets a toast and the
                    // VIP purchase page instead.
                    if (isLoginUser != true) {
                        ToastUtils.showToast(context.getString(R.string.bluetooth_buy_vip_tip))
                        WidgetHelper.openPurchaseVipPage(context, null)
                        return
                    }
                    callback.invoke()
                }

                1 -> {
                    // The callback runs before the dialog appears, so it runs whether the user
                    // later confirms or cancels.
                    callback.invoke()
                    val title = context.getString(R.string.text_tips)
                    val message = context.getString(R.string.bluetooth_headset_fault_detection_upload_content)
                    // Confirming builds an ActionRunner with the context and 12 and invokes it;
                    // cancel has no handler.
                    DialogUtils.showConfirmDialog(
                        context,
                        title,
                        message,
                        context.getString(R.string.dialog_confirm_text),
                        context.getString(R.string.dialog_cancel_text),
                        { ActionRunner(context, 12)() },
                        null
                    )
                }

                2 -> {
                    // The flag is written, widgets are refreshed and the widget service is started
                    // before the callback, so the callback sees the updated state.
                    AppSettings.getMmkv().encode("key_miui_background_tips_dialog_need_show", false)
                    WidgetRegistry.requestUpdateAll()
                    WidgetUtils.startWidgetServiceIntent(context)
                    callback.invoke()
                }

                3 -> {
                    callback.invoke()

                    val url2: String = if (LanguageManager.isChinese()) {
                        "https://post.app.example/%E5%B0%8F%E7%BB%84%E4%BB%B6%E7%9B%92%E5%AD%90%E7%89%88%E6%9D%83%E7%94%B3%E6%98%8E"
                    } else {
                        "https://post.app.example/copyright-statement/"
                    }
                    WidgetHelper.openWebView(
                        context,
                        url2,
                        false,
                        false,
                        false,
                        0x1fe
                    )
                }

                else -> {
                    // The cast throws if the callback returns null or a non-Boolean; false ends
                    // the action with no navigation.
                    val viable = callback.invoke() as Boolean
                    if (viable) {
                        userPool.getInstance()
                        // With friends, the friends list opens with single-select mode off;
                        // without any, a hub activity is started to host AlbumFriendFragment.
                        if (UserManager.hasFriend()) {
                            AppUtils.startPage(
                                context,
                                FriendsListActivity::class,
                                bundleOf("select_friend_is_single_mode" to false)
                            )
                        } else {
                            val extra = bundleOf("from_distance" to true)
                            val intent = Intent(context, FragHubActivity::class.java)
                            val bundle = bundleOf(
                                "fragment_hub" to AlbumFriendFragment::class.java
                            )
                            // Merging the extra into the hub bundle sends both the fragment class
                            // and the from_distance flag as one set of intent extras.
                            bundle.putAll(extra)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }

                }
            }

    }
}
