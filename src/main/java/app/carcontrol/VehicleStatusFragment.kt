/*
 * Displays the cached status of the user's car and wires click handlers for the door details. The
 * base BindingFragment is given an inflater, a page controller and a view-ready action. onResume
 * then fills the binding from LanviNoRepository: Lynkco and Geely use the Lynkco vehicle info, and
 * every other brand uses the FAW-VW detail data. When the needed data is absent, nothing is
 * written and the views keep their previous text.
 */
package app.carcontrol

import app.lanvino.CarBrand
import app.lanvino.LanviNoRepository
import app.fragment2.ActivityPageAdapter
import app.paging.ViewPaging
import app.ui.binding.LargeFormBinding
import app.view.RxViewUtils
import io.belvinor.android.box.data.FawvwDetailData
import io.belvinor.android.box.data.LynkcoVehicleInfoData
import ui.base.BindingFragment
import com.bradalor.birth.R

/**
 * Shows the cached car's status. The views are refilled on every resume, so they follow the latest
 * widget data held by LanviNoRepository.
 */
class VehicleStatusFragment : BindingFragment<LargeFormBinding>() {

    override fun createBindingInflater(): CarDetailBindingInflater {
        return CarDetailBindingInflater
    }

    /**
     * Builds the page controller on the hosting activity; requireActivity throws if the fragment
     * is not attached.
     */
    override fun createController(): ViewPaging {
        val activity = requireActivity()
        return ActivityPageAdapter(activity, 4)
    }

    override fun createViewReadyAction(): (LargeFormBinding) -> Unit {
        // Once the view is ready, runs a type 2 UiCallbackDispatcher on the binding.
        return { UiCallbackDispatcher(2)(it) }
    }

    /**
     * Runs on every resume, so a changed brand or refreshed repository data shows when the user
     * returns. The click handlers are also set again each time and capture the fresh data object.
     */
    override fun onResume() {
        super.onResume()
        val binding = this.binding
        val carType = LanviNoRepository.getCarBrand()
        var geelyCar: FawvwDetailData? = null
        var lynkcoCar: LynkcoVehicleInfoData? = null

        // Only Lynkco and Geely read the Lynkco-shaped data; FAW-VW, SAIC-VW and a null brand all
        // take the FAW-VW branch.
        if (carType == CarBrand.LYNKCO || LanviNoRepository.getCarBrand() == CarBrand.GEELY) {
            val lanviNoData = LanviNoRepository.getLanviNoData()
            if (lanviNoData != null) {
                // Each ?. in the chain yields null when a level is missing, so partial data skips
                // the whole block below, including the click handlers.
                lynkcoCar = lanviNoData.lynkcoCarData?.vehicleInfo?.data
            }
            if (lynkcoCar != null) {
                // Lynkco car data processing
                binding.textSeven.text = lynkcoCar.vehicleStatus.basicVehicleStatus.distanceToEmpty
                binding.textEight.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.maintenanceStatus.odometer
                binding.textEleven.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.runningStatus.fuelLevel
                binding.textTwelve.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.runningStatus.aveFuelConsumption
                binding.textThirteen.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.runningStatus.avgSpeed
                binding.textEighteen.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.maintenanceStatus.mainBatteryStatus.voltage

                // Additional status checks
                if (lynkcoCar.engineOilLevelStatus()) {
                    binding.textFourteen.text = "正常"
                    binding.textFourteen.setTextColor(rootContext.getColor(R.color.color_1D771B))
                } else {
                    binding.textFourteen.text = "异常"
                    binding.textFourteen.setTextColor(rootContext.getColor(R.color.color_B83D3D))
                }
                if (lynkcoCar.brakeFluidLevelStatus()) {
                    binding.textFifteen.text = "正常"
                    binding.textFifteen.setTextColor(rootContext.getColor(R.color.color_1D771B))
                } else {
                    binding.textFifteen.text = "异常"
                    binding.textFifteen.setTextColor(rootContext.getColor(R.color.color_B83D3D))
                }
                if (lynkcoCar.engineOilPressureWarningStatus()) {
                    binding.textSixteen.text = "正常"
                    binding.textSixteen.setTextColor(rootContext.getColor(R.color.color_1D771B))
                } else {
                    binding.textSixteen.text = "异常"
                    binding.textSixteen.setTextColor(rootContext.getColor(R.color.color_B83D3D))
                }
                if (lynkcoCar.engineCoolantLevelStatus()) {
                    binding.textSeventeen.text = "正常"
                    binding.textSeventeen.setTextColor(rootContext.getColor(R.color.color_1D771B))
                } else {
                    binding.textSeventeen.text = "异常"
                    binding.textSeventeen.setTextColor(rootContext.getColor(R.color.color_B83D3D))
                }

                // Service days and service distance go to textTen and textNine, which the FAW-VW
                // branch never sets.
                binding.textTen.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.maintenanceStatus.daysToService
                binding.textNine.text =
                    lynkcoCar.vehicleStatus.additionalVehicleStatus.maintenanceStatus.distanceToService

                // Six door views get a DoorStatusSpans handler with indexes 0 to 5: textOne 0,
                // textThree 1, textFour 2, textSix 3, textTwo 4 and textFive 5.
                RxViewUtils.setOnClick(binding.textOne, DoorStatusSpans(lynkcoCar, this, 0))
                RxViewUtils.setOnClick(binding.textThree, DoorStatusSpans(lynkcoCar, this, 1))
                RxViewUtils.setOnClick(binding.textFour, DoorStatusSpans(lynkcoCar, this, 2))
                RxViewUtils.setOnClick(binding.textSix, DoorStatusSpans(lynkcoCar, this, 3))
                RxViewUtils.setOnClick(binding.textTwo, DoorStatusSpans(lynkcoCar, this, 4))
                RxViewUtils.setOnClick(binding.textFive, DoorStatusSpans(lynkcoCar, this, 5))
            }
        } else {
            val lanviNoData = LanviNoRepository.getLanviNoData()
            if (lanviNoData != null) {
                geelyCar = lanviNoData.fawvwCarData?.fawvwDetailData
            }

            // This branch fills only distance to empty, odometer, average fuel consumption and
            // fuel level. The oil, brake, coolant, battery and service views keep whatever they
            // showed before.
            if (geelyCar != null) {
                // FAW-VW car data processing
                binding.textSeven.text = geelyCar.distanceToEmpty
                binding.textEight.text = geelyCar.odometer
                binding.textTwelve.text = geelyCar.aveFuelConsumption
                binding.textEleven.text = geelyCar.fuelLevel

                // The FAW-VW handlers use a shifted mapping: textOne gets 5, and textThree,
                // textFour, textSix, textTwo and textFive get 0 to 4. The same view therefore
                // carries a different index than in the Lynkco branch, so keep each table in step
                // with its own setter.
                RxViewUtils.setOnClick(binding.textOne, DoorStatusSpanSetter(geelyCar, this, 5))
                RxViewUtils.setOnClick(binding.textThree, DoorStatusSpanSetter(geelyCar, this, 0))
                RxViewUtils.setOnClick(binding.textFour, DoorStatusSpanSetter(geelyCar, this, 1))
                RxViewUtils.setOnClick(binding.textSix, DoorStatusSpanSetter(geelyCar, this, 2))
                RxViewUtils.setOnClick(binding.textTwo, DoorStatusSpanSetter(geelyCar, this, 3))
                RxViewUtils.setOnClick(binding.textFive, DoorStatusSpanSetter(geelyCar, this, 4))
            }
        }
    }
}
