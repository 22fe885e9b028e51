/*
 * Reacts to settings-screen events by switching on a click id fixed when the object is built. It
 * opens pages inside FragHubActivity, opens the about, language, feedback, market and VIP pages,
 * updates the feedback badge and user info, and shares the app. Id 6 is the setup path. It takes
 * the fragment's binding, styles the rows, and registers new instances of this class as click
 * actions (ids 1–3, 5 and 7–13) and as a user observer (id 4). Ids 5 and 7 run the same login
 * check before opening a hub page. Any unmatched id, including 13, shares the app.
 */
package app.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.UserLiveData
import app.user.UserManager
import app.analytics.WidgetUtils
import app.bundle.bundleOf
import app.client.ApiClient
import app.widget4.AppUtils
import common.Prefs
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import app.debug2.ToolboxPageFragment
import app.drink.Callback2
import app.standby.StandbyMapper
import app.navigation.CommonUtils
import app.link.PathCommandLambda
import app.listitem.MoreAppAdapterDelegate
import app.picker2.ImagePickerFragment
import app.push.core.JsonParser
import app.bootstrap.LazyServices
import app.ui.binding.SettingsBinding4
import app.util7.AppHelper
import app.widget.preview.ObserverFunctionAdapter
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.FeedbackUnread
import io.belvinor.android.box.data.User
import io.belvinor.android.box.i18n.LanguageSettingActivity
import io.belvinor.android.box.setting.AboutActivity
import io.belvinor.android.box.ui.VipActivity
import ui.tutorial.WidgetAddTutorialFragment

/**
 * Implementing (Any?) -> Unit lets one object act as a click action and, wrapped in
 * ObserverFunctionAdapter, as a LiveData observer. The payload in value is cast to a fixed type by
 * ids 0, 4 and 6, so a payload of the wrong type throws ClassCastException.
 */
class SettingClickHandler2(val fragment: SettingsFragment, val clickId: Int): (Any?) -> Unit {

    /**
     * Every id except 0, 4 and 6 ignores value.
     */
    override fun invoke(value: Any?) {

        when (clickId) {
            0 -> {
                // This is a non-null cast, so a null payload throws instead of hiding the badge.
                val unread = value as FeedbackUnread
                // The red point is shown for any positive count. For example, 3 shows it and 0
                // hides it.
                val hasUnread = unread.unreadCount > 0
                (fragment.binding as SettingsBinding4).setting9.binding.point.isVisible = hasUnread
            }

            1 -> {
                val context = fragment.rootContext
                // FragHubActivity is a generic host. The fragment class it shows travels in the
                // extras under the "fragment_hub" key.
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf(Pair("fragment_hub", WidgetAddTutorialFragment::class.java)),
                    intent,
                    context,
                    intent
                )
            }

            2 -> {
                AppUtils.startPage(fragment.rootContext, AboutActivity::class, null)
            }

            3 -> {
                val context = fragment.rootContext
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf(Pair("fragment_hub", AdvancedSettingsFragment::class.java)),
                    intent,
                    context,
                    intent
                )
            }

            4 -> {
                fragment.updateUserInfo(value as User?)
            }

            5 -> {
                UserManager.instance
                // The preference flag is read with a false default and must be stored as a
                // Boolean, or the cast throws.
                if (Prefs.get(false, "key_user_wechat_is_login") as Boolean) {
                    var user = AppHelper.currentUser
                    if (user == null) {
                        // Fall back to the user stored in preferences
                        user = runCatching {
                            // If the stored value is missing or cannot be parsed, the exception or
                            // null becomes null through getOrNull, so the flow falls through to
                            // the login page instead of crashing.
                            val json = Prefs.get("", "key_user_data") as String
                            JsonParser.getInstance().fromJson(User::class.java, json) as User?
                        }.getOrNull()
                    }
                    // Opening the page needs both a user, from memory or from preferences, and a
                    // non-empty token.
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        val context = fragment.rootContext
                        val intent = Intent(context, FragHubActivity::class.java)
                        CommonUtils.startActivityWithExtras(
                            intent,
                            bundleOf(Pair("fragment_hub", ImagePickerFragment::class.java)),
                            intent,
                            context,
                            intent
                        )
                        // Returning here keeps the login page below from also opening.
                        return
                    }
                }
                // This line is reached when the login flag is false, no user can be found, or the
                // token is empty.
                WidgetHelper.openLoginPage(fragment.rootContext, null)
            }

            6 -> {
                val binding = value as SettingsBinding4
                // Inside apply, this is layout2. Both setClickAction(this, ...) and the
                // setBackgroundResource calls below act on that view.
                binding.layout2.apply {
                    // Throws if the fragment's view has not been created yet
                    fragment.viewLifecycleOwner
                    AppUtils.setClickAction(binding.image2, PathCommandLambda(28))
                    binding.setting6.apply {
                        // Each row gets a ripple background with corner radius 12 or 0. Here
                        // setting6, setting3 and setting2 use 12, and the other rows use 0.
                        background = GlideImageEngine.createRippleRounded(12.0f)
                    }
                    binding.setting8.apply {
                        background = GlideImageEngine.createRippleRounded(0.0f)
                    }
                    // layout1 gets a white rounded background instead of a ripple, so it gives no
                    // press feedback.
                    binding.layout1.background = GlideImageEngine.createRoundedDrawable(R.color.white, 0, 12.0f, 0.0f)
                    binding.setting5.apply {
                        background = GlideImageEngine.createRippleRounded(0.0f)
                    }
                    binding.setting9.apply {
                        background = GlideImageEngine.createRippleRounded(0.0f)
                    }
                    binding.setting3.apply {
                        background = GlideImageEngine.createRippleRounded(12.0f)
                    }
                    binding.setting7.apply {
                        background = GlideImageEngine.createRippleRounded(0.0f)
                    }
                    binding.setting2.apply {
                        background = GlideImageEngine.createRippleRounded(12.0f)
                    }
                    binding.setting4.apply {
                        background = GlideImageEngine.createRippleRounded(0.0f)
                    }
                    binding.setting1.apply {
                        background = GlideImageEngine.createRippleRounded(0.0f)
                    }
                    // The label shows the localized prefix followed by the version suffix.
                    binding.label4.text = "${fragment.getString(R.string.setting_current_version_text)} v2.2.9(202094)"
                    // Every row handler is a new instance that shares the fragment and differs
                    // only in clickId. For example, setting4 opens the tutorial hub page through
                    // id 1.
                    AppUtils.setClickAction(binding.setting6, SettingClickHandler2(fragment, 7))
                    AppUtils.setClickAction(binding.setting9, SettingClickHandler2(fragment, 11))
                    AppUtils.setClickAction(binding.setting3, SettingClickHandler2(fragment, 12))
                    AppUtils.setClickAction(binding.setting7, SettingClickHandler2(fragment, 13))
                    AppUtils.setClickAction(binding.setting4, SettingClickHandler2(fragment, 1))
                    AppUtils.setClickAction(binding.setting1, SettingClickHandler2(fragment, 2))
                    AppUtils.setClickAction(binding.setting2, SettingClickHandler2(fragment, 3))
                    // Long-pressing setting2 runs a separate listener, while a normal tap still
                    // goes through id 3.
                    binding.setting2.setOnLongClickListener(DebugInfoLongClickListener(fragment, 2))
                    binding.label5.apply {
                        // The text must be set before measuring below, because the gradient width
                        // comes from this text.
                        setText(fragment.getString(R.string.setting_vip_title))
                        val colors = listOf(
                            "#FFF4D8",
                            "#F3FFC5",
                            "#FFFFFF",
                            "#C6FCFF"
                        ).map { Color.parseColor(it) }.toIntArray()
                        // The first color is set as the plain text color, and the shader assigned
                        // next decides the fill.
                        setTextColor(colors.first())
                        // The gradient runs from x 0 to the measured text width and from y 0 to
                        // textSize. With null positions the four colors are spread evenly. CLAMP
                        // repeats the edge colors past both ends.
                        val measureText = paint.measureText(text.toString())
                        paint.shader =
                            LinearGradient(
                                0.0f,
                                0.0f,
                                measureText,
                                textSize,
                                colors,
                                null,
                                Shader.TileMode.CLAMP
                            )
                    }
                    val userManager = UserManager.instance
                    // The VIP background needs the login flag, a current user, a non-empty token
                    // and isVip true. A null user makes the safe call yield null, which is not
                    // equal to true.
                    if (Prefs.get(false, "key_user_wechat_is_login") as Boolean
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && userManager.user?.isVip == true
                        && ApiClient.getCredentials().token.isNotEmpty()
                        && AppHelper.getCurrentUser() != null
                    ) {
                        setBackgroundResource(R.drawable.bg_setting_vip)
                    } else {
                        setBackgroundResource(R.drawable.bg_setting_not_vip)
                    }

                    // The current user is pushed once before observing, so the header is filled
                    // before the first LiveData event arrives.
                    fragment.updateUserInfo(UserManager.instance.user)
                    // The shared UserLiveData is created on first use and stored back on the
                    // companion, so later callers observe the same instance.
                    var userLiveData = UserLiveData.instance
                    if (userLiveData == null) {
                        userLiveData = UserLiveData()
                        UserLiveData.instance = userLiveData
                    }
                    // Tied to the view's lifecycle, so updates stop when the fragment's view is
                    // destroyed.
                    userLiveData.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(SettingClickHandler2(fragment, 4), 2))
                    // The avatar tap goes through id 5, and the whole layout2 card goes through id
                    // 8, which branches on VIP state.
                    AppUtils.setClickAction(binding.image1, SettingClickHandler2(fragment, 5))
                    AppUtils.setClickAction(this, SettingClickHandler2(fragment, 8))
                    AppUtils.setClickAction(binding.setting8, SettingClickHandler2(fragment, 9))
                    AppUtils.setClickAction(binding.setting5, SettingClickHandler2(fragment, 10))
                    val binding3 = fragment.binding as SettingsBinding4
                    // setting8, setting5 and their dividers are hidden. The taps wired to them
                    // through ids 9 and 10 cannot fire while those rows stay GONE.
                    binding3.setting4.visibility = View.VISIBLE
                    binding3.divider1.visibility = View.VISIBLE
                    binding3.setting8.visibility = View.GONE
                    binding3.divider2.visibility = View.GONE
                    binding3.setting5.visibility = View.GONE
                    binding3.divider3.visibility = View.GONE
                    binding.recyclerView.apply {
                        // The layout manager must be set first, because the divider below reads
                        // its orientation through a cast to LinearLayoutManager.
                        layoutManager = LinearLayoutManager(fragment.rootContext)
                        // requireContext throws if the fragment is not attached. If the drawable
                        // resolves to null, the list is shown without dividers.
                        val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.setting_divider)
                        if (drawable != null) {
                            val divider = DividerItemDecoration(
                                context,
                                (layoutManager as LinearLayoutManager).orientation
                            )
                            divider.setDrawable(drawable)
                            addItemDecoration(divider)
                        }
                    }
                    // The adapter is stored on the fragment before being attached, so the same
                    // holder is kept on the fragment and used by the list.
                    fragment.holder = MoreAppAdapterDelegate()
                    val binding4 = fragment.binding as SettingsBinding4
                    binding4.recyclerView.adapter = fragment.holder
                    // More-apps updates go to a Callback2 that holds the binding and the fragment.
                    // Like the user observer, it stops when the view lifecycle ends.
                    fragment.viewModel.moreAppsLiveData.observe(
                        fragment.viewLifecycleOwner,
                        ObserverFunctionAdapter(Callback2(10, binding4, fragment), 2)
                    )
                    binding.label2.visibility = View.VISIBLE
                }
            }

            // This is the same login gate as id 5, but on success it opens the subscribed-widgets
            // page.
            7 -> {
                UserManager.instance
                if (Prefs.get(false, "key_user_wechat_is_login") as Boolean) {
                    var user = AppHelper.currentUser
                    if (user == null) {
                        // Fall back to the user stored in preferences
                        user = runCatching {
                            val json = Prefs.get("", "key_user_data") as String
                            JsonParser.getInstance().fromJson(User::class.java, json) as User?
                        }.getOrNull()
                    }
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        val context = fragment.rootContext
                        val intent = Intent(context, FragHubActivity::class.java)
                        CommonUtils.startActivityWithExtras(
                            intent,
                            bundleOf(Pair("fragment_hub", MySubscribedWidgetsFragment::class.java)),
                            intent,
                            context,
                            intent
                        )
                        return
                    }
                }
                WidgetHelper.openLoginPage(fragment.rootContext, null)
            }
            8 -> {
                val userManager = UserManager.instance
                // Members open VipActivity directly. Anyone failing any part of this check,
                // including users who are not logged in, goes to openVip on the service from
                // LazyServices.
                if (Prefs.get(false, "key_user_wechat_is_login") as Boolean && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty() && userManager.user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null) {
                    AppUtils.startPage(fragment.rootContext, VipActivity::class, null)
                } else {
                    // The service is looked up on each tap, not cached in this handler.
                    val firstService = LazyServices.getSecondService()
                    val requireContext = fragment.requireContext()
                    firstService.openVip(requireContext)
                }
            }
            9 -> {
                // The toolbox page is hosted in FragHubActivity in the same way as the other hub
                // pages.
                val context = fragment.rootContext
                val intent = Intent(context, FragHubActivity::class.java)
                CommonUtils.startActivityWithExtras(
                    intent,
                    bundleOf(Pair("fragment_hub", ToolboxPageFragment::class.java)),
                    intent,
                    context,
                    intent
                )
            }
            10 -> {
                // The language page is started with requireContext, so a tap after detach throws
                // instead of using rootContext.
                val requireContext = fragment.requireContext()
                AppUtils.startPage(requireContext, LanguageSettingActivity::class, null)
            }
            11 -> {
                // Feedback is opened through WidgetHelper using the fragment's root context.
                WidgetHelper.openFeedback(fragment.rootContext)
            }
            12 -> {
                // The app-market page is opened through WidgetHelper as well.
                WidgetHelper.openAppMarket(fragment.rootContext)
            }
            else -> {
                // The share event is tracked before the chooser opens, so it is counted even if
                // the user cancels.
                WidgetUtils.trackEventWithPage("share_app_click", fragment, StandbyMapper(18))

                // This builds a plain-text send intent that carries only the localized share text.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        fragment.getString(R.string.setting_share_text)
                    )
                    type = "text/plain"
                }

                // Wrapping the intent in createChooser shows the app picker on every tap, even if
                // a default sharing app was chosen before.
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        fragment.getString(R.string.setting_share_intent_title)
                    )
                )
            }
        }
    }
}
