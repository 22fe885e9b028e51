/*
 * Runs one of five actions for the VIP fragment, picked by kind. Kind 0 binds the toolbar grid
 * layout, kind 1 opens a web page, kind 2 shows a fetch-failure toast, and kind 3 handles a tap
 * that needs a logged-in user. Any other kind adds a protocol link span. Kind 0 creates new kind 3
 * and kind 4 instances as listeners, and the span's click runs kind 1, so one class supplies both
 * the binding and its callbacks. Kind 0 uses viewLifecycleOwner, so it must run only while the
 * fragment's view exists.
 */
package app.vip.ui2

import app.bundle.BaseHelper
import app.data.store.PermissionDialogHelper
import app.dispatch3.DispatchRunnable
import app.fliptime.TaskRunnable
import app.widget.preview.ImageLoadOptions
import app.invocation.BluetoothViewState
import app.music.detail.ClickDispatcher
import app.bootstrap.DelegatingObserver
import app.view.RxViewUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.client.ApiClient
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.ui.binding.ToolbarGridBinding
import app.ui.callback.CallbackLambda
import app.user.UserLiveData
import app.user.UserManager
import app.util7.AppHelper
import app.widget.util.WidgetUtil
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import androidx.lifecycle.lifecycleScope
import com.bradalor.birth.R
import io.belvinor.android.box.data.User

class VipPageBinder(
    private val fragment: VipFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val pool = UserManager
        when (kind) {
            0 -> {
                val binding = value as ToolbarGridBinding
                val view8 = binding.label8
                val view1 = binding.label1
                // Converted from dp with the activity and stored on the fragment before setupViews
                // is called.
                fragment.pendingIndex = BaseHelper.dipIntToPx(fragment.requireActivity(), 181)
                fragment.pendingCount = BaseHelper.dipIntToPx(fragment.requireActivity(), 151)
                fragment.setupViews()
                val toolbar = binding.toolbar
                toolbar.setNavigationOnClickListener(ClickDispatcher(fragment, 8))
                toolbar.getNavigationIcon()?.setTint(-1)
                binding.label6.setBackground(
                    GlideImageEngine.createRoundedDrawable(
                        R.color.box_brown_50,
                        0,
                        30.0f,
                        0.0f)
                )
                view1.setBackground(
                    GlideImageEngine.createRoundedDrawable(
                        R.color.color_FFD66B,
                        0,
                        12.0f,
                        0.0f)
                )
                binding.layout1.setBackground(
                    GlideImageEngine.createRoundedColorDrawable(
                        20.0f,
                        0.0f,
                        R.color.vip_page_bottom_bg
                    )
                )
                AppUtils.setTouchFeedback(view1)
                // Posted to the view's queue so it runs later rather than during binding. Tapping
                // this label runs kind 3.
                view8.post(TaskRunnable(fragment, 2))
                AppUtils.setClickAction(view8, VipPageBinder(fragment, 3))
                // Binds the user cached at this moment, which may be null.
                fragment.bindUser(binding, pool.getInstance().user)
                var instance = UserLiveData.instance
                // Creates and stores the shared UserLiveData on first use so that later callers
                // reuse the same instance.
                if (instance == null) {
                    instance = UserLiveData()
                    UserLiveData.instance = instance
                }
                // The fragment's view is the owner, so updates stop once the view is destroyed.
                instance.observe(
                    fragment.viewLifecycleOwner,
                    DelegatingObserver(
                        CallbackLambda(13, fragment, binding),
                        15
                    )
                )
                // A null user gives a null picUrl, and the nickname below falls back to an empty
                // string.
                app.prefs2.AppUtils.loadImageWithOptions(
                    binding.image1,
                    pool.getInstance().user?.avatar?.picUrl,
                    airpods.scanner.AppHelper()
                )
                binding.label3.setText(pool.getInstance().user?.nickname ?: "")
                RxViewUtils.setOnClick(binding.label5, VipPageBinder(fragment, 4))
                binding.rootLayout.post(DispatchRunnable(11, fragment, binding))
                with(WidgetUtil) {
                    // Launched in the view's lifecycle scope, so the loading work is tied to the
                    // view rather than to the fragment.
                    fragment.viewLifecycleOwner.lifecycleScope.launchInScope {
                    UserLoadCoroutine(fragment)()
                } }
                return Unit
            }

            1 -> {
                WidgetHelper.openWebPage(fragment.rootContext)
                return Unit
            }

            2 -> {
                ToastUtils.show(fragment.getString(R.string.toast_get_info_fail))
                return Unit
            }

            3 -> {
                pool.getInstance()
                val isLoginEnable =
                    AppSettings.get(false, "key_user_wechat_is_login")
                // When the login setting is off, the tap always opens the login page.
                if (isLoginEnable) {
                    // Fall back to the user stored in settings when no user is cached
                    val u: User? =
                        AppHelper.currentUser ?: runCatching {
                            JsonParser.getInstance()
                                .fromJson(
                                    User::class.java,
                                    AppSettings.get(
                                        "",
                                        "key_user_data"
                                    )
                                ) as User?
                        }.getOrNull()

                    // The trial VIP dialog needs both a user and a non-empty token; if either is
                    // missing, the login page opens.
                    if (u != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        PermissionDialogHelper.showTrialVipDialog(
                            fragment.rootContext,
                            BluetoothViewState(fragment, 21)::invoke
                        )
                    } else {
                        WidgetHelper.openLoginPage(fragment.rootContext, null)
                    }
                } else {
                    WidgetHelper.openLoginPage(fragment.rootContext, null)
                }
                return Unit
            }

            else -> {
                val spanBuilder = value as SpanBuilder
                // Every kind other than 0 to 3 lands here and expects a SpanBuilder. The added
                // span is underlined, and its click runs kind 1, which opens the web page.
                spanBuilder.spans.add(
                    SpanConfig(fragment.getString(R.string.vip_protocol)).let { span ->
                        span.underlined = true
                        span.clickHandler = { VipPageBinder(fragment, 1)(it) }
                        span
                    }
                )
                return Unit
            }
        }
    }
}
