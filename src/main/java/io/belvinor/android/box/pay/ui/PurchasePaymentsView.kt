/*
 * A white rounded panel that inflates a purchase layout and places one selector per payment config
 * in a horizontal row. A SelectorGroup keeps the single choice. The constructor selects the entry
 * at selectedIndex, which must be a valid index into configs. Clicking tvTitle passes the chosen
 * config's PaymentHandler to callback, and clicking tvShowMore passes null.
 */
package io.belvinor.android.box.pay.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import dimens.dipIntToPx as dp
import app.purchase.PaymentHandler
import app.payment.PurchasePaymentConfig
import app.ui.binding.PurchasePaymentsBinding
import app.widget.SelectorGroup
import app.widget4.setClickAction as clicks
import app.widget4.createRoundedDrawable
import app.widget.createRoundRectMultiStateDrawable
import app.widget.touchFeedback
import com.bradalor.birth.R
import io.belvinor.android.box.ui.vip.widget.RechargeWaySelectorView

/**
 * The only constructor takes the payment list and index, so the view cannot be created from XML.
 */
@SuppressLint("ViewConstructor")
class PurchasePaymentsView(
    context: Activity,
    val configs: List<PurchasePaymentConfig>,
    private val selectedIndex: Int,
) : ConstraintLayout(context) {
    /**
     * Copied from selectedIndex during setup and read by the selection listener whenever the
     * choice changes.
     */
    var initialIndex = 0
    private lateinit var binding: PurchasePaymentsBinding

    private lateinit var selectorGroup: SelectorGroup
    private lateinit var selectors: List<RechargeWaySelectorView>
    var callback: ((PaymentHandler?) -> Unit)? = null

    init {
        // The layout is attached to this view before setUp, because setUp looks up its children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_dialog_purchase, this)
        this.setUp()
    }

    private fun setUp() {
        // Throws a NullPointerException that names the missing resource when an id is not found.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val layPayments = requireChild<LinearLayout>(R.id.layPayments)
        val tvBuy = requireChild<TextView>(R.id.tvBuy)
        val tvCancel = requireChild<TextView>(R.id.tvCancel)
        val tvPrice = requireChild<TextView>(R.id.tvPrice)
        val tvProtocol = requireChild<TextView>(R.id.tvProtocol)
        requireChild<TextView>(R.id.tvRechargeTypeTile)
        val tvServiceTile = requireChild<TextView>(R.id.tvServiceTile)
        val tvSubtitle = requireChild<TextView>(R.id.tvSubtitle)
        val tvTips = requireChild<TextView>(R.id.tvTips)
        val tvTitle = requireChild<TextView>(R.id.tvTitle)
        binding = PurchasePaymentsBinding(
            this,
            layPayments,
            tvBuy,
            tvCancel,
            tvPrice,
            tvProtocol,
            tvServiceTile,
            tvSubtitle,
            tvTips,
            tvTitle,
        )
        this.initialIndex = selectedIndex

        // Built in the same order as configs, so a selector's position matches the index of its
        // config.
        this.selectors = configs.map {
            it.payment.createSelectorView(context)
        }
        this.selectorGroup = SelectorGroup(ensureSelected = true).addSelectListener { _, _, _ ->
            (binding.expand as TextView).isGone =
                (selectorGroup.selectedIndex == 0 || initialIndex != 0)
        }
        // Only the bottom padding is replaced, set to 40 dp converted to pixels. The other sides
        // keep their current values.
        val bottomExtraPadding = context.dp(40)
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            bottomExtraPadding
        )
        background = createRoundedDrawable(R.color.white, radius = 16f)
        // add selectors
        configs.zip(selectors).forEachIndexed { index, (config, selector) ->
            binding.paymentList.addView(
                selector,
                LinearLayout.LayoutParams(0, context.dp(70), 1f).apply {
                    marginStart = if (index > 0) context.dp(10) else 0
                },
            )
            // Joins the selector to the shared group under the "payment" key, together with the
            // channel's name.
            selector.addValue("payment", selectorGroup, config.payment.getChannelName())
        }
        // An out-of-range selectedIndex throws here, during construction.
        selectorGroup.select(true, selectors[selectedIndex])

        binding.tvTitle.apply {
            background = 12f.createRoundRectMultiStateDrawable(
                normalColor = R.color.without_vip_buy_button_color,
            )
            touchFeedback()
            clicks {
                // The index is read at click time, so the handler matches whichever selector is
                // chosen when the button is pressed.
                callback?.invoke(configs[selectorGroup.selectedIndex].payment)
            }
        }
        binding.tvShowMore.apply {
            background = 12f.createRoundRectMultiStateDrawable(
                normalColor = R.color.without_vip_free_7_days_button_color,
                pressedStrokeColor = R.color.light_brown,
                pressedStrokeWidth = 1f,
            )
            touchFeedback()
            clicks {
                callback?.invoke(null)
            }
        }
    }
}
