/*
 * Shows one selectable VIP purchase plan card. The init block inflates the card layout and checks
 * that nine named children exist, throwing a NullPointerException that names any missing one.
 * Eight arguments (this view plus seven children) go into a VariantLayoutBinding. Texts for the
 * title, detail, original price and no-renew note come from XML styled attributes, and the
 * original price is drawn struck through. The card starts in the unselected look.
 * onSelectedChanged later swaps the fill and stroke colors and widens the border when the Selector
 * base reports a change of selection.
 */
package io.belvinor.android.box.ui.vip.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.ui.binding.VariantLayoutBinding
import com.bradalor.birth.R
import app.widget4.createRoundedDrawable
import io.belvinor.android.box.R.styleable
import io.belvinor.android.box.util.widget.Selector
import androidx.core.content.withStyledAttributes

class VipPurchaseTypeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Selector(context, attrs) {

    val binding: VariantLayoutBinding
    var selectedState = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_vip_purchase_type, this)
        val centerTypeGroup = ViewBindings.findChildViewById<Group>(this, R.id.centerTypeGroup)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.centerTypeGroup))
        val ivBackground = ViewBindings.findChildViewById<ImageView>(this, R.id.ivBackground)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivBackground))
        val leftTypeGroup = ViewBindings.findChildViewById<Group>(this, R.id.leftTypeGroup)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.leftTypeGroup))
        // The result is discarded. The lookup only enforces that the layout contains this view, so
        // a layout without it fails at construction.
        ViewBindings.findChildViewById<TextView>(this, R.id.tvLeftTypePrice)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvLeftTypePrice))
        val tvLeftTypeTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tvLeftTypeTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvLeftTypeTitle))
        val tvOriginalPrice = ViewBindings.findChildViewById<TextView>(this, R.id.tvOriginalPrice)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvOriginalPrice))
        val tvPreferentialInfo = ViewBindings.findChildViewById<TextView>(this, R.id.tvPreferentialInfo)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvPreferentialInfo))
        val tvTime = ViewBindings.findChildViewById<TextView>(this, R.id.tvTime)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTime))
        // As with tvLeftTypePrice, this is a presence check only; the view is not passed into the
        // binding.
        ViewBindings.findChildViewById<TextView>(this, R.id.tvUnitPrice)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvUnitPrice))
        binding = VariantLayoutBinding(
            this,
            centerTypeGroup,
            ivBackground,
            leftTypeGroup,
            tvLeftTypeTitle,
            tvOriginalPrice,
            tvPreferentialInfo,
            tvTime
        )
        // withStyledAttributes recycles the TypedArray after the block. Any attribute missing from
        // the XML yields a null string, which leaves that text empty.
        context.withStyledAttributes(attrs, styleable.VipPurchaseTypeSelectorView) {
            binding.titleText.text = getString(styleable.VipPurchaseTypeSelectorView_pts_tab_title)
            (binding.divider as TextView).text = getString(styleable.VipPurchaseTypeSelectorView_pts_detail)
            tvOriginalPrice.text =
                getString(styleable.VipPurchaseTypeSelectorView_pts_origin_price)
            binding.subtitleText.text =
                getString(styleable.VipPurchaseTypeSelectorView_pts_deu_no_renew)
        }
        // This assignment replaces all of the paint's existing flags rather than adding one, so
        // only the strike-through flag remains set.
        tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The initial drawable uses the same unselected button and stroke colors as
        // onSelectedChanged(false).
        ivBackground.setImageDrawable(
            createRoundedDrawable(
                R.color.vip_purchase_unselect_button_color,
                R.color.vip_purchase_unselect_stroke_color,
                10f,
                1f
            )
        )
        // The preferential-info label gets a filled rounded background with a zero border color.
        tvPreferentialInfo.background = createRoundedDrawable(R.color.color_FF6746, 0, 4f)
    }

    /**
     * Selected swaps in the selected button and stroke colors with a border of 2; unselected
     * returns to the unselected pair with a border of 1. Radius stays 10 in both. The cast throws
     * ClassCastException if the binding's actionView is not an ImageView.
     */
    override fun onSelectedChanged(selected: Boolean) {
        (binding.actionView as ImageView).setImageDrawable(
            createRoundedDrawable(
                color = if (selected)
                    R.color.vip_purchase_selected_button_color
                else R.color.vip_purchase_unselect_button_color,
                borderColor = if (selected)
                    R.color.vip_purchase_selected_stroke_color
                else R.color.vip_purchase_unselect_stroke_color,
                radius = 10f,
                border = if (selected) 2f else 1f
            )
        )
    }
}
