/*
 * Builds the view binding for the flip-clock screen. It inflates the layout without attaching it,
 * adds it to the parent only on request, then finds each required child by id. A missing child
 * stops the build with a NullPointerException that names the missing resource. The found views are
 * cast to their expected types and passed, along with the root, to a CountdownBinding. One mutable
 * lookup variable is reused for every search, so each check tests the result of the lookup just
 * before it.
 */
package app.fliptime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.CountdownBinding
import com.bradalor.birth.R
import io.belvinor.android.box.view.FlipTimeNumLayout

/**
 * Kept as a single stateless object with the three-argument function shape, so it can be passed
 * wherever an (inflater, parent, attach) to binding factory is expected. Each call inflates a new
 * view tree and returns a new binding.
 */
internal object FlipTimeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CountdownBinding> {
    public override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): CountdownBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the cast to ConstraintLayout at the end relies on. Attaching is then done by hand
        // below.
        val inflate: View = inflater.inflate(R.layout.fragment_flip_time, parent, false)
        if (attachToParent) {
            // The non-null assertion means a call with attachToParent true and a null parent
            // throws before any lookup. With false, a null parent is allowed and the tree stays
            // detached.
            parent!!.addView(inflate)
        }
        // The lookups run in a fixed order, so when several ids are missing only the first one in
        // this order is reported.
        var findChildViewById: View? = ViewBindings.findChildViewById(inflate, R.id.bitHourFirst)
        if (findChildViewById == null) {
            // getResourceName gives the full "package:type/entry" name of the id, so the message
            // tells which layout child is absent without needing the numeric id.
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.bitHourFirst))
        }
        // A view that exists under the right id but has another class fails here with a
        // ClassCastException, not the NullPointerException above. The six flip-digit views are
        // bound in order: hour tens and ones, then minute, then second.
        val firstFlipNum: FlipTimeNumLayout = findChildViewById as FlipTimeNumLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.bitHourSecond)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.bitHourSecond))
        }
        val secondFlipNum: FlipTimeNumLayout = findChildViewById as FlipTimeNumLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.bitMinuteFirst)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.bitMinuteFirst))
        }
        val thirdFlipNum: FlipTimeNumLayout = findChildViewById as FlipTimeNumLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.bitMinuteSecond)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.bitMinuteSecond))
        }
        val fourthFlipNum: FlipTimeNumLayout = findChildViewById as FlipTimeNumLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.bitSecondFirst)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.bitSecondFirst))
        }
        val fifthFlipNum: FlipTimeNumLayout = findChildViewById as FlipTimeNumLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.bitSecondSecond)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.bitSecondSecond))
        }
        val sixthFlipNum: FlipTimeNumLayout = findChildViewById as FlipTimeNumLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.layContent)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.layContent))
        }
        // The content container must be a RelativeLayout; the theme code later sets its
        // background.
        val relativeLayout: RelativeLayout = findChildViewById as RelativeLayout
        // The hour, minute and second rows must exist but are not kept in the binding
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.layHour)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.layHour))
        }
        val layHour: LinearLayout = findChildViewById as LinearLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.layMinute)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.layMinute))
        }
        val layMinute: LinearLayout = findChildViewById as LinearLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.laySec)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.laySec))
        }
        val laySec: LinearLayout = findChildViewById as LinearLayout
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.maskView)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.maskView))
        }
        // Unlike the others, the mask is kept as a plain View with no cast, so any view type under
        // this id is accepted.
        val maskView: View = findChildViewById
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvBeta)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvBeta))
        }
        // Every text child from here on must be a TextView, or the cast throws.
        val tvBeta: TextView = findChildViewById as TextView
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvBottomTime)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvBottomTime))
        }
        val tvBottomTime: TextView = findChildViewById as TextView
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvBuyVip)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvBuyVip))
        }
        val tvBuyVip: TextView = findChildViewById as TextView
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvTopHour)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvTopHour))
        }
        val tvTopHour: TextView = findChildViewById as TextView
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvTopMin)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvTopMin))
        }
        val tvTopMin: TextView = findChildViewById as TextView
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvTopSec)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvTopSec))
        }
        val tvTopSec: TextView = findChildViewById as TextView
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvTrialSinglePurchase)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvTrialSinglePurchase))
        }
        val tvTrialSinglePurchase: TextView = findChildViewById as TextView
        // This last lookup is not stored in its own variable. Its result stays in
        // findChildViewById and is cast to TextView directly in the constructor call below.
        findChildViewById = ViewBindings.findChildViewById(inflate, R.id.tvVipTips)
        if (findChildViewById == null) {
            throw NullPointerException("Missing required view with ID: " +
                    inflate.getResources().getResourceName(R.id.tvVipTips))
        }
        // The argument order must match the CountdownBinding constructor exactly, since several
        // arguments share a type and a swap would still compile. The root cast requires the
        // layout's top element to be a ConstraintLayout.
        return CountdownBinding(inflate as ConstraintLayout, firstFlipNum, secondFlipNum, thirdFlipNum, fourthFlipNum,
                fifthFlipNum, sixthFlipNum, relativeLayout, maskView, tvBeta, tvBottomTime,
                tvBuyVip, tvTopHour, tvTopMin, tvTopSec, tvTrialSinglePurchase,
                findChildViewById as TextView)
    }
}
