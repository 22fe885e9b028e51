/*
 * Shows a list of WishContent as swipeable rows, each with a delete area, a clock button and a
 * rounded grey background. generateView inflates a row and sets its swipe to lay-down mode, and
 * fillValues binds one item to a row. On a row's first bind, fillValues caches the child views in
 * the view's tag so later binds skip the lookups. Delete taps go out through the optional listener
 * with the item and its position, and clock taps open the wish notification screen.
 */
package com.bradalor.birth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradalor.birth.R
import com.bradalor.birth.model.WishContent
import com.bradalor.birth.utils.ToastUtil
import com.bradalor.birth.utils.ViewDecorator
import com.bradalor.birth.wish.WishNotificationActivity_
import com.daimajia.swipe.SwipeLayout
import io.belvinor.android.sdk.ktx.graphics.getExceptAlpha

class SwipeWishContentListAdapter(context: Context, content: List<WishContent>) :
    BaseSwipeAbstractListAdapter<WishContent>(context, content) {
    /**
     * Nullable, so while it is unset, taps on the delete area do nothing.
     */
    var listener: ICellTouchCallBack? = null
    var colors = floatArrayOf(0.02f, 0.04f, 0.06f, 0.08f, 0.06f, 0.04f)


    /**
     * Callbacks that the screen hosting the list implements and assigns to listener.
     */
    interface ICellTouchCallBack {
        fun onTouchItem(position: Int)
        fun onDeleteItem(item: WishContent, position: Int)
        fun onUpdateItem(item: WishContent, parentView: View)
    }

    override fun generateView(position: Int, parent: ViewGroup): View {
        val v = mInflater.inflate(R.layout.act_wish_content_item, null)
        val swipe = v.findViewById<View>(R.id.swipe) as SwipeLayout
        //set show mode.
        swipe.showMode = SwipeLayout.ShowMode.LayDown
        return v
    }

    private data class ViewHolder(
        var swipeLayout: SwipeLayout,
        var deleteLayout: View,
        var container: View,
        var wishName: TextView,
        var wishCount: TextView,
        var clockLayout: View,
    )

    override fun fillValues(position: Int, convertView: View) {
        /**
         * The first bind finds the child views and stores them in the tag, and each later bind
         * casts the tag back to a ViewHolder.
         */
        val holder = when {
            convertView.tag == null -> {
                val swipeLayout = convertView.findViewById<SwipeLayout>(R.id.swipe)
                val deleteLayout = convertView.findViewById<LinearLayout>(R.id.trash)
                val container = convertView.findViewById<ConstraintLayout>(R.id.itemcontainer)
                val wishName = convertView.findViewById<TextView>(R.id.tvName)
                val wishCount = convertView.findViewById<TextView>(R.id.tvWishCount)
                val clockLayout = convertView.findViewById<LinearLayout>(R.id.layClock)
                ViewHolder(
                    swipeLayout, deleteLayout, container, wishName, wishCount, clockLayout
                ).also { newHolder ->
                    convertView.tag = newHolder
                }
            }
            else -> {
                convertView.tag as ViewHolder
            }
        }
        val item = getItem(position)
        holder.wishName.text = item.name
        /**
         * For example, a wishCount of 3 gives "- 3个心愿 -".
         */
        holder.wishCount.text = String.format("- %s个心愿 -", item.wishCount.toString())
        /**
         * Click listeners are set again on every bind, so a reused row reports its current item
         * and position.
         */
        holder.deleteLayout.setOnClickListener {
            listener?.onDeleteItem(item, position)
        }
        holder.clockLayout.setOnClickListener {
            ToastUtil.show(mContext, "clock")
            WishNotificationActivity_.intent(mContext).start()
        }
        /**
         * The background is rebuilt on each bind with 16dp corners, so a reused row takes the
         * shade for its new position.
         */
        ViewDecorator.roundWithInt(
            calculateGradientColor(position)
        ).radiusDp(16f).into(holder.container)
    }

    /**
     * We want fading colour
     */
    companion object {
        private const val INITIAL_COLOR = -394759

        @JvmStatic
        fun calculateGradientColor(position: Int): Int {
            // Each channel is 0xf9 minus 4 per row, giving a grey that darkens down the list: row
            // 0 is 0xf9f9f9 and row 2 is 0xf1f1f1. From position 63 on, a channel stays at 0.
            val ch = (0xf9 - position * 4).coerceAtLeast(0)
            // Puts the same channel value into the red, green and blue bytes. For example,
            // position 1 gives 0xf5, which becomes 0xf5f5f5.
            val c = ch.shl(16) or ch.shl(8) or ch
            return c.getExceptAlpha()
        }
    }
}
