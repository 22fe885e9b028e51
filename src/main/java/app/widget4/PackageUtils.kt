/*
 * Caches PackageManager lookups in process-wide collections held by a singleton: PackageInfo by
 * package name, the installed-package list and the launcher-activity query. Each getter checks its
 * collection first. It reaches the platform through AppContextHolder.instance.context only when
 * that collection has no entry, so later callers share the first stored result.
 */
package app.widget4

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import app.bootstrap.AppContextHolder
import app.cache.debug.CacheDebugSupplier
import app.lorlaZa.LogMessageSupplier
import app.prefs2.AppUtils

object PackageUtils {
    @JvmField
    val packageInfoCache = LinkedHashMap<String, PackageInfo>()
    @JvmField
    val installedPackages = ArrayList<PackageInfo>()
    @JvmField
    val appInfoList = ArrayList<ApplicationInfo>()
    val appInfoMap = LinkedHashMap<String, ApplicationInfo>()
    val launcherActivities = ArrayList<ResolveInfo>()
    
    /**
     * Results are cached by package name only, so the first call's flags decide what later callers
     * get. A failed lookup throws, as from the platform, and is not cached, so the next call tries
     * again.
     */
    fun getPackageInfo2(packageName: String, flags: Int): PackageInfo {
        AppUtils.logDebug(null, LogMessageSupplier(packageName, 16))
        return runCatching {
            packageInfoCache.getOrPut(packageName) {
                AppContextHolder.instance.context.packageManager.getPackageInfo(packageName, flags)
            }
        }.getOrThrow()
    }
    
    /**
     * Queries with flags 0 only while the list is empty; a failure is printed and leaves it empty,
     * so the next call tries again. The list returned is the shared cache itself, so a caller that
     * changes it changes what later callers get.
     */
    fun getInstalledPackages2(): MutableList<PackageInfo> {
        AppUtils.logDebug(null, CacheDebugSupplier(27))
        runCatching {
            if (installedPackages.isEmpty())
                installedPackages.addAll(
                    AppContextHolder.instance.context.packageManager
                        .getInstalledPackages(0)
                )
        }.exceptionOrNull()?.printStackTrace()
        return installedPackages
    }
    
    /**
     * The first successful call returns the query's own list and later calls return the cached
     * list. An empty result is not stored, so the query runs again on the next call.
     */
    fun getLauncherActivities(): MutableList<ResolveInfo> {
        if (launcherActivities.isNotEmpty()) return launcherActivities
        val packageManager = AppContextHolder.instance.context.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val list = packageManager.queryIntentActivities(intent, 0)
        if (list.isNotEmpty()) launcherActivities.addAll(list)
        return list
    }
    
}
