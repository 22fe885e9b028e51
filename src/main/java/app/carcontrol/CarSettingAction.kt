/*
 * Serves as every click and setup handler of the car settings screen, with each instance fixed to
 * one behaviour by its id. Setup runs when the binding is ready. It checks login, fills the
 * two-tab pager and requests the car data. It also wires the banner, relogin button and subtitle
 * to new instances with ids 0, 2 and 3. Id 2 opens a bottom sheet whose choice comes back through
 * id 4. The pieces share the fragment's dialog and pagerAdapter fields and the carLoginSuccess
 * flag.
 */
package app.carcontrol

import android.content.Intent
import android.view.View
import adapters.ViewFilter as TopBarConfigs
import app.bundle.bundleOf
import app.lanvino.PreferenceKeys
import app.lanvino.LanviNoRepository.isVipRequired as isProjectGif
import app.client.ApiClient
import app.navigation.CommonUtils
import app.data.store.PermissionDialogHelper
import app.dialog.items.DialogItems
import app.errors.takeIfVisible
import app.fragment2.PageAdapter
import app.push.core.JsonParser
import app.bluetooth.SwitchLambda as ResponseHandler
import app.ui.binding.TabPagerBinding
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils as ClickUtils
import app.widget4.WidgetHelper
import com.google.android.material.tabs.TabLayoutMediator
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.User
import io.sentry.android.core.cache.OooO00o_2
import ui.base.BindingFragment

// 车辆设置页的动作，按 id 分派：
// 0 跳转登录页，1 页面初始化（登录状态判断、TabPager 适配器、车况请求），
// 2 弹出重新登录选项，3 打开内测群链接，4 处理选项结果，其余打开会员购买
class CarSettingAction(
    val fragment: CarSettingFragment,
    val id: Int
) : (Any?) -> Any? {

    /**
     * p1 is the TabPagerBinding for id 1 and the chosen option index for id 4, and the other ids
     * ignore it. Every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> {
                // Clearing the flag first means the next setup shows the banner and hides the
                // relogin button.
                PreferenceKeys.carLoginSuccess.write(false)
                val context = fragment.rootContext
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf("fragment_hub" to CarLoginFragment::class.java),
                    intent,
                    context,
                    intent
                )
            }
            1 -> run {
                val binding = p1 as TabPagerBinding
                val bannerImage = binding.bannerImage
                val reloginButton = binding.countText
                val pager = binding.pager
                // 未通过微信登录，或本地用户信息、凭证缺失时跳转到登录页
                run login@{
                    // The login check runs only when isProjectGif() is true. It passes only if the
                    // WeChat login flag is set, a user comes from AppHelper or from the stored
                    // JSON, and the token is non-empty.
                    if (isProjectGif()) {
                        UserManager.getInstance()
                        val data = AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean
                        if (data) {
                            // runCatching turns a failed read or parse of the stored user into
                            // null, which counts as logged out.
                            val user = AppHelper.currentUser ?: runCatching {
                                val content = AppSettings.getSetting("", "key_user_data") as String
                                JsonParser.getInstance().fromJson(User::class.java, content)
                            }.getOrNull()
                            if (user != null && ApiClient.getCredentials().token.length > 0) {
                                return@login
                            }
                        }
                        PreferenceKeys.carLoginSuccess.write(false)
                        val context = fragment.rootContext
                        val intent = Intent(context, FragHubActivity::class.java)
                        CommonUtils.startActivityWithExtras(
                            intent,
                            bundleOf("fragment_hub" to CarLoginFragment::class.java),
                            intent,
                            context,
                            intent
                        )
                        // The code below still runs after this call, so the views are set up
                        // either way.
                        fragment.closeActivity()
                    }
                }

                // Both lines read the same flag, so exactly one of the relogin button and the
                // banner is visible.
                reloginButton.visibility = if (PreferenceKeys.carLoginSuccess.read() as Boolean) View.VISIBLE else View.GONE
                bannerImage.visibility = if (!(PreferenceKeys.carLoginSuccess.read() as Boolean)) View.VISIBLE else View.GONE
                ClickUtils.setClickAction(bannerImage, CarSettingAction(fragment, 0))
                val fm = fragment.childFragmentManager
                val lifecycle = fragment.lifecycle
                val pagerAdapter = PageAdapter(fm, lifecycle, 0)
                val pages = pagerAdapter.items as ArrayList<BindingFragment<*>>
                // The pages are added in the order of the fragment's tabTitles: control first,
                // then vehicle status.
                pages.addAll(listOf(fragment.statusCallback, fragment.tabListener))
                fragment.pagerAdapter = pagerAdapter
                // With two pages this gives 1, so the page not on screen is kept alive instead of
                // being recreated.
                pager.offscreenPageLimit = pages.size - 1
                pager.adapter = pagerAdapter
                TabLayoutMediator(binding.tabLayout, pager, OooO00o_2(12, fragment, binding)).attach()
                ClickUtils.setClickAction(reloginButton, CarSettingAction(fragment, 2))
                // The subtitle gets a click handler only when takeIfVisible returns it.
                val subtitle = binding.subtitleText.takeIfVisible(TopBarConfigs(20))
                if (subtitle != null) {
                    ClickUtils.setClickAction(subtitle, CarSettingAction(fragment, 3))
                }
                val request = CommonUtils.createFromClass(
                    ExploreDefaultEntryItemData::class.java,
                    "/v1/widgets/car/get"
                )
                // Each emission of the car request goes through DispatchCallback into this
                // handler, and the subscription is handed to the fragment's addDisposable.
                val handler = ResponseHandler(6, fragment, binding)
                val callback = DispatchCallback(handler, 6)
                fragment.addDisposable(request.doOnNext(callback).subscribe())
            }
            2 -> {
                // The sheet is kept on the fragment so that id 4 can dismiss it, and its selection
                // is sent to a new instance with id 4.
                fragment.dialog = PermissionDialogHelper.showDialogWithData(
                    fragment.rootContext,
                    DialogItems.of("车辆重新登录"),
                    "选项",
                    0.4f,
                    CarSettingAction(fragment, 4) as (Any?) -> Unit,
                    0
                )
            }
            3 -> {
                // Opens the community group page in a web view, with the three flags false and the
                // code 510.
                WidgetHelper.openWebView(
                    fragment.rootContext,
                    "https://community.example/小组件内测群/",
                    false, false, false, 510
                )
            }
            4 -> {
                // The cast fails for anything but an Int. The sheet is dismissed for any index,
                // but only index 0, the single listed item, logs the car out and reopens the login
                // page.
                val i = p1 as Int
                fragment.dialog?.dismiss()
                if (i == 0) {
                    PreferenceKeys.carLoginSuccess.write(false)
                    val context = fragment.rootContext
                    val intent = Intent(context, FragHubActivity::class.java)
                    CommonUtils.startActivityWithExtras(
                        intent,
                        bundleOf("fragment_hub" to CarLoginFragment::class.java),
                        intent,
                        context,
                        intent
                    )
                }
            }
            else -> {
                // Any id outside 0 to 4 opens the VIP purchase page.
                WidgetHelper.openPurchaseVipPage(
                    fragment.rootContext,
                    null
                )
            }
        }
        return Unit
    }
}
