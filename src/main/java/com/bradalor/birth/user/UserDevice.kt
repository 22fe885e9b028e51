/*
 * Works out a device identifier once the phone-state permission is granted and keeps it, with its
 * MD5 hash, in two static properties that other code reads. generateUniqueId picks an identifier
 * based on the API level, and falls back to generateWithOtherInfo when the result is empty. Both
 * properties stay null until the permission callback runs, and they are never set if the
 * permission is denied.
 */
package com.bradalor.birth.user

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import com.bradalor.birth.preferences.MyPref_
import com.bradalor.birth.utils.StringUtils
import io.belvinor.android.permission.IfPer
import java.util.UUID

@SuppressLint("MissingPermission")
object UserDevice {

    @JvmStatic
    var deviceId: String? = null
        /**
         * Every assignment also passes the value to CBUserManager before it is stored, so the two
         * copies stay in step.
         */
        private set(value) {
            CBUserManager.INSTANCE.setmDeviceId(value)
            field = value
        }

    @JvmStatic
    var md5DeviceId: String? = null
        private set

    // 取不到设备号时，用 SIM 序列号和 ANDROID_ID 拼出一个
    private fun generateWithOtherInfo(activity: FragmentActivity, telephonyManager: TelephonyManager, tmDevice: String) {
        val simSerialNumber = telephonyManager.simSerialNumber
        val tmSerial = simSerialNumber ?: ""
        val androidId = Settings.Secure.getString(
            activity.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // The most significant half comes from the ANDROID_ID hash widened to a long. The least
        // significant half ORs the device string's hash, shifted into the upper 32 bits, with the
        // SIM serial's hash.
        val deviceUuid = UUID(
            androidId.hashCode().toLong(),
            (tmDevice.hashCode().toLong() shl 32) or tmSerial.hashCode().toLong()
        )
        deviceId = deviceUuid.toString()
    }

    @JvmStatic
    fun generateUniqueId(activity: FragmentActivity) {
        val mMyPref: MyPref_ = MyPref_(activity)
        IfPer.with(activity)
            .request(Manifest.permission.READ_PHONE_STATE)
            .subscribe { permission ->
                if (permission.granted) {
                    val tm = activity.baseContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    var tmDevice: String? = ""
                    // On Android Q and later, a random UUID is used in place of a hardware id. It
                    // is created on first use, saved under the uuid key, and reused on later
                    // calls.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tmDevice = mMyPref.uuid().getOr("")
                        if (tmDevice?.isEmpty() == true) {
                            tmDevice = UUID.randomUUID().toString()
                            mMyPref.uuid().put(tmDevice)
                        }
                    } else {
                        // Below Q, the IMEI is read on O and later, and the older deviceId call is
                        // used before that.
                        tmDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tm.imei
                        } else {
                            tm.deviceId
                        }
                    }
                    deviceId = tmDevice ?: ""
                    if (StringUtils.isReallyEmpty(deviceId)) {
                        // An empty id is rebuilt from the SIM serial and ANDROID_ID. The empty
                        // value itself is passed in as the device part of the hash.
                        generateWithOtherInfo(activity, tm, deviceId!!)
                    }
                    // The hash is taken only after deviceId has its final value, so it matches
                    // whichever branch produced the id.
                    md5DeviceId = StringUtils.md5(deviceId)
                }
            }
    }
}
