/*
 * Inflates the car-control fragment layout and builds its view binding, failing fast if any
 * expected child view is absent. It is a three-argument function, so it can be passed wherever an
 * inflate-style factory taking an inflater, an optional parent and an attach flag is expected.
 * Each child lookup is nested inside the success of the one before it. resId is updated just
 * before each lookup, so when a lookup returns null, control drops straight to the final throw
 * with resId naming that missing view.
 */
package app.carcontrol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentCarControlBinding

/**
 * A stateless singleton: every call inflates a fresh view tree, so the returned binding belongs to
 * the caller.
 */
object FragmentCarControlInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCarControlBinding> {
    /**
     * Returns a complete binding or throws; it never returns null.
     */
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentCarControlBinding {
        // Inflating with attachToRoot false still lets root supply layout parameters for the new
        // view, while the attach itself is done by hand on the next line.
        val view: View = inflater.inflate(R.layout.fragment_car_control, root, false)
        // Passing attachToRoot true with a null root throws NullPointerException from the !!
        // before any lookup runs.
        if (attachToRoot) root!!.addView(view)
        // resId starts at the first id checked, so it is valid even if the very first lookup
        // fails.
        var resId = R.id.ivCar
        // findChildViewById searches the children of view rather than view itself and returns null
        // when nothing matches. The declared type makes Kotlin cast the result, so a view of a
        // different class throws ClassCastException instead of returning null.
        val ivCar: ImageView? = ViewBindings.findChildViewById(view, R.id.ivCar)
        if (ivCar != null) {
            // From here every step repeats one pattern: set resId, look up the view, and descend
            // into the next block only on non-null.
            resId = R.id.ivLocation
            val ivLocation: ImageView? = ViewBindings.findChildViewById(view, R.id.ivLocation)
            if (ivLocation != null) {
                resId = R.id.layControl
                // The container layouts come next, in a fixed order. When several views are
                // missing, only the first one in this order is reported, so reordering the blocks
                // changes the error message.
                val layControl: FrameLayout? = ViewBindings.findChildViewById(view, R.id.layControl)
                if (layControl != null) {
                    resId = R.id.layControlGroup
                    // Each field keeps the exact class declared here, so changing a view's type in
                    // the layout XML means changing its declaration as well.
                    val layControlGroup: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layControlGroup)
                    if (layControlGroup != null) {
                        resId = R.id.layCustom
                        val layCustom: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layCustom)
                        if (layCustom != null) {
                            resId = R.id.layLocation
                            val layLocation: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layLocation)
                            if (layLocation != null) {
                                resId = R.id.layLock
                                val layLock: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layLock)
                                if (layLock != null) {
                                    resId = R.id.layLogin
                                    val layLogin: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layLogin)
                                    if (layLogin != null) {
                                        resId = R.id.layLook
                                        val layLook: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layLook)
                                        if (layLook != null) {
                                            resId = R.id.layStart
                                            val layStart: LinearLayout? = ViewBindings.findChildViewById(view, R.id.layStart)
                                            if (layStart != null) {
                                                resId = R.id.layTopCar
                                                // layTopCar is the only ConstraintLayout in the
                                                // chain; the other containers are LinearLayout or
                                                // FrameLayout.
                                                val layTopCar: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.layTopCar)
                                                if (layTopCar != null) {
                                                    resId = R.id.tvCarMileage
                                                    // The text views follow; as with the containers, a
                                                    // null at any depth skips every deeper block.
                                                    val tvCarMileage: TextView? = ViewBindings.findChildViewById(view, R.id.tvCarMileage)
                                                    if (tvCarMileage != null) {
                                                        resId = R.id.tvCarMileageMemo
                                                        val tvCarMileageMemo: TextView? = ViewBindings.findChildViewById(view, R.id.tvCarMileageMemo)
                                                        if (tvCarMileageMemo != null) {
                                                            resId = R.id.tvCarMileageUnit
                                                            val tvCarMileageUnit: TextView? = ViewBindings.findChildViewById(view, R.id.tvCarMileageUnit)
                                                            if (tvCarMileageUnit != null) {
                                                                resId = R.id.tvCarRightStatus
                                                                val tvCarRightStatus: TextView? = ViewBindings.findChildViewById(view, R.id.tvCarRightStatus)
                                                                if (tvCarRightStatus != null) {
                                                                    resId = R.id.tvClearLocalInfo
                                                                    val tvClearLocalInfo: TextView? = ViewBindings.findChildViewById(view, R.id.tvClearLocalInfo)
                                                                    if (tvClearLocalInfo != null) {
                                                                        resId = R.id.tvLocation
                                                                        val tvLocation: TextView? = ViewBindings.findChildViewById(view, R.id.tvLocation)
                                                                        if (tvLocation != null) {
                                                                            resId = R.id.tvLock
                                                                            val tvLock: TextView? = ViewBindings.findChildViewById(view, R.id.tvLock)
                                                                            if (tvLock != null) {
                                                                                resId = R.id.tvStart
                                                                                val tvStart: TextView? = ViewBindings.findChildViewById(view, R.id.tvStart)
                                                                                if (tvStart != null) {
                                                                                    resId = R.id.tvTips
                                                                                    val tvTips: TextView? = ViewBindings.findChildViewById(view, R.id.tvTips)
                                                                                    if (tvTips != null) {
                                                                                        resId = R.id.tvUpdateLocalCarImage
                                                                                        val tvUpdateLocalCarImage: TextView? = ViewBindings.findChildViewById(view, R.id.tvUpdateLocalCarImage)
                                                                                        if (tvUpdateLocalCarImage != null) {
                                                                                            resId = R.id.tvUpdateLocalCarName
                                                                                            // This is the last lookup; reaching its body means
                                                                                            // every earlier id has resolved.
                                                                                            val tvUpdateLocalCarName: TextView? = ViewBindings.findChildViewById(view, R.id.tvUpdateLocalCarName)
                                                                                            if (tvUpdateLocalCarName != null) {
                                                                                                // The root must be a FrameLayout or this cast throws
                                                                                                // ClassCastException. The arguments follow the
                                                                                                // binding constructor's parameter order, so adding a
                                                                                                // view means adding both a lookup here and a
                                                                                                // parameter there.
                                                                                                return FragmentCarControlBinding(
                                                                                                    view as FrameLayout, ivCar, ivLocation,
                                                                                                    layControlGroup, layCustom, layLocation, layLock,
                                                                                                    layLogin, layLook, layStart, layTopCar,
                                                                                                    tvCarMileage,
                                                                                                    tvClearLocalInfo, tvLocation, tvLock, tvStart,
                                                                                                    tvTips, tvUpdateLocalCarImage, tvUpdateLocalCarName
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the
        // package:type/entry form, so a missing ivLocation is reported as
        // "<package>:id/ivLocation" rather than as a bare integer.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(resId))
    }
}
