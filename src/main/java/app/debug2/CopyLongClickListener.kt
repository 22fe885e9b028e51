/*
 * Handles long clicks on debug views, where the constructor's type picks one action: copy an
 * identifier or a car description to the clipboard, or clear a cached car image or custom car
 * name. Clearing a value empties both the in-memory copy on ConfigHolder and the stored preference
 * before the widgets refresh or the image is fetched again. Every branch returns true, which tells
 * Android the long click was consumed.
 */
package app.debug2

import android.view.View
import androidx.compose.material3.OooO00o_2
import app.birth.ui.ActionHandler
import app.carcontrol.ConnectionTypeSwitchMap
import app.lanvino.CarBrand
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import identity.IdentityManager
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.user.UserManager
import app.widget4.AppUtils
import app.widget5.WidgetRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.belvinor.android.box.data.LanviNoData
import io.belvinor.android.box.data.LynkcoCarInfoData
import java.util.regex.Pattern

// `type` selects which debug value is copied or which cache is cleared on long click.
internal class CopyLongClickListener(private val type: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (type) {
            0 -> {
                val distinctId = SensorsDataAPI.sharedInstance().distinctId
                AppUtils.copyToClipboard(distinctId)
                ToastUtils.show("复制成功")
                return true
            }
            1 -> {
                UserManager.getInstance()
                // The user id and UUID are copied together, separated by a newline.
                AppUtils.copyToClipboard("UserId:" + UserManager.getUserId() + "\nUUID:" + IdentityManager.getIdentity().uuid)
                ToastUtils.show("复制成功")
                return true
            }
            2 -> {
                AppUtils.copyToClipboard(IdentityManager.getIdentity().uuid)
                ToastUtils.show("复制成功")
                return true
            }
            3 -> {
                // The in-memory image and the stored local path are both cleared, so the delayed
                // widget refresh can read neither one.
                ConfigHolder.carImageCache = null
                PreferenceKeys.carLocalImagePath.delete()
                ToastUtils.show("清除成功，刷新组件中，请查看")
                WidgetRegistry.requestCarWidgetsWithDelay()
                return true
            }
            4 -> {
                ConfigHolder.cachedCarImage = null
                PreferenceKeys.carImage.delete()
                // After both cached copies are dropped, the car image is fetched again and the
                // result is passed to an ActionHandler built with 24.
                LanviNoRepository.fetchCarImage(true) { ActionHandler(24)(it) }
                return true
            }
            5 -> {
                // The brand comes from memory first and falls back to the stored car type.
                var type = ConfigHolder.carBrand
                if (type == null) {
                    type = PreferenceKeys.carType.read() as CarBrand?
                }
                // With no brand this is -1; otherwise the brand's ordinal is looked up in the
                // switch map.
                var i = if (type == null) -1 else ConnectionTypeSwitchMap.switchMap.get(type.ordinal)
                // Only mapped values 1 or 2 copy anything; any other value skips the copy and the
                // toast, but the click is still consumed.
                if (i == 1 || i == 2) {
                    val json = PreferenceKeys.lanviNoData.read() as String?
                    val carData = JsonParser.getInstance().fromJson(LanviNoData::class.java, json)
                    // Each link is null-safe and firstOrNull returns null on an empty list, so
                    // missing data gives a null car rather than an exception.
                    val firstCarData: LynkcoCarInfoData? = carData?.lynkcoCarData?.carInfo?.list?.firstOrNull()
                    val s = OooO00o_2.OooOOO(firstCarData?.seriesName, firstCarData?.colorName)
                    // Every whitespace character is removed, so "A B\tC" becomes "ABC".
                    val text = Pattern.compile("\\s").matcher(s).replaceAll("")
                    AppUtils.copyToClipboard(text)
                    ToastUtils.show("复制成功")
                }
                return true
            }
            else -> {
                // Any type not listed above clears the custom car name in memory and in
                // preferences.
                ConfigHolder.carNameCache = null
                PreferenceKeys.carCustomName.delete()
                ToastUtils.show("清除成功，刷新组件中，请查看")
                WidgetRegistry.requestCarWidgetsWithDelay()
                return true
            }
        }
    }
}
