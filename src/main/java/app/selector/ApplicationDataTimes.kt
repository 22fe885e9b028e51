package app.selector

import android.content.pm.PackageManager
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

/**
 * When the app's package was last installed or updated (PackageInfo.lastUpdateTime, epoch ms);
 * 0 for a package that is no longer installed. The selector lists recently updated apps first.
 */
val ApplicationData.lastUpdateTime: Long
    get() = try {
        AppCoroutineBase.appContext.packageManager.getPackageInfo(appPackage, 0).lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }
