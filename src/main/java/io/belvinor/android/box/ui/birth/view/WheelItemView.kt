/*
 * Shows one slot of a rolling text wheel. When setPendingItem gets text that differs from the
 * shown text, it rebuilds the inflated container with two lazily built TextViews: the new text
 * sits one itemHeight above the old. Both then slide down by itemHeight together, so the new text
 * rolls in while the clipped container hides the old. The animating flag blocks overlapping rolls,
 * and a blank current text makes the roll instant.
 */
package io.belvinor.android.box.ui.birth.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.bundle.BaseHelper
import com.bradalor.birth.R
import app.home.TargetAnimatorListener

class WheelItemView(context: Context) : LinearLayout(context, null, 0) {
    private val container: LinearLayout
    var blank = false
    var pendingStr = ""
    var currentStr = ""
    /**
     * Built on first use inside setPendingItem, after init has set itemHeight and fontSize for
     * createItemView.
     */
    private val topViewLazy: Lazy<TextView> = lazy {
        createItemView()
    }
    private val topView by topViewLazy
    private val centerViewLazy: Lazy<TextView> = lazy {
        createItemView()
    }
    private val centerView by centerViewLazy

    /**
     * an [TextView] height
     */
    var itemHeight = 0

    var fontSize = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_wheel_item_view, this, false)
        addView(view)
        container = view as LinearLayout
        itemHeight = BaseHelper.dipIntToPx(getContext(), 24)
        fontSize = BaseHelper.dipIntToPx(getContext(), 22)
        // Clipping hides the text parked above the slot and the old text once it slides below it.
        container.clipChildren = true
    }

    fun createItemView(): TextView {
        val tv = TextView(context)
        tv.text = pendingStr
        tv.height = itemHeight
        // fontSize is already in pixels, so the px unit avoids scaling it twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
        tv.setTextColor(Color.parseColor("#333333"))
        tv.gravity = Gravity.CENTER
        return tv
    }

    /**
     * Set when a roll starts; while true, later calls only record pendingStr.
     */
    var animating = false

    fun setPendingItem(pendString: String) {
        pendingStr = pendString
        // Case-insensitive, so changing "am" to "AM" starts no roll and leaves currentStr
        // unchanged.
        val isSame = pendingStr.equals(currentStr, ignoreCase = true)
        val s = currentStr
        var index = s.length-1
        var a = 0
        // trims whitespace from both ends of the current text
        run {
            var endFlag = false
            // Steps inward from the left, then from the right. For "  7 " this ends with a = 2 and
            // index = 2, which keeps "7". For an empty string index is -1, so the loop is skipped.
            while (a <= index) {
                val tempIndex = if (!endFlag) a else index
                // Any char at or below the space code, control chars included, counts as
                // whitespace.
                if (s[tempIndex].code <= ' '.code) {
                    if (!endFlag) {
                        a += 1
                    } else {
                        index -= 1
                    }
                } else {
                    if (!endFlag) {
                        endFlag = true
                    } else {
                        break
                    }
                }
            }
        }
        //现在的文字是不是一个空白的 可用来减少动画
        blank = s.subSequence(a, index + 1).toString().isEmpty() || currentStr.equals("null", ignoreCase = true)
        if (!isSame) {
            if (!isSame && !animating) {
                animating = true
                container.removeAllViews()
                topView.text = pendingStr
                centerView.text = currentStr
                var p = LayoutParams(-2, -2)
                p.gravity = Gravity.CENTER
                // The negative margin parks the new text one row above the visible slot.
                p.topMargin = -itemHeight
                container.addView(topView, p)
                p = LayoutParams(
                    -2, -2
                )
                p.topMargin = 0
                p.gravity = Gravity.CENTER
                container.addView(centerView, p)
                // Updated before the roll plays, so the next call compares against the new text.
                currentStr = pendingStr
                val animA = ObjectAnimator.ofFloat(
                    topView, "translationY", *floatArrayOf(
                        0f, itemHeight.toFloat()
                    )
                )
                val animB = ObjectAnimator.ofFloat(
                    centerView,
                    "translationY",
                    *floatArrayOf(
                        0f, itemHeight.toFloat()
                    )
                )
                val animatorSet = AnimatorSet()
                animatorSet.play(animA).with(animB)
                //blank是空白文字 直接切
                animatorSet.duration = (if (blank) 0 else 200).toLong()
                animatorSet.start()
                animatorSet.addListener(TargetAnimatorListener(this, 5))
            }
        }
    }
}
