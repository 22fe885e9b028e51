package io.belvinor.android.box.setting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the settings screens: its title (the layout's android:text) at the start and a value
 * (such as the cache size) at its end; the row itself takes the click.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTextView = TextView(context).apply {
        setTextColor(0xFF222222.toInt())
        textSize = 15f
    }

    private val rightTextView = TextView(context).apply { setTextColor(0xFF999999.toInt()) }

    /** The row's child views the screens reach; [point] is the unread dot, hidden until shown. */
    class Binding(val point: View)

    val binding = Binding(View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        visibility = GONE
    })

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleTextView.text = attributes.getText(0)
        attributes.recycle()
        addView(titleTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightTextView)
        val dot = (8 * resources.displayMetrics.density).toInt()
        addView(binding.point, LayoutParams(dot, dot))
    }

    fun setRightText(text: CharSequence?) {
        rightTextView.text = text
    }
}
