package app.carcontrol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LargeFormBinding
import com.bradalor.birth.R

/**
 * VehicleStatusFragment's binding inflater: fragment_car_detail as LargeFormBinding. The sections are
 * header (range, odometer, fuel), body (service, speed, battery), footer (fluid checks) and overlay
 * (doors, hood, trunk); texts 1-18 are tvCarDetail1-18 and lines 1-15 vCarDetailLine1-15. Throws
 * when a view with one of these ids is missing, like the other hand-written inflaters.
 */
object CarDetailBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LargeFormBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LargeFormBinding {
        val view = inflater.inflate(R.layout.fragment_car_detail, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        fun <V : View> find(id: Int): V = ViewBindings.findChildViewById<V>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return LargeFormBinding(
            view as FrameLayout,
            find(R.id.layCarDetailHeader), find(R.id.layCarDetailBody),
            find(R.id.layCarDetailFooter), find(R.id.layCarDetailDoors),
            find(R.id.vCarDetailLine1),
            find(R.id.vCarDetailLine2),
            find(R.id.vCarDetailLine3),
            find(R.id.vCarDetailLine4),
            find(R.id.vCarDetailLine5),
            find(R.id.vCarDetailLine6),
            find(R.id.vCarDetailLine7),
            find(R.id.vCarDetailLine8),
            find(R.id.vCarDetailLine9),
            find(R.id.vCarDetailLine10),
            find(R.id.vCarDetailLine11),
            find(R.id.vCarDetailLine12),
            find(R.id.vCarDetailLine13),
            find(R.id.vCarDetailLine14),
            find(R.id.vCarDetailLine15),
            find(R.id.tvCarDetail1),
            find(R.id.tvCarDetail2),
            find(R.id.tvCarDetail3),
            find(R.id.tvCarDetail4),
            find(R.id.tvCarDetail5),
            find(R.id.tvCarDetail6),
            find(R.id.tvCarDetail7),
            find(R.id.tvCarDetail8),
            find(R.id.tvCarDetail9),
            find(R.id.tvCarDetail10),
            find(R.id.tvCarDetail11),
            find(R.id.tvCarDetail12),
            find(R.id.tvCarDetail13),
            find(R.id.tvCarDetail14),
            find(R.id.tvCarDetail15),
            find(R.id.tvCarDetail16),
            find(R.id.tvCarDetail17),
            find(R.id.tvCarDetail18)
        )
    }
}
