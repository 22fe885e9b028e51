/*
 * Runs the car control card: it shows the remaining range, the car image and a lock or unlock
 * label, and sends a vehicle status request. A status request is sent only while the caller's try
 * count is 20 or lower. Past that, the failure callback runs at once and nothing is sent. The
 * request's result and error are passed to VehicleInfoHandler objects along with the caller's
 * callbacks. The range text and the car image come from static helpers that read
 * LanviNoRepository, so they can run without a fragment instance. A picked image result is passed
 * to the cropper, and its subscription is added with addDisposable.
 */
package app.carcontrol

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.lanvino.CarBrand
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.dialog.BottomSheetPanel
import app.birth.ui.ActionHandler
import app.bluetooth.DelegatingConsumer
import app.crop.result.CropFactory
import app.data.ObservableStateHolder
import app.fragment2.ActivityPageAdapter
import app.analytics.WidgetUtils
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.remote.LynkcoApi
import app.ui.binding.GridCardBinding
import ui.base.BindingFragment
import com.bradalor.birth.R
import io.belvinor.android.box.data.LynkcoLoginResponse
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.ObjectHelper

/**
 * Car control page: car image, remaining range, lock button and vehicle control requests.
 */
class CarControlFragment : BindingFragment<GridCardBinding>() {
    /****************************** dialog ******************************/

    var panel: BottomSheetPanel? = null

    /****************************** dialog ******************************/
    @JvmField
    var pageIndex: Int = 0
    var pendingRefresh = false
    /**
     * Read by updateLockButton; true shows "解锁" (unlock) and false shows "锁车" (lock car).
     */
    var locked = true

    /**
     * Each time the view is ready, a new CarInfoActionHandler is built with this fragment and the
     * value 8, and the binding is passed to it.
     */
    override fun createViewReadyAction(): (GridCardBinding) -> Unit
        = { CarInfoActionHandler(this, 8)(it) }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> GridCardBinding
        = GridCardInflater

    override fun createController(): ObservableStateHolder
        = ActivityPageAdapter(requireActivity(), 3)

    /**
     * The caller supplies tryCount; this method does not increase it. The two callbacks are handed
     * on to the VehicleInfoHandler objects that handle the request's result and its error.
     */
    fun requestVehicleControl(
        remote: Boolean,
        tryCount: Int,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        // Report failure once more than 20 tries were made
        if (tryCount > 20) {
            // After onFail the method returns, so no status request is built or sent after more
            // than 20 tries.
            onFail()
            return
        }
        // VIN order: the in-memory cache first, then the stored preference, then an empty string.
        val vin = ConfigHolder.cachedVin ?: (PreferenceKeys.carLynkcoVin.read() as String?) ?: ""
        // If no login response is held in ConfigHolder, the stored preference JSON is parsed here,
        // and again for the access token below.
        val userId = (ConfigHolder.loginResponse ?: JsonParser.getInstance().fromJson(
            LynkcoLoginResponse::class.java, PreferenceKeys.carDataLynkco.read() as String?
        ))?.userId ?: ""
        val accessToken = (ConfigHolder.loginResponse ?: JsonParser.getInstance().fromJson(
            LynkcoLoginResponse::class.java, PreferenceKeys.carDataLynkco.read() as String?
        ))?.accessToken ?: ""
        val request = LynkcoApi.statusRequest(vin, userId, accessToken).flow
        val unit = TimeUnit.MILLISECONDS
        val scheduler = io.reactivex.schedulers.Schedulers.computation()
        // Both values were just assigned non-null, so these checks cannot fail here.
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // Hand the request over to the scheduler before its result is handled
        val scheduled = request.delay(0, unit, scheduler)
        val onStatus: (Any?) -> Unit = {
            if (remote) {
                updateLockButton()
            }
        }
        // Each emitted status goes through a DelegatingConsumer tagged 18 that wraps a
        // VehicleInfoHandler.
        val observed = scheduled.doOnNext(DelegatingConsumer(VehicleInfoHandler(remote, onSuccess, this, onFail), 18))
        val onResult: (Any?) -> Unit = {
            if (remote) {
                onSuccess()
            } else {
                onFail()
            }
        }
        // The error path gets its own VehicleInfoHandler with the arguments in another order,
        // tagged 19; subscribe() is what actually sends the request.
        observed.doOnError(DelegatingConsumer(VehicleInfoHandler(this, remote, onSuccess, onFail), 19)).subscribe()
    }

    override fun refreshData(forceRefresh: Boolean) {
        // The base refresh always gets true, whatever forceRefresh holds.
        super.refreshData(true)
        // The binding is read only when hasBinding reports one.
        if (!hasBinding()) {
            return
        }
        bindDistanceToEmpty(binding)
    }


    fun updateLockButton() {
        binding.hintText.text = if (locked) "解锁" else "锁车"
    }

    fun showNoVinTips() {
        // The shorter tip is shown when a medium "car" widget exists; otherwise the tip also
        // mentions adding the widget.
        val tips = if (WidgetUtils.hasWidget("car", "medium")) {
            getString(R.string.fragment_car_info_control_without_vin_tips)
        } else {
            getString(R.string.fragment_car_info_control_without_vin_tips_and_not_add_widget)
        }
        ToastUtils.show(tips)
    }

    companion object {

        /**
         * LYNKCO and GEELY read the Lynkco vehicle status, while FAW_VW and SAIC_VW both read
         * fawvwCarData. Any null step in either chain, and any other brand, shows "0".
         */
        fun bindDistanceToEmpty(binding: GridCardBinding) {
            binding.titleText.text = when (LanviNoRepository.getCarBrand()) {
                CarBrand.LYNKCO,
                CarBrand.GEELY -> LanviNoRepository.getLanviNoData()?.lynkcoCarData?.vehicleInfo?.data?.vehicleStatus?.basicVehicleStatus?.distanceToEmpty
                    ?: "0"
                CarBrand.FAW_VW -> LanviNoRepository.getLanviNoData()?.fawvwCarData?.fawvwDetailData?.distanceToEmpty
                    ?: "0"
                CarBrand.SAIC_VW -> LanviNoRepository.getLanviNoData()?.fawvwCarData?.fawvwDetailData?.distanceToEmpty
                    ?: "0"
                else -> "0"
            }
        }

        /**
         * Order of choice: the car model string parsed as a URI, then the cached image loaded with
         * AppUtils.loadImage, then the default car drawable.
         */
        fun setCarImage(binding: GridCardBinding) {
            if (!LanviNoRepository.getCarModel().isNullOrEmpty()) {
                binding.avatarImage.setImageURI(Uri.parse(LanviNoRepository.getCarModel() ?: ""))
            } else if (!LanviNoRepository.getCachedCarImage().isNullOrEmpty()) {
                AppUtils.loadImage(binding.avatarImage, LanviNoRepository.getCachedCarImage() ?: "", null)
            } else {
                binding.avatarImage.setImageResource(R.drawable.ill_car_default)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for request 112 with RESULT_OK and a non-null intent; only the first selected
        // path is used.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
            val imageUrl = data.getStringArrayListExtra("extra_result_selection_path")?.getOrNull(0)

            // If the path list is missing or empty, nothing is cropped.
            if (imageUrl == null) {
                return
            }

            // The cropper result goes to a CarInfoActionHandler with code 1. The subscription is
            // added with addDisposable.
            imageUrl.let { it1 ->
                addDisposable(
                    CropFactory
                        .createCropper(requireActivity(), File(it1), ActionHandler(23))
                        .subscribe(DelegatingConsumer(CarInfoActionHandler(this, 1), 4))
                )
            }
        }
    }
}
