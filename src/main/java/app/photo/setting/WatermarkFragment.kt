/*
 * Shows the watermark photo preview for the widget at the inherited `position`. `refreshWatermark`
 * loads the matching `WatermarkPhotoData`, but only when the position has changed. When read
 * permission is already held, it takes the image path, stores the widget's sign if none is saved,
 * and requests storage permissions. The permission result reaches `WatermarkDialogCallback` kind
 * 1, which builds the preview from `imagePath`, `getAuthor()` and `getWatermarkModel()`.
 */
package app.photo.setting

import app.data.repository.WidgetRepository

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.data.store.PermissionDialogHelper
import core.locator.PermissionRequester
import ui.base.BindingFragment
import app.ui.binding.ScrollLinearBinding
import app.widget.data.WatermarkPhotoData
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.AppUtils
import app.widget4.PermissionUtils
import android.os.Bundle
import app.island.CallbackAdapter
import helper.ActivityHelper
import com.qq.e.R
import java.util.Locale

class WatermarkFragment : BindingFragment<ScrollLinearBinding>() {

    val viewModel by viewModels<WatermarkPhotoViewModel2>()
    /**
     * This stays an empty default until a stored record is found for the position.
     */
    var watermarkInfo = WatermarkPhotoData()
    /**
     * The path stays empty until a record loads with read permission held; kind 1 reads it to
     * build the preview.
     */
    @JvmField var imagePath = ""

    init {
        context?.getString(R.string.app_name)
    }

    /**
     * This remembers the last position loaded, so a repeated position does no database work.
     * Starting at -1 means a position of -1 never triggers a load.
     */
    var lastWidgetId = -1

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, ScrollLinearBinding> =
        PhotoGenerateBindingInflater.FACTORY::invoke

    /**
     * Once the view is ready, kind 3 refreshes the preview and wires the four setting rows.
     */
    override fun createViewReadyAction() = WatermarkDialogCallback(this, 3) as (ScrollLinearBinding) -> Unit

    /**
     * `super.refreshData` is always given `true`, whatever `autoShow` is.
     */
    override fun refreshData(autoShow: Boolean) {
        super.refreshData(true)
        refreshWatermark()
    }

    /**
     * Fallback bundles go to kind 2, which hands them to `WatermarkDialogBundleHandler`.
     */
    override fun createFallbackBuilder() = WatermarkDialogCallback(this, 2) as (Bundle) -> Unit

    fun refreshWatermark() {
        // For example, position 3 after -1 loads once, and a second call while still at 3 does
        // nothing.
        if (lastWidgetId != position) {
            lastWidgetId = position
            // Creates the view model on first use.
            viewModel
            val widgetId = position
            val dao = WidgetRepository.getInstance().db.watermarkPhotoDao()
            val widget = dao.findById(widgetId)
            // When no record exists, nothing changes, and because `lastWidgetId` is already
            // updated, the same position is not tried again.
            if (widget != null) {
                watermarkInfo = widget
                val hasPhotoPermission = hasPhotoPermission()
                // Without read permission, the image path is left alone and no permission request
                // is made from here.
                if (hasPhotoPermission) {
                    imagePath = watermarkInfo.imagePath
                    val isNullOrEmpty = AppSettings.get(
                        /* value = */ "",
                        /* key = */ "key_water_photo_widget_sign"
                    ).isEmpty()
                    // The widget's sign is saved only when no sign is stored yet, so a saved sign
                    // is never overwritten.
                    if (isNullOrEmpty) {
                        AppSettings.putSetting(
                            /* key = */ "key_water_photo_widget_sign",
                            /* value = */ watermarkInfo.iconImagePath
                        )
                    }
                    loadPhoto()
                }
            }
        }
    }

    fun getAuthor(): String = AppSettings.get(
        /* value = */ "Photo by @" + context?.getString(R.string.app_name),
        /* key = */ "key_water_photo_widget_author"
    )

    fun loadPhoto() {
        // Read and write storage permissions are asked for together. Each result goes through
        // `CallbackAdapter` kind 2 to `WatermarkDialogCallback` kind 1.
        val permissions = PermissionRequester(this).requestPermissions(
            *PermissionUtils.getReadStoragePermissions(),
            *PermissionUtils.getWriteStoragePermissions(),
        )
        permissions.doOnNext(CallbackAdapter(
                WatermarkDialogCallback(this, 1),
                2
            )).subscribe()
    }

    /** Asks for the storage permissions again and rebuilds the preview (after a new photo or sign). */
    fun requestPermissionsAndLoad() {
        loadPhoto()
    }

    /** True when the album (read storage) permissions are already held. */
    fun hasPhotoPermission(): Boolean =
        ActivityHelper.hasPermissions(requireContext(), *PermissionUtils.getReadStoragePermissions())

    companion object {
        @JvmStatic
        fun getWatermarkModel(): String {
            // The default is the device market name in upper case under the default locale. A
            // saved `"key_water_photo_model"` value takes its place.
            val str = DeviceUtils.getDeviceMarketName()
            val locale = Locale.getDefault()
            val upperCase = str.uppercase(locale)
            val model = AppSettings.get(
                /* value = */ upperCase,
                /* key = */ "key_water_photo_model"
            )
            return model
        }
    }
}
