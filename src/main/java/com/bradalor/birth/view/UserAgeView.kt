/*
 * Shows userAge as a row of WheelItemView cells, one per character, inside the itemsContainer
 * child, with prefix and postfix TextViews beside it. Views with the ids itemsContainer, tvPrefix
 * and tvPostfix must already be children when any setter runs, since each setter looks them up by
 * id. resetWheelItemAttributesBlock lets a caller adjust each newly created cell before it
 * receives its first character.
 */
package com.bradalor.birth.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bradalor.birth.R

open class UserAgeView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    var resetWheelItemAttributesBlock: ((WheelItemView) -> Unit)? = null

    var userAge: String = ""
        @Synchronized set(userAge) {
            field = userAge
            val ageArray = userAge.toCharArray()
            val ageTextLength = ageArray.size
            val oldLength = findViewById<LinearLayout>(R.id.itemsContainer).childCount
            // same digit count: reuse the existing wheel items
            val isChanged = (oldLength == ageTextLength)
            // Example: "12" to "13" keeps both cells and only the second one slides; "9" to "10"
            // changes the count, so every cell is rebuilt. An empty string clears a filled row and
            // leaves an empty row as it is.
            if (!isChanged) {
                findViewById<LinearLayout>(R.id.itemsContainer).removeAllViews()
            }
            ageArray.forEachIndexed { index, item ->
                val ageStr = item.toString()
                if (isChanged) {
                    (findViewById<LinearLayout>(R.id.itemsContainer).getChildAt(index) as WheelItemView).setPendingItem(ageStr)
                } else {

                    val wheelItem = WheelItemView(context)
                    val itemLayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Runs before setPendingItem so the first slide already uses the caller's
                    // itemHeight, fontSize or other settings.
                    resetWheelItemAttributesBlock?.invoke(wheelItem)
                    wheelItem.setPendingItem(ageStr)
                    findViewById<LinearLayout>(R.id.itemsContainer).addView(wheelItem, itemLayoutParams)
                }
            }
        }

    fun setPreText(text: String) {
        val tvPrefix = findViewById<TextView>(R.id.tvPrefix)
        tvPrefix.text = text
    }

    fun setPostText(text: String) {
        val tvPostFix = findViewById<TextView>(R.id.tvPostfix)
        tvPostFix.text = text
    }

    fun setPreTextSizeSp(size: Float) {
        val tvPrefix = findViewById<TextView>(R.id.tvPrefix)
        tvPrefix.textSize = size
    }

    fun setPostTextSizeSp(size: Float) {
        val tvPostFix = findViewById<TextView>(R.id.tvPostfix)
        tvPostFix.textSize = size
    }

}
