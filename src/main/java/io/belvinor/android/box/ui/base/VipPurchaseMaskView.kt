/*
 * Shows a purchase mask over content, based on the "sentence" widget entry fetched from the
 * server. The init block inflates the layout, binds the child views and requests the entry. Later
 * requests come from user-state changes and from the refresh taps. Each response goes through
 * applyEntry to setupView, which picks a trial, unpaid or hidden state and records it in
 * isMaskShown. Purchase taps go to checkAndBuyItem, which launches the purchase dialog. The view's
 * context must be an AppCompatActivity.
 */
package io.belvinor.android.box.ui.base

import app.user.UserManager
import app.user.UserLiveData
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.client.ApiClient
import com.bradalor.birth.R
import app.widget4.createRoundedDrawable
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import common.RequestHelper
import app.birth.action.ExploreRepository
import app.errors.takeIfVisible
import app.util7.AppHelper
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemConfig
import app.bootstrap.LazyServices
import com.blankj.utilcode.util.TimeUtils
import app.ui.binding.PermissionOrVipMaskBinding
import java.util.Date
import androidx.lifecycle.lifecycleScope
import app.purchase.ShowPurchaseDialogTask
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.launch

class VipPurchaseMaskView constructor(context: Context) : ConstraintLayout(context, null, 0) {

    val binding: PermissionOrVipMaskBinding
    val widgetType = "sentence"
    val widgetFamily = "medium"
    /**
     * Looked up once at construction. If it is null, buyVipStep1 opens nothing and the footer
     * shows an empty name.
     */
    private val itemData = ExploreRepository.getInstance().findItem(widgetType, widgetFamily, "")
    private val dataLoader = LazyServices.getFirstService()

    /**
     * True while setupView shows the trial or unpaid state. The hidden branch of setupView and
     * dismiss set it back to false.
     */
    var isMaskShown = false

    init {
        inflate(context, R.layout.view_vip_purchase_mask, this)

        val ivRefresh: ImageView = requireChildView(R.id.ivRefresh)
        val layBackground: View = requireChildView(R.id.layBackground)
        val layBuyVip: FrameLayout = requireChildView(R.id.layBuyVip)
        val layTrial: Group = requireChildView(R.id.layTrial)
        val layVipGroup: Group = requireChildView(R.id.layVipGroup)
        val tvBeta: TextView = requireChildView(R.id.tvBeta)
        // only checked for presence
        requireChildView<TextView>(R.id.tvConfirm)
        val tvRefresh: TextView = requireChildView(R.id.tvRefresh)
        val tvTrialSinglePurchase: TextView = requireChildView(R.id.tvTrialSinglePurchase)
        val tvVipTips: TextView = requireChildView(R.id.tvVipTips)
        binding = PermissionOrVipMaskBinding(
            this,
            ivRefresh,
            layBackground,
            layBuyVip,
            layTrial,
            layVipGroup,
            tvBeta,
            tvRefresh,
            tvTrialSinglePurchase,
            tvVipTips
        )

        // swallow clicks so they don't reach the content underneath
        layBackground.setOnClickListener { }

        // Non-interactive first load, so no signed params are added.
        requestWidgetEntry(false)

        // Reuses the shared UserLiveData and creates and stores one only if none exists yet, so
        // every mask observes the same instance.
        val userState = UserLiveData.instance ?: UserLiveData().also {
            UserLiveData.instance = it
        }
        // Throws ClassCastException unless the context is an AppCompatActivity. Every user-state
        // emission re-fetches the entry, so the mask follows login and VIP changes.
        userState.observe(context as AppCompatActivity) {
            requestWidgetEntry(false)
        }

        // Manual refresh passes interactive = true, so the request carries signed params.
        val refresh = { requestWidgetEntry(true) }
        AppUtils.setClickAction(ivRefresh) { refresh() }
        AppUtils.setClickAction(tvRefresh) { refresh() }
    }

    /**
     * Fails at inflation with the missing view's resource name, rather than handing back null.
     */
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    // logged in with a valid session and the current user is a VIP
    private fun isVipUser(): Boolean {
        val userManager = UserManager.instance
        val isLogin = AppSettings.get(false, "key_user_wechat_is_login")
        // Any one of these returns false: the stored login flag is false, there is no current
        // user, or the token is empty.
        if (!isLogin || AppHelper.getCurrentUser() == null || ApiClient.getCredentials().token.isEmpty()) {
            return false
        }
        val user = userManager.user ?: return false
        // The token and user checks repeat the early guard, so once it has passed the result is
        // just user.isVip.
        return user.isVip && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null
    }

    /**
     * With no config the view is left unchanged. For a non-VIP user, trialing takes the first
     * branch whatever isPaid is; otherwise isPaid false or null takes the second. VIP users and
     * paid entries fall through and the mask is hidden.
     */
    private fun setupView(data: ExploreDefaultEntryItemData) {
        val config = data.config ?: return
        if (!isVipUser() && config.paymentInfo?.isTrialing == true) {
            val contentLayout = binding.gifImageView
            val tvTips = binding.titleView
            contentLayout.isVisible = true
            isMaskShown = true
            binding.maskView.isVisible = false
            binding.limitVipTipsView.isVisible = false
            binding.mainContentView.isVisible = true
            tvTips.background =
                createRoundedDrawable(R.color.box_yellow, 0, 30f, 0f)
            AppUtils.setClickAction(tvTips) { buyVipStep1() }
            // The forever-purchase button is set up only when takeIfVisible returns a view for the
            // predicate paymentInfo.isPaid == true.
            val btnAction = binding.actionView.takeIfVisible {
                config.paymentInfo?.isPaid == true
            }
            if (btnAction != null) {
                val itemData = data.toExploreItemData()
                dataLoader.mapOnceProduct(itemData)
                btnAction.text =
                    "${btnAction.context.getString(R.string.vip_purchase_forever)}"
                btnAction.background =
                    createRoundedDrawable(R.color.white, R.color.light_brown, 30f, 1f)
                AppUtils.setClickAction(btnAction) {
                    // onBought is empty here, so buying through this button leaves the mask
                    // showing, unlike buyVipStep1.
                    checkAndBuyItem(btnAction.context, data.toExploreItemData()) { }
                }
            }
            tvTips.setupTipsChecker(config)
            return
        }
        if (!isVipUser() && config.paymentInfo?.isPaid != true) {
            val contentLayout = binding.gifImageView
            val btnBuyVip = binding.actionView
            contentLayout.isVisible = true
            isMaskShown = true
            binding.limitVipTipsView.isVisible = true
            binding.titleView.isVisible = false
            binding.subtitleView.background =
                createRoundedDrawable(R.color.white, 0, 100f, 0f)
            // Formats purchase_vip_tip with the looked-up item name, or with "" when itemData is
            // null.
            binding.footerView.text =
                String.format(context.getString(R.string.purchase_vip_tip), itemData?.name ?: "")
            btnBuyVip.background =
                createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
            AppUtils.setClickAction(btnBuyVip) { buyVipStep1() }
            return
        }
        // Reached by VIP users or paid entries.
        binding.gifImageView.isVisible = false
        isMaskShown = false
    }

    private fun TextView.setupTipsChecker(config: ExploreItemConfig) {
        val paymentInfo = config.paymentInfo
        // An unpaid paymentInfo wins: a trialing but unpaid entry shows beta_test_is_over and gets
        // no click action.
        if (paymentInfo != null && !paymentInfo.isPaid) {
            text = context.getString(R.string.beta_test_is_over)
            return
        }
        if (config.paymentInfo?.isTrialing == true) {
            // Blankj getTimeSpan returns the absolute gap divided by one day and truncated. An
            // expiry 3.5 days away gives 3, and under a day gives 0, which selects the not-enough
            // text. A missing expiry compares now with now, so the result is 0.
            val remainingDays = TimeUtils.getTimeSpan(
                config.paymentInfo?.trialExpiredAt ?: Date(),
                Date(),
                86400000
            )
            text = if (remainingDays == 0L) {
                context.getString(R.string.vip_purchase_tip_not_enough)
            } else {
                String.format(context.getString(R.string.vip_purchase_tip_enough), remainingDays)
            }

            // The click is attached only when the tips view is visible.
            takeIf { it.isVisible }?.let {
                AppUtils.setClickAction(it) { buyVipStep1() }
            }
        }
    }

    private fun buyVipStep1() {
        // A completed purchase hides the mask.
        checkAndBuyItem(context, itemData) {
            dismiss()
        }
    }

    /**
     * Opens the one-time purchase of [item], as the widget list's unlock does (ItemClickAction):
     * nothing opens when there is no item or it carries no once product, and [onBought] runs only
     * when the purchase dialog reports the purchase done.
     */
    private fun checkAndBuyItem(context: Context, item: ExploreItemData<*>?, onBought: () -> Unit) {
        // If there is no item, or mapOnceProduct yields null, the method returns without opening
        // anything.
        val product = item?.let { dataLoader.mapOnceProduct(it) } ?: return
        val activity = DeviceUtils.getActivity(context) as AppCompatActivity
        activity.lifecycleScope.launch {
            // The dialog runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            ShowPurchaseDialogTask(dataLoader, activity, product, onBought).run()
        }
    }

    private fun dismiss() {
        // Hides the whole overlay, not just the content group.
        isVisible = false

        isMaskShown = false
    }

    fun requestWidgetEntry(interactive: Boolean) {
        val request = if (interactive) {
            RequestHelper.addSignedParams(
                ApiClient.getRequest(
                    ExploreDefaultEntryItemData::class.java,
                    "/v1/widgets/${widgetType}/get"
                ),
                context
            )
        } else {
            ApiClient.getRequest(
                ExploreDefaultEntryItemData::class.java,
                "/v1/widgets/${widgetType}/get"
            )
        }
        // Each emitted entry is applied to this view. bindLifecycle ties the subscription to the
        // activity, so a response after teardown is not applied.
        val disposable = request.asFlow().doOnNext { applyEntry(this, it) }.subscribe()
        DeviceUtils.bindLifecycle(disposable, context as AppCompatActivity)
    }

    companion object {
        /** Read by ActionRunner 17 as a class-init marker; no flag is set. */
        const val STABILITY_FLAG = 0
        @JvmStatic
        fun applyEntry(view: VipPurchaseMaskView, entry: ExploreDefaultEntryItemData?) {
            // A null entry leaves the previous mask state as it is.
            if (entry != null) {
                view.setupView(entry)
            }
        }
    }
}
