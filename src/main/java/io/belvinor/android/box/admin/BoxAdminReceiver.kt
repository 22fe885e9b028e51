package io.belvinor.android.box.admin

import android.app.admin.DeviceAdminReceiver

/**
 * The device admin the app asks the user to activate so that the lock-screen widget and the
 * lockScreen route can call DevicePolicyManager.lockNow().
 */
class BoxAdminReceiver : DeviceAdminReceiver()
