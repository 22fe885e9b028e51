/*
 * Runs one of several login-page actions for AlbumLoginFragment, chosen by the branch number given
 * at construction; the runtime type of the argument depends on that branch. Branch 0 sets up the
 * form: it wires click and IME handlers and registers new instances for branches 7 and 8. The else
 * branch, reached by 8, builds the agreement text; its styled spans use branches 1 and 2, which in
 * turn set click handlers for branches 6 (user agreement) and 4 (privacy policy). Branch 3 cancels
 * a running countdown, and branch 5 stores a logged-in user and opens the main page.
 */
package app.album.publish

import android.content.Intent
import android.graphics.Color
import app.user.UserManager
import androidx.core.os.bundleOf
import app.navigation.CommonUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.dispatch3.DispatchRunnable
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.User
import app.ui.binding.LoginFormBinding
import app.links.WebUrls
import app.birth.util.getDrawableRes
import app.util7.AppHelper
import app.spans.SpanBuilder
import app.spans.SpanConfig as SpanStyle
import app.view.RxViewUtils as SpanTextUtils
import app.widget4.AppUtils
import app.widget4.GlideImageEngine
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R

/**
 * Branches 0, 1, 2, 5 and the else branch cast p1 to LoginFormBinding, SpanStyle, SpanStyle, User
 * and SpanBuilder respectively; branches 3, 4, 6 and 7 ignore p1.
 */
class AlbumFriendLambda(private val host: AlbumLoginFragment, private val branch: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val binding = p1 as LoginFormBinding
                val signUpText = binding.signUpText
                val forgotText = binding.forgotText
                val formLayout = binding.formLayout
                val toolbar = binding.toolbar
                // A black-tinted back icon whose click finishes the hosting activity.
                toolbar.setNavigationIcon(
                    DeviceUtils.tintDrawable(
                        getDrawableRes(host.rootContext, R.drawable.ic_navbar_back),
                        Color.BLACK
                    )
                )
                toolbar.setNavigationOnClickListener { host.requireActivity().finish() }
                val root = binding.root
                val context = host.rootContext
                // keep the content below the status bar
                val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                // getIdentifier returns 0 when no such dimen exists, so the top padding then
                // becomes 0; the left, right and bottom padding are kept.
                val statusBarHeight = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
                root.setPadding(root.paddingLeft, statusBarHeight, root.paddingRight, root.paddingBottom)
                // Posting queues the runnable on the view's message queue, so it runs after this
                // setup has returned.
                formLayout.post(DispatchRunnable(3, binding, host))
                AppUtils.setClickAction(binding.subtitleText, AlbumFriendLambda(host, 7))
                // The form and button layouts get the same rounded background with radius 20; the
                // forgot and sign-up texts get radius 12.
                formLayout.setBackground(GlideImageEngine.createRoundedColorDrawable(20.0f, 0.0f, R.color.color_191919))
                binding.buttonLayout.setBackground(GlideImageEngine.createRoundedColorDrawable(20.0f, 0.0f, R.color.color_191919))
                forgotText.setBackground(GlideImageEngine.createRoundedDrawable(R.color.box_brown, 0, 12.0f, 0.0f))
                signUpText.setBackground(GlideImageEngine.createRoundedDrawable(R.color.box_brown, 0, 12.0f, 0.0f))
                // LoginActionHandler numbers 1, 2 and 3 select the title, forgot and sign-up
                // actions.
                AppUtils.setClickAction(binding.titleText, LoginActionHandler(binding, host, 1))
                AppUtils.setClickAction(forgotText, LoginActionHandler(binding, host, 2))
                AppUtils.setClickAction(signUpText, LoginActionHandler(binding, host, 3))
                SpanTextUtils.setOnClick(binding.rememberCheckBox, AlbumFriendLambda(host, 8))
                // Each edit field gets its own ImeActionListener branch: 1 for account, 2 for
                // password and 0 for confirm.
                binding.accountEdit.setOnEditorActionListener(ImeActionListener(binding, 1))
                binding.passwordEdit.setOnEditorActionListener(ImeActionListener(binding, 2))
                binding.confirmEdit.setOnEditorActionListener(ImeActionListener(binding, 0))
            }

            1 -> {
                val style = p1 as SpanStyle
                // Gives the span the orange colour and a click that opens the user agreement
                // (branch 6).
                style.end = host.rootContext.getColor(R.color.box_orange)
                style.clickHandler = AlbumFriendLambda(host, 6)
            }

            2 -> {
                val style = p1 as SpanStyle
                style.end = host.rootContext.getColor(R.color.box_orange)
                // Branch 2 differs from branch 1 only in its click target: the privacy policy
                // (branch 4).
                style.clickHandler = AlbumFriendLambda(host, 4)
            }

            3 -> {
                val timer = host.countDownTimer
                // With no countdown running, nothing happens; otherwise the timer is stopped and
                // the get-code button is reset.
                if (timer != null) {
                    timer.cancel()
                    host.resetGetCodeButton()
                }
            }

            4 -> WidgetHelper.openWebView(host.rootContext, WebUrls.privacyPolicy(), false, false, false, 510)

            5 -> {
                val user = p1 as User
                // The user is stored in UserManager and then passed to login2, before the cached
                // copy is checked.
                UserManager.getInstance().setUser(user)
                UserManager.getInstance().login2(user)
                // fall back to the stored copy when no user is cached
                val currentUser = AppHelper.currentUser ?: runCatching {
                    // A missing setting, a non-String value or a parse failure makes runCatching
                    // yield null.
                    val json = AppSettings.getSetting("", "key_user_data") as String
                    JsonParser.getInstance().fromJson(User::class.java, json) as User
                }.getOrNull()
                // When neither source has a user, a toast is shown and the page stays open.
                if (currentUser == null) {
                    ToastUtils.show(host.getString(R.string.toast_save_user_fail))
                } else {
                    val context = host.rootContext
                    val intent = Intent(context, FragHubActivity::class.java)
                    // Opens the hub activity hosting AlbumMainFragment, then closes this page.
                    CommonUtils.startActivityWithExtras(
                        intent,
                        bundleOf("fragment_hub" to AlbumMainFragment::class.java),
                        intent,
                        context,
                        intent
                    )
                    host.closeActivity()
                }
            }

            6 -> WidgetHelper.openWebView(host.rootContext, WebUrls.userAgreement(), false, false, false, 510)

            7 -> {
                val context = host.rootContext
                // runCatching discards any exception thrown while opening the web page.
                runCatching {
                    WidgetHelper.openWebView(context, "https://feedback.example/", false, false, false, 510)
                }
            }

            else -> {
                // Four segments in order: texts 1 and 3 are plain, while 2 and 4 are styled by
                // branches 1 and 2.
                val builder = p1 as SpanBuilder
                builder.addSpan(host.getString(R.string.login_agreement_text_1), null)
                builder.addSpan(host.getString(R.string.login_agreement_text_2), AlbumFriendLambda(host, 1))
                builder.addSpan(host.getString(R.string.login_agreement_text_3), null)
                builder.addSpan(host.getString(R.string.login_agreement_text_4), AlbumFriendLambda(host, 2))
            }
        }
    }
}
