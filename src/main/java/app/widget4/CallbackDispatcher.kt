/*
 * Runs one of several fixed callbacks as a single function object: the callbackId given at
 * construction picks the branch, and each call casts its argument to the type that branch expects,
 * so a mismatched argument throws ClassCastException. Some branches map a response to a value (an
 * upload token, a Location). Others write shared state (ConfigHolder, AppSettings, PreferenceKeys,
 * update prefs) or start a login request. The rest show a toast or refresh weather widgets after a
 * failure. Any id without its own branch falls through to the last branch, which expects a
 * Throwable.
 */
package app.widget4

import android.view.View
import android.widget.RemoteViews
import app.bluetooth.popup.ErrorMessageProvider
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.debug2.LocationDebugSupplier
import app.download.MediaDownloader
import app.location.LocationResult
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.remote.AuthRequests
import app.remote.FawVwApi
import app.update.prefs.UpdatePrefs
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.FawvwGetClientIdResponse
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.LynkcoLoginResponse
import io.belvinor.android.box.data.QiniuUptokenResponse
import io.belvinor.android.box.ui.widget.ProfileTextInputLayout
import io.belvinor.android.box.util.constants.Location
import io.belvinor.android.box.widget.car.CarInfoWidget
import io.belvinor.android.box.widget.car.CommonCarInfoWidget
import java.util.Calendar

class CallbackDispatcher(val callbackId:Int) : (Any?)->Any? {
    override operator fun invoke(p : Any?):Any?{
        // Each branch's last expression is the call's result; branches run only for their side
        // effects and return Unit.
        return when(callbackId){
            0->{
                val qiniuUptokenResponse = p as QiniuUptokenResponse
                val token = qiniuUptokenResponse.token

                token
            }
            1->{
                val qiniuUptokenResponse = p as QiniuUptokenResponse
                val token = qiniuUptokenResponse.token

                token
            }
            2->{
                val updatePrefs = p as UpdatePrefs

                updatePrefs.autoCheckUpdate = true
                updatePrefs.checkUpdateNotified = true

                Unit
            }
            3->{
                val locationResult = p as LocationResult

                val location = locationResult.location
                // Only the exact string "WGS84" is kept; any other value becomes "GCJ02", so
                // "BD09" also comes out as "GCJ02".
                val coordType = when(location.coordType){
                    "WGS84"->"WGS84"
                    else->"GCJ02"
                }
                Location(coordType,location.latitude,location.longitude ,location.country ,location.province ,location.city ,location.district )
            }
            4->{
                val location = p as Location

                AppUtils.logInfo(LocationDebugSupplier(location, 4))

                // The locate time is stored before the coordinate check, so it moves forward even
                // when the fix below is rejected.
                AppSettings.put("key_last_locate_time", System.currentTimeMillis())

                // A fix of exactly (0.0, 0.0) is treated as a failed locate and logged;
                // ConfigHolder.location and the cached JSON then keep their previous value.
                if (location.lat == 0.0 && location.lng == 0.0) {
                    AppUtils.logError(3, null, LocationDebugSupplier(location, 5))
                } else {
                    ConfigHolder.location = location
                    AppSettings.put("key_location_cache", JsonParser.toJson(location))
                }

                Unit
            }
            5->{
                val t = p as Throwable
                AppUtils.logInfo(ErrorMessageProvider(t, 4))
                // A failure yields a Location flagged as an error instead of rethrowing, so
                // whatever consumes this mapping still receives a Location.
                Location(error = true)
            }
            6->{
                val type = p as Int
                MediaDownloader

                Unit
            }
            7->{
                val text = p as String

                ProfileTextInputLayout.DEFAULT_STATE

                Unit
            }
            8->{
                val view = p as View

                Unit
            }
            15->{
                val client = p as FawvwGetClientIdResponse
                val client_id = client!!.client_id
                // The cached id is overwritten even with null, and the stored preference is
                // deleted in that case, so no older client id is left behind.
                ConfigHolder.cachedDeviceId = client_id

                if (client_id != null) {
                    PreferenceKeys.carVwClientId.write(client_id)
                } else {
                    PreferenceKeys.carVwClientId.delete()
                }

                // The stored phone and password are read back and cast; a missing or non-String
                // value throws here. The login call's return value becomes this callback's result.
                // Branch 20 differs only in using FawVwApi.loginRequest.
                AuthRequests.pwdLogin(PreferenceKeys.carLoginPhone.read() as String, PreferenceKeys.carLoginPwd.read() as String)
            }
            16->{
                val t = p as Throwable
                // Branches 16 to 19 all show the same toast; 17 and 18 also print the stack trace
                // first.
                ToastUtils.showToast("登录失败，请重试")
                Unit
            }
            17->{
                val throwable = p as Throwable
                throwable.printStackTrace()
                ToastUtils.showToast("登录失败，请重试")
                Unit
            }
            18->{
                val e = p as Throwable
                e.printStackTrace()
                ToastUtils.showToast("登录失败，请重试")
                Unit
            }
            19->{
                val t = p as Throwable
                ToastUtils.showToast("登录失败，请重试")
                Unit
            }
            20->{
                val client = p as FawvwGetClientIdResponse

                val client_id = client!!.client_id
                ConfigHolder.cachedDeviceId = client_id

                if (client_id != null) {
                    PreferenceKeys.carVwClientId.write(client_id)
                } else {
                    PreferenceKeys.carVwClientId.delete()
                }

                FawVwApi.loginRequest(PreferenceKeys.carLoginPhone.read() as String, PreferenceKeys.carLoginPwd.read() as String)
            }
            27->{
                val rvPeriodEndTime = p as RemoteViews

                // HOUR_OF_DAY runs 0 to 23, so hours 8 through 17 get the default image: 17:59
                // gives hour 17 (default), 18:00 gives hour 18 (night).
                val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                if (8 <= now && now < 18) {
                    rvPeriodEndTime.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_work_countdown_rest_default)
                } else {
                    rvPeriodEndTime.setImageViewResource(R.id.ivBottomBg, R.drawable.ill_widget_fish_work_countdown_rest_night)
                }
                Unit
            }
            28->{
                val location = p as Location

                // The location itself is not used; the weather widgets are refreshed on success
                // here and on failure in the last branch.
                WidgetRegistry.requestWeatherWidgets()
                Unit
            }
            else->{
                // Every id without a branch of its own lands here, including unlisted ones such as
                // 9 or 21.
                val th = p as Throwable

                WidgetRegistry.requestWeatherWidgets()
                Unit
            }
        }
    }
}
