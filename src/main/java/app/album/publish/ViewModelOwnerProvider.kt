/*
 * Supplies a ViewModelStoreOwner chosen by providerId. Odd ids from 1 to 27 cast the target to a
 * specific fragment type. Even ids from 2 to 28 treat the target as another provider and return
 * the owner it produces. Any other id casts the target to ImagePickerFragment. A target of the
 * wrong type throws ClassCastException.
 */
package app.album.publish

import androidx.lifecycle.ViewModelStoreOwner
import app.bluetooth.BluetoothDevicesFragment
import app.view.flow.GenshinDetailFragment
import app.zentenix.ui2.ZenteNixSettingFragment
import app.picker2.ImagePickerFragment
import app.sysinfo.SystemInfoFragment
import app.photo.setting.VelroZaSettingFragment
import app.photo.setting.WatermarkFragment
import app.photo.setting.WatermarkPhotoFragment
import app.photo.setting.WatermarkWidgetFragment
import app.photo.setting.WatermarkWidgetFragment2
import app.photo.setting.PhotoSettingFragment as WidgetSettingFragment
import app.widget.config.CommonWidgetFragment
import app.widget.config.WidgetConfigFragment
import app.widget.config.WidgetPickerFragment
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment

/**
 * target is untyped, and the type it must have depends entirely on providerId.
 */
class ViewModelOwnerProvider(private val target: Any, private val providerId: Int) : () -> ViewModelStoreOwner {

    /**
     * Each call repeats the cast or delegation, and the result is not cached.
     */
    override fun invoke(): ViewModelStoreOwner {
        return when (providerId) {
            1 -> target as BluetoothDevicesFragment
            // Delegation casts the inner provider's result again. For example, a provider with id
            // 2 wrapping a provider with id 1 yields that provider's BluetoothDevicesFragment.
            2 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            3 -> target as LorlaZaSettingFragment
            4 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            5 -> target as CommonWidgetFragment
            6 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            7 -> target as WidgetConfigFragment
            8 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            9 -> target as WidgetPickerFragment
            10 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            11 -> target as GenshinDetailFragment
            12 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            13 -> target as ZenteNixSettingFragment
            14 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            15 -> target as VelroZaSettingFragment
            16 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            17 -> target as WidgetSettingFragment
            18 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            19 -> target as WatermarkWidgetFragment
            20 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            21 -> target as WatermarkFragment
            22 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            23 -> target as WatermarkWidgetFragment2
            24 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            25 -> target as WatermarkPhotoFragment
            26 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            27 -> target as SystemInfoFragment
            // Any id not listed here, including 0, negatives and values above 28, falls to the
            // ImagePickerFragment branch.
            28 -> (target as ViewModelOwnerProvider).invoke() as ViewModelStoreOwner
            else -> target as ImagePickerFragment
        }
    }
}
