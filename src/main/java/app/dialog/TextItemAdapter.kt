/*
 * RecyclerView adapter for plain strings on top of CardView2. Each row is a TextView built in
 * code: centered, padded, with a ripple background, spanning the full width. convert writes the
 * item string into the row.
 */
package app.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradalor.birth.R
import dimens.dipIntToPx
import app.listener.CardView2
import app.widget4.GlideImageEngine
import app.widget4.WidgetSizes

class TextItemAdapter(list: MutableList<String>) : CardView2<String>(list) {
    /**
     * No layout is inflated; the row's layout params are set here, so the parent does not need to
     * supply them.
     */
    override fun onCreateDefViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val textView = TextView(context).apply {
            textSize = 16f
            val dp16 = context.dipIntToPx(16)
            setPadding(dp16, dp16, dp16, dp16)
            setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
            background = GlideImageEngine.createRippleRounded(0f)
            gravity = Gravity.CENTER
            layoutParams = WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT
        }
        return BaseViewHolder(textView)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.run {
            // The check always passes for rows made by onCreateDefViewHolder, because itemView is
            // that TextView.
            if (this is TextView) {
                text = item
            }
        }
    }
}
