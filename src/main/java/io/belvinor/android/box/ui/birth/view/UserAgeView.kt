/*
 * Displays a string such as an age as a row of WheelItemView children, one per character,
 * alongside a prefix and a postfix TextView. When the character count is unchanged, setting
 * userAge hands each new character to the existing views; otherwise it rebuilds the row. The
 * setter functions write text and sizes into the two text views held by the MultiViewBinding.
 */
package io.belvinor.android.box.ui.birth.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiViewBinding
import com.bradalor.birth.R

class UserAgeView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    private val binding: MultiViewBinding
    private val itemsContainer: LinearLayout
    var userAge: String = ""
        @Synchronized set(age) {
            field = age
            val views = age.toCharArray()
            var reuseView = false
            // An empty string against an empty row counts as a match and changes nothing; an empty
            // string against a filled row clears it.
            if (itemsContainer.childCount != views.size) {
                itemsContainer.removeAllViews()
            } else
                reuseView = true
            views.forEachIndexed { index, c ->
                val str = c.toString()
                if (reuseView) {
                    (itemsContainer.getChildAt(index) as WheelItemView).setPendingItem(str)
                } else {
                    val view = WheelItemView(context)
                    val param = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The block runs only for newly created views, before their first item is set;
                    // reused views are not passed to it again.
                    resetWheelItemAttributesBlock?.invoke(view)
                    view.setPendingItem(str)
                    itemsContainer.addView(view, param)
                }
            }
        }

    /**
     * Must be set before userAge for it to reach the views that userAge creates.
     */
    var resetWheelItemAttributesBlock: ((WheelItemView) -> Unit)? = null

    init {
        val view = LayoutInflater
            .from(context).inflate(R.layout.layout_user_age_view, this, false)
        addView(view)

        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.itemsContainer)
            ?: missingView(R.id.itemsContainer)
        val postfix = ViewBindings.findChildViewById<TextView>(view, R.id.tvPostfix)
            ?: missingView(R.id.tvPostfix)
        val prefix = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrefix)
            ?: missingView(R.id.tvPrefix)
        binding = MultiViewBinding(
            view as LinearLayout,
            layout,
            postfix,
            prefix
        )
        itemsContainer = layout
    }

    /**
     * setPostText and setPostTextSizeSp write the binding's firstView, and the pre-text methods
     * write secondView.
     */
    fun setPostText(text: String) {
        (binding.firstView as TextView).text = text
    }

    fun setPreText(text: String) {
        (binding.secondView as TextView).text = text
    }

    /**
     * TextView.textSize takes sp units.
     */
    fun setPreTextSizeSp(sp: Float) {
        (binding.secondView as TextView).textSize = sp
    }

    fun setPostTextSizeSp(sp: Float) {
        (binding.firstView as TextView).textSize = sp
    }
}
