/*
 * Configures the update library once at startup with an app id, the ROM info and the installed
 * version code, and turns on beta mode when the app is debuggable.
 */
package com.bradalor.birth.app.install

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import io.belvinor.android.looker.AndroidUtil
import com.bradalor.birth.utils.RomUtil

import io.belvinor.android.update.IfUpdate

object IfUpdateInstall {

    @JvmStatic
    fun init(app: Application) {
        val packageManager = app.packageManager
        var versionCode: Long = 0
        try {
            val packageInfo = packageManager.getPackageInfo(app.packageName, 0)
            // Version codes are read as long from API 28 and from the int field on older releases;
            // if the package lookup fails, 0 is passed on.
            versionCode = if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        IfUpdate.install(app) {
            appId = "YOUR_APP_ID"
            romInfo = RomUtil.romInfo
            this.versionCode = versionCode
        }
        IfUpdate.isBeta = AndroidUtil.isDebuggable(app)
    }
}
