/*
 * Builds the list of launchable apps once and caches it in AppCoroutineBase.emptyList, which later
 * calls return directly. It gathers installed applications that have a launch intent, adds the
 * launcher activities from PackageUtils, removes duplicates by package, then logs each app and the
 * load time.
 */
package app.selector

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.debug2.ThunkAction
import app.ads.ElapsedTimeMessage
import app.log.Logger
import app.widget4.PackageUtils
import app.debug2.ThunkAction as IndexedLabelSupplier
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlin.time.TimeSource

object AppListLoader {

    suspend fun load(): List<ApplicationData> {
        val ctx = AppCoroutineBase.appContext
        Logger.debug(null, app.ui.components.GuideType(18))
        // The cache counts as unset while empty, so a load that finds no apps runs again on the
        // next call.
        if (AppCoroutineBase.emptyList.isEmpty()) {
            val pm = AppCoroutineBase.appContext.packageManager
            val loadStart = TimeSource.Monotonic.markNow()
            // GET_META_DATA is the only flag passed; the filter keeps only packages the package
            // manager can launch.
            val launcherApps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
                .filter { app -> pm.getLaunchIntentForPackage(app.packageName) != null }
                .map { app ->
                    ApplicationData(
                        app.packageName,
                        app.loadLabel(pm).toString(),
                        app.loadIcon(pm),
                        (app.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    )
                }.toMutableList()

            // Launcher activities are labelled and iconed per activity, but the system flag still
            // comes from the owning application.
            val installedApps = PackageUtils.getLauncherActivities().map { app ->
                ApplicationData(
                    app.activityInfo.packageName,
                    app.loadLabel(pm).toString(),
                    app.loadIcon(pm),
                    (app.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                )
            }

            launcherApps.addAll(installedApps)
            // Dedupes by appPackage and keeps the first entry for each package, so entries from
            // getInstalledApplications win over launcher activities. For example, [a, b] plus [b,
            // c] gives [a, b, c].
            val distinct = ArrayList<ApplicationData>()
            val dupChecker = HashSet<String>()
            for (app in launcherApps) {
                if (dupChecker.add(app.appPackage)) {
                    distinct.add(app)
                }
            }
            distinct.forEach { app ->
                Logger.debug(null, IndexedLabelSupplier(app, 28))
            }
            val loadTime = loadStart.elapsedNow()
            Logger.debug(null, ElapsedTimeMessage(loadTime.inWholeMilliseconds, 3))
            AppCoroutineBase.emptyList = distinct
        }
        return AppCoroutineBase.emptyList as List<ApplicationData>
    }
}
