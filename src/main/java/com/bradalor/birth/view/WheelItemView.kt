/*
 * Shows one character that slides down into place whenever it changes. setPendingItem records the
 * target and, when it differs from currentStr ignoring case, startAnimation stacks the new text
 * one itemHeight above the old text in viewContainer and moves both down by itemHeight, with
 * clipping hiding whatever falls outside. Requests that arrive mid-slide only update pendingStr
 * and are replayed when the slide ends. The constructor casts context to Activity, so the view
 * must be built from an Activity context.
 */
package com.bradalor.birth.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bradalor.birth.R
import com.bradalor.birth.utils.StringUtils

class WheelItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    var pendingStr = ""

    var currentStr = ""

    /**
     * Both views are made on first use, after init has read itemHeight and fontSize, and are
     * reused for every later slide.
     */
    private val topView by lazy { createPendingView() }

    private val centerView by lazy { createPendingView() }

    var itemHeight = 0

    var fontSize = 0

    private var isNeedAnimation = false

    private var isAnimating = false

    private var preIsEmpty = false

    init {
        (context as Activity).layoutInflater.inflate(R.layout.layout_wheel_item_view, this)
        itemHeight = resources.getDimensionPixelSize(R.dimen.wheel_item_height)
        fontSize = resources.getDimensionPixelSize(R.dimen.wheel_item_fontSize)
        findViewById<LinearLayout>(R.id.viewContainer).clipChildren = true
    }

    private fun createPendingView(): TextView {
        val view = TextView(context)
        with(view) {
            text = pendingStr
            height = itemHeight
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER
        }
        return view
    }

    fun setPendingItem(pendString: String) {
        pendingStr = pendString
        // Example: with currentStr "3", calls for "4" and then "5" mid-slide leave the second call
        // only storing "5"; when the slide to "4" ends, "5" differs and slides next.
        isNeedAnimation = !(pendString.equals(currentStr, true))
        preIsEmpty = StringUtils.isReallyEmpty(currentStr)
        if (isNeedAnimation) {
            startAnimation()
        }
    }

    private fun startAnimation() {
        if (!isNeedAnimation) {
            return
        }
        if (isAnimating) {
            return
        }
        isAnimating = true
        // Detaching both reused views first lets addView accept them again, since a view can have
        // only one parent.
        findViewById<LinearLayout>(R.id.viewContainer).removeAllViews()
        topView.text = pendingStr
        centerView.text = currentStr

        val topParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        with(topParams) {
            gravity = Gravity.CENTER
            // The negative margin parks the new text one row above the visible one, out of sight
            // until it slides down.
            topMargin = -itemHeight
        }
        findViewById<LinearLayout>(R.id.viewContainer).addView(topView, topParams)

        val cjParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        with(cjParams) {
            topMargin = 0
            gravity = Gravity.CENTER
        }
        findViewById<LinearLayout>(R.id.viewContainer).addView(centerView, cjParams)
        // Set before the slide runs so that calls made meanwhile compare against the text now
        // arriving.
        currentStr = pendingStr

        // Starting each animator from 0 resets the translation left over from the previous slide.
        val topAnim = ObjectAnimator.ofFloat(topView, "translationY", 0f, itemHeight.toFloat())
        val cjAnim = ObjectAnimator.ofFloat(centerView, "translationY", 0f, itemHeight.toFloat())
        val set = AnimatorSet()
        set.play(topAnim).with(cjAnim)
        // preIsEmpty skips the visible motion for a cell whose previous text
        // StringUtils.isReallyEmpty reported as empty.
        set.duration = if (preIsEmpty) 0 else 200
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                // Slides to any text that arrived while this slide ran.
                setPendingItem(pendingStr)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }
}
