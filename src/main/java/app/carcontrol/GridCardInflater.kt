package app.carcontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.GridCardBinding

/**
 * CarControlFragment's binding inflater: inflates fragment_car_control through
 * [FragmentCarControlInflater] and hands its views to GridCardBinding in the same (id) order (see
 * CarControlViews.kt for which neutral name is which layout view).
 */
object GridCardInflater : (LayoutInflater, ViewGroup?, Boolean) -> GridCardBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GridCardBinding {
        val b = FragmentCarControlInflater(inflater, parent, attachToParent)
        return GridCardBinding(
            b.root, b.ivCar, b.ivLocation,
            b.layControlGroup, b.layCustom, b.layLocation, b.layLock,
            b.layLogin, b.layLook, b.layStart, b.layTopCar,
            b.tvCarMileage, b.tvClearLocalInfo, b.tvLocation, b.tvLock,
            b.tvStart, b.tvTips, b.tvUpdateLocalCarImage, b.tvUpdateLocalCarName
        )
    }
}
