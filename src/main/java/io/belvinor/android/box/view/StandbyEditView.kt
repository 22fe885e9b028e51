/*
 * Shows a row of two clickable areas, layChange and layRemove, inflated from
 * layout_standby_edit_view and added as this LinearLayout's child. The binding is built while
 * properties initialise, so init can already read the StandbyEditView attributes to show or hide
 * the second view. The two setters then attach click listeners through binding.firstView and
 * binding.secondView.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiViewBinding
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import io.belvinor.android.box.R.styleable

class StandbyEditView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false and then added by hand, so the chain continues with the
     * inflated root rather than with this view.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.layout_standby_edit_view, this, false).apply {
        addView(this)
    }.let { view ->
        val layChange = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layChange)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layChange))
            )
        // A missing ID throws at construction, with the resource name in the message.
        val layRemove = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layRemove)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.layRemove))
            )
        // The layout's root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout
        MultiViewBinding(root, layChange, layRemove, 1).also {
            root.background = GlideImageEngine.createRoundedDrawable(
                R.color.white_80,
                0,
                Float.MAX_VALUE,
                0f
            )
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.StandbyEditView)

        // Reads attribute index 0 of the styleable and defaults to true, so the second view stays
        // visible unless the attribute is set false. GONE also frees its space.
        val isShowRemoveButton = typedArray.getBoolean(0, true)
        (binding.secondView as LinearLayout).visibility = if (isShowRemoveButton) View.VISIBLE else View.GONE

        // The TypedArray must not be read after recycle, so the value is copied out first.
        typedArray.recycle()
    }

    fun setOnChangeClickListener(listener: OnClickListener) {
        (binding.firstView as LinearLayout).setOnClickListener(listener)
    }

    fun setOnRemoveClickListener(listener: OnClickListener) {
        (binding.secondView as LinearLayout).setOnClickListener(listener)
    }
}
