/*
 * Shows one selectable recharge-way option. The init block inflates the item layout into this view
 * and requires four named children, failing at construction if any is missing. It wraps those
 * children in a SelectorDialogBinding and paints rounded backgrounds on them. The icon and label
 * come from XML styled attributes. When the Selector base reports a change of selection,
 * onSelectedChanged redraws a rounded frame whose stroke color and width show the state.
 */
package io.belvinor.android.box.ui.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SelectorDialogBinding
import com.bradalor.birth.R
import app.widget4.createRoundedDrawable
import io.belvinor.android.box.R.styleable
import io.belvinor.android.box.util.widget.Selector

class RechargeWaySelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Selector(context, attrs) {

    val binding: SelectorDialogBinding

    init {
        // The layout is inflated with this view as its parent, so the lookups below search this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_item_recharge_way, this)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking any of the four IDs fails as soon as the view is constructed.
        val ivBackground = ViewBindings.findChildViewById<ImageView>(this, R.id.ivBackground)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivBackground))
        val ivWay = ViewBindings.findChildViewById<ImageView>(this, R.id.ivWay)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivWay))
        val tvPreferentialTips = ViewBindings.findChildViewById<TextView>(this, R.id.tvPreferentialTips)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvPreferentialTips))
        val tvWay = ViewBindings.findChildViewById<TextView>(this, R.id.tvWay)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvWay))
        binding = SelectorDialogBinding(this, ivBackground, ivWay, tvPreferentialTips, tvWay)
        ivBackground.setImageDrawable(
            createRoundedDrawable(
                color = R.color.white,
                borderColor = R.color.border_gray,
                radius = 10f,
                border = 1f
            )
        )
        // The tips label gets a filled rounded background with no border.
        tvPreferentialTips.background = createRoundedDrawable(
            color = R.color.color_FF6746,
            borderColor = 0,
            border = 0f,
            radius = 4f
        )
        // The attributes are read by raw index (0 for the drawable, 1 for the string). If they are
        // unset, the drawable is null and the text is empty. The array is recycled right after.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.RechargeWaySelectorView)
        (binding.closeImage as ImageView).setImageDrawable(typedArray.getDrawable(0))
        (binding.subtitleText as TextView).text = typedArray.getString(1)
        typedArray.recycle()
    }

    /**
     * Selected gives the selected stroke color at width 2; unselected gives the unselected stroke
     * at width 1. Both keep radius 10 and a white fill.
     */
    override fun onSelectedChanged(selected: Boolean) {
        (binding.iconImage as ImageView).setImageDrawable(
            createRoundedDrawable(
                color = R.color.white,
                borderColor = if (selected)
                    R.color.vip_purchase_selected_stroke_color
                else
                    R.color.vip_purchase_unselect_stroke_color,
                border = if (selected) 2f else 1f,
                radius = 10f
            )
        )
    }

}
