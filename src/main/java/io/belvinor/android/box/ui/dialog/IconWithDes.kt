/*
 * A FrameLayout that inflates an icon-and-text layout as its single child and fills both views
 * from XML attributes when any are given.
 */
package io.belvinor.android.box.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.R.styleable

class IconWithDes @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : FrameLayout(context, attrs, 0) {

    init {
        // attachToRoot is false and addView follows, so the layout's root becomes this view's only
        // child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_icon_with_des, this,false)
        addView(view)
        val ivIcon = view.requireChild<ImageView>(R.id.ivIcon)
        val tvDes = view.requireChild<TextView>(R.id.tvDes)
        // When built from code without attrs, the icon and text keep the layout's own defaults.
        if (attrs!=null)  {
            val typeArray =
                context.obtainStyledAttributes(attrs, styleable.IconWithDes)
            // Attributes are read by raw index: 1 is the icon, falling back to ps_ic_placeholder,
            // and 0 is the text, which is null, so the text is empty, when unset.
            val iconRes = typeArray.getResourceId(1,R.drawable.ps_ic_placeholder)
            val des = typeArray.getString(0)
            ivIcon.setImageResource(iconRes)
            tvDes.text = des
            // The TypedArray is recycled after both reads and must not be used afterwards.
            typeArray.recycle()
        }
    }

    // Looks up a required child view and fails the same way a view binding does
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
