package app.widget4

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.ads.LogMessageTask
import app.bootstrap.AppContextHolder
import app.cache.debug.CacheDebugSupplier
import app.lorlaZa.LogMessageSupplier
import app.prefs2.AppUtils
import com.oasisfeng.condom.PackageManagerWrapper

/**
 * Answers package queries from shared caches in PackageUtils and fills them from the app context's
 * PackageManager on a miss. Each call also logs a warning with a fresh Throwable to capture its
 * call stack.
 */
class CachingPackageManager(val context:Context?, base:PackageManager, val tag: String?)
    : PackageManagerWrapper(base) {

    override fun getApplicationInfo(packageName: String, flags: PackageManager.ApplicationInfoFlags)
    : ApplicationInfo {

        val logca = Throwable()
        AppUtils.logWarn("CondomLogger[$tag]", logca, LambdaDispatcher(flags, 0))
        val list = PackageUtils.installedPackages
        AppUtils.setLogTag(null, LogMessageSupplier(packageName, 17))
        // A lookup with flags (such as GET_META_DATA) goes to the platform: the cached entries are made
        // with flags 0 and lack the fields that flags ask for.
        if (flags.value != 0L) return AppContextHolder.instance.context.packageManager.getApplicationInfo(packageName, flags)
        val result:Result<ApplicationInfo> = try{

            // Entries are keyed by package name only, so a later call with different flags gets
            // the platform's answer, above, instead of whatever was cached first.
            var cachedValue:Any? = PackageUtils.appInfoMap[packageName]
            if (cachedValue==null) {
                // The ApplicationInfoFlags overload exists only from API 33. Below that the query
                // runs with flags 0.
                val info = if (Build.VERSION.SDK_INT>=33) {
                    AppContextHolder.instance.context.packageManager.getApplicationInfo(
                        packageName,
                        flags
                    )
                }else{
                    AppContextHolder.instance.context.packageManager.getApplicationInfo(
                        packageName,
                        0
                    )
                }
                PackageUtils.appInfoMap[packageName]=info
                cachedValue = info
            }
            kotlin.Result.success(cachedValue as ApplicationInfo)
        }catch (e:Throwable){
            kotlin.Result.failure(e)
        }
        // A missing package (NameNotFoundException) or any other failure reaches the caller, as from
        // the platform.
        val foo = result.getOrThrow()
        return foo
    }

    override fun getInstalledApplications(flags: Int): MutableList<ApplicationInfo> {
        val logca = Throwable()
        AppUtils.logWarn("CondomLogger[$tag]", logca, LogMessageTask(flags, 15))
        val list = PackageUtils.installedPackages


        AppUtils.setLogTag(null, CacheDebugSupplier(26))
        // A listing with flags (such as GET_META_DATA) goes to the platform: the cached list is made with
        // flags 0 and lacks the fields that flags ask for.
        if (flags != 0) return AppContextHolder.instance.context.packageManager.getInstalledApplications(flags)
        val appInfoList = PackageUtils.appInfoList
        // The list is filled once, with flags 0. The same mutable list is returned to every
        // caller only as a copy, so a caller's edits leave the cached list as it is.
        if (appInfoList.isEmpty()) {
            val result:Result<Boolean> = try{
                val fcl = AppContextHolder.instance.context.packageManager.getInstalledApplications(0)
                kotlin.Result.success(appInfoList.addAll(fcl))
            }catch (e:Throwable){
                kotlin.Result.failure(e)
            }
            // On failure the list stays empty, so the next call tries again.
            result.exceptionOrNull()?.printStackTrace()
        }
        return ArrayList(appInfoList)
    }

    override fun getInstalledPackages(flags: Int): MutableList<PackageInfo> {

        val logca = Throwable()
        AppUtils.logWarn("CondomLogger[$tag]", logca, LogMessageTask(flags, 14))
        return PackageUtils.getInstalledPackages2()
    }


    override fun getPackageInfo(packageName: String, flags: PackageManager.PackageInfoFlags)
    : PackageInfo {
        val logca = Throwable()
        AppUtils.logWarn("CondomLogger[$tag]", logca, LambdaDispatcher(flags, 1))
        val list = PackageUtils.installedPackages
        AppUtils.setLogTag(null, LogMessageSupplier(packageName, 15))
        val result: Result<PackageInfo> = try{
            var cachedValue: Any? = PackageUtils.packageInfoCache.get(packageName)
            if (cachedValue==null) {
                val info = if (Build.VERSION.SDK_INT >= 33) {
                    AppContextHolder.instance.context.packageManager.getPackageInfo(
                        packageName,
                        flags
                    )
                } else {
                    // Below API 33 the lookup goes through PackageUtils.getPackageInfo2 with flags
                    // 0.
                    PackageUtils.getPackageInfo2(packageName, 0)
                }
                PackageUtils.packageInfoCache.put(packageName, info)
                cachedValue = info
            }
            kotlin.Result.success(cachedValue as PackageInfo)
        }catch (e:Throwable){
            kotlin.Result.failure(e)
        }
        // A missing package (NameNotFoundException) or any other failure reaches the caller, as from
        // the platform.
        return result.getOrThrow()
    }
    override fun getApplicationInfo(packageName: String, flags:Int): ApplicationInfo {
        val logca = Throwable()
        AppUtils.logWarn("CondomLogger[$tag]", logca, LogMessageTask(flags, 12))
        val list = PackageUtils.installedPackages
        AppUtils.setLogTag(null, LogMessageSupplier(packageName, 14))
        // A lookup with flags (such as GET_META_DATA) goes to the platform: the cached entries are made
        // with flags 0 and lack the fields that flags ask for.
        if (flags != 0) return AppContextHolder.instance.context.packageManager.getApplicationInfo(packageName, flags)
        val result:Result<ApplicationInfo> = try{
            val appInfoMap = PackageUtils.appInfoMap
            var cachedValue:Any? = appInfoMap[packageName]
            if (cachedValue==null) {
                // Only a lookup with flags 0 gets here; the query uses 0 and the result is cached
                // by name.
                val info = AppContextHolder.instance.context.packageManager.getApplicationInfo(packageName,0)
                appInfoMap[packageName]=info
                cachedValue = info
            }
            kotlin.Result.success(cachedValue as ApplicationInfo)
        }catch (e:Throwable){
            kotlin.Result.failure(e)
        }
        return result.getOrThrow()
    }

    override fun getPackageInfo(packageName: String, flags:Int): PackageInfo {

        val logca = Throwable()
        AppUtils.logWarn("CondomLogger[$tag]", logca, LogMessageTask(flags, 13))
        // This overload skips packageInfoCache and passes the caller's flags through.
        return PackageUtils.getPackageInfo2(packageName, flags)
    }
}
