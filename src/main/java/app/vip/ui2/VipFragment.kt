/*
 * Fragment that shows the user's VIP state on a view-bound layout and closes its activity from the
 * toolbar. The shared VipBindingInflater builds the binding, and once the view is ready
 * VipPageBinder of kind 0 runs on it. VipViewModel is created lazily with this fragment as store
 * owner. bindUser sets the title, status texts, buy button and visibilities from a possibly null
 * User. pendingIndex and pendingCount carry the image size that setupViews applies.
 */
package app.vip.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import page.PageType
import app.purchase.product.PurchaseProduct
import app.ui.callback.CallbackLambda
import app.errors.takeIfVisible
import app.errors.updateSize
import app.data.result.VipViewModel
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.box.databinding.FragmentVipBinding
import java.text.SimpleDateFormat
import java.util.Date
import ui.base.BindingFragment

class VipFragment :
    BindingFragment<FragmentVipBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }


    override fun isTrackable(): Boolean {
        return true
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.VIP_INFO
    }

    /**
     * Set by UserLoadCoroutine only when fetchVipLifeProduct returns a product, and left unchanged
     * otherwise.
     */
    var selectedProduct: PurchaseProduct? = null

    var pendingIndex = 0

    var pendingCount = 0

    /**
     * Gives the award image the size stored in pendingIndex (width) and pendingCount (height);
     * the post after binding shrinks both when the image would overlap the title.
     */
    fun setupViews() {
        requireBinding().image2.updateSize(pendingIndex, pendingCount)
    }

    internal val viewModel: Lazy<VipViewModel>

    /**
     * The owner resolves to this fragment, and the store lambda and both providers read it only
     * when the view model is first accessed.
     */
    init {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy { ownerProducer() }
        viewModel = createViewModelLazy(
            VipViewModel::class,
            { owner.value.viewModelStore },
            ViewModelExtrasProvider(owner),
            ViewModelFactoryProvider(this, owner),
        )
    }

    override fun shouldLogExposure(): Boolean {
        return false
    }

    override fun createBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentVipBinding {
        return VipBindingInflater.BINDING_INFLATER
    }

    override fun createViewReadyAction(): (FragmentVipBinding) -> Unit {
        // A new VipPageBinder is built each time the action runs.
        return { VipPageBinder(this, 0)(it) }
    }

    fun bindUser(
        binding: FragmentVipBinding,
        user: User?,
    ) {
        // A null user counts as not lifetime and gets vip_open_success.
        binding.tvTitle.setText(
            if (user?.isLifeVip() == true) {
                getString(R.string.vip_open_perpetual_success)
            } else {
                getString(R.string.vip_open_success)
            }
        )
        // 0 and 8 are View.VISIBLE and View.GONE, so the content shows only for VIP users.
        binding.tvContent.setVisibility(
            if (user?.isVip == true) {
                0
            } else {
                8
            }
        )
        binding.tvBuy
            .takeIfVisible {
                // For a null user, user?.isLifeVip() is null and null == false is false, so this
                // predicate fails for null users as well as lifetime VIPs.
                user?.isLifeVip() == false
            }
            ?.let {
                it.setText(
                    getString(
                        if (user?.isSubscriptionVip() == true) {
                            R.string.text_buy_vip
                        } else {
                            R.string.text_buy_vip_normal
                        }
                    )
                )
                // The click callback is CallbackLambda kind 14, holding this fragment and the
                // user.
                AppUtils
                    .setClickAction(
                        (it),
                        (
                            CallbackLambda(14, this, user)
                        ),
                    )
            }
        binding.tvTime
            .takeIfVisible {
                user?.isLifeVip() == false
            }
            ?.let {
                // The renew date is used only for a subscription user who has one, and everyone
                // else gets the expiry date. If that is null, today's date is formatted instead,
                // for example as 2000-01-31.
                val time: Date? = if (!(user?.vipRenewAt == null) && user.isSubscriptionVip()) {
                    user.vipRenewAt
                } else {
                    user?.vipExpiredAt
                }
                it.setText(
                    "${it.context.getString(if (!(user?.vipRenewAt == null) && user.isSubscriptionVip()) {
                        R.string.vip_renew_time
                    } else {
                        R.string.vip_expire_time
                    })} ${SimpleDateFormat("yyyy-MM-dd").format(time ?: Date())}"
                )
            }
        // The tips show only for a non-null user who is not VIP.
        binding.tvOpenVipTips.setVisibility(
            if (user == null) {
                8
            } else {
                if (user.isVip) {
                    8
                } else {
                    0
                }
            }
        )
        // The trial entry stays hidden for every user
        binding.tvTrial.setVisibility(
            if (user != null && !user.isLifeVip() && false) {
                0
            } else {
                8
            }
        )
    }
}
