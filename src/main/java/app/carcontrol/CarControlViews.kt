package app.carcontrol

import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.GridCardBinding

/*
 * GridCardBinding is the car control page (fragment_car_control) under neutral names: its views are
 * those of FragmentCarControlBinding in the same (id) order - ivCar, ivLocation, layControlGroup,
 * layCustom, layLocation, layLock, layLogin, layLook, layStart, layTopCar, tvCarMileage,
 * tvClearLocalInfo, tvLocation, tvLock, tvStart, tvTips, tvUpdateLocalCarImage, tvUpdateLocalCarName
 * (titleText is the mileage, hintText the lock label, avatarImage the car picture). These are the
 * layout names CarPanelAction reads.
 */

/** tvLocation: the car's address line. */
val GridCardBinding.tvAddress: TextView get() = valueText

/** layStart: the remote start panel. */
val GridCardBinding.layStart: LinearLayout get() = rowSeven

/** layLock: the lock panel. */
val GridCardBinding.layLock: LinearLayout get() = rowFour

/** layLook: the find-car panel. */
val GridCardBinding.layLook: LinearLayout get() = rowSix
