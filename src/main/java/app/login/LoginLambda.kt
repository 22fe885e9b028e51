/*
 * Dispatches the login page's callbacks by caseIndex. Case 0 sets up the bound view, case 1 closes
 * the page, and case 2 fills the agreement text with plain and clickable spans. Case 3 opens the
 * privacy policy in a web view, and any other index opens the user agreement. Case 0 creates the
 * instances for cases 1 and 2, and case 2 creates those for 3 and 4, so this one class supplies
 * every callback the page needs. LoginFrameCondition gates the QQ frame on the fragment's QQ
 * authenticator.
 */
package app.login

import android.view.View
import android.widget.FrameLayout
import app.login.LoginFrameCondition
import app.links.WebUrls
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.view.RxViewUtils
import app.ui.binding.ListItemBinding
import app.viewfilter.ViewConditions
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.user.login.LoginButton

class LoginLambda(
    val fragment: LoginFragment,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The argument's type depends on caseIndex: ListItemBinding for 0, SpanBuilder for 2, View
     * otherwise. A mismatched argument throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val binding = o as ListItemBinding

                val rightFrame = binding.rightFrame

// ---- 基础样式 ----
                binding.contentLayout.setBackgroundResource(R.drawable.bg_birth_login)

// ---- 关闭 ----
                AppUtils.setClickAction(binding.leftFrame, LoginLambda(fragment, 1))

// ---- Logo ----
                app.prefs2.AppUtils.loadImage(
                    binding.thumbImage,
                    R.drawable.ill_box_logo_name,
                    null
                )

// ---- 协议 ----
                binding.selectCheckBox.isChecked = false
                // The callback runs case 2, which casts its argument to SpanBuilder, so setOnClick
                // must hand it one.
                RxViewUtils.setOnClick(binding.titleText, LoginLambda(fragment, 2))

// ---- QQ 登录 ----
                val frame = ViewConditions.takeIfMatches(
                    binding.badgeFrame,
                    LoginFrameCondition(fragment)
                ) as FrameLayout?
                if (frame != null) {
                    var btn: LoginButton? = null
                    // The button is created only when a QQ authenticator exists; ClickAction case
                    // 0 likewise ignores clicks while it is null.
                    if (fragment.qqLoginType != null) {
                        btn = LoginButton(fragment.requireContext())
                        btn.bindContent(
                            R.drawable.ill_qq_login,
                            R.string.login_qq,
                            R.color.color_30A5DD,
                        )
                    }
                    frame.addView(btn, -1, -1)
                    AppUtils.setTouchFeedback(frame)
                    AppUtils.setClickAction(frame, ClickAction(fragment, binding, 0))
                }

// ---- 微信登录 ----
                val btn = LoginButton(fragment.requireContext()).apply {
                    bindContent(
                        R.drawable.ill_wechat_login,
                        R.string.login_wechat,
                        R.color.color_5FBE17,
                    )
                }
                // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the button
                // fills the frame.
                rightFrame.addView(btn, -1, -1)
                AppUtils.setTouchFeedback(rightFrame)
                // ClickAction case 1 passes the fragment's WeChat authenticator to
                // handleLoginClick, which first checks the agreement box.
                AppUtils.setClickAction(rightFrame, ClickAction(fragment, binding, 1))
            }
            1 -> {
                val view = o as View

                fragment.closeActivity()
            }
            2 -> {
                val spanBuilder = o as SpanBuilder

// 普通文字 1
                spanBuilder.addSpan(fragment.getString(R.string.login_wechat_agreement_text_1), null)
// 可点击 - 用户协议
                val agreementSpan = SpanConfig(fragment.getString(R.string.login_wechat_agreement_text_2))
                agreementSpan.underlined = true
                // Index 4 falls to the else branch, so this span opens the user-agreement URL; the
                // privacy span below uses case 3.
                agreementSpan.clickHandler = { LoginLambda(fragment, 4)(it) }
                // Spans render in the order they are appended: plain, agreement, plain, privacy,
                // plain.
                spanBuilder.spans.add(agreementSpan)
// 普通文字 2
                spanBuilder.addSpan(fragment.getString(R.string.login_wechat_agreement_text_3), null)
// 可点击 - 隐私协议
                val privacySpan = SpanConfig(fragment.getString(R.string.login_wechat_agreement_text_4))
                privacySpan.underlined = true
                privacySpan.clickHandler = { LoginLambda(fragment, 3)(it) }
                spanBuilder.spans.add(privacySpan)
// 普通文字 3
                spanBuilder.addSpan(fragment.getString(R.string.login_wechat_agreement_text_5), null)
            }
            3 -> {
                val view = o as View

                WidgetHelper.openWebView(fragment.getRootContext(), WebUrls.birthPrivacyUrl(), false, false, false, 510)
            }
            else -> {
                val view = o as View

                WidgetHelper.openWebView(fragment.getRootContext(), WebUrls.birthAgreementUrl(), false, false, false, 510)
            }
        }
        // Every case returns Unit, so the result carries no data.
        return Unit
    }
}

/**
 * The condition of the login page's QQ frame: it is shown only when a QQ authenticator
 * (qqLoginType) is set.
 */
class LoginFrameCondition(private val fragment: LoginFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.qqLoginType != null
}
