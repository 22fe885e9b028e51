/*
 * Turns a theme's icons into install items and keeps only those that match an installed app, first
 * by package name and then by label. The filtered list replaces installStep whole. The function
 * then collects that flow for as long as its coroutine lives.
 */
package app.desktop.theme

import app.drink.WidgetStateCollector
import app.selector.AppListLoader
import app.selector.AppCoroutineBase
import app.pridero.ui.ThemeInstallIconItem
import io.belvinor.android.box.data.DesktopThemeDetailData
import kotlinx.coroutines.flow.update

/**
 * 加载主题 Icon
 */
suspend fun loadThemeIconsJob(viewModel: ThemeInstallViewModel, data: DesktopThemeDetailData) {
    val originData = viewModel.installStep
    val appActions = AppListLoader
    val context = AppCoroutineBase.appContext
    val allApps = appActions.load()
    originData.update {
        val wallpaperList = data.icons.map {
            ThemeInstallIconItem(
                id = it.packageName,
                base64Image = it.icon,
                name = it.label
            ).apply {
                // Keeps a snapshot of each item before matching overwrites its name and attaches
                // an application.
                originalData = copy()
            }
        }
        // 按包名匹配已安装应用，找不到时按名称匹配
        val updatedWallpaperList = wallpaperList.map { item ->
            val appData = allApps.firstOrNull { it.appPackage == item.id }
                ?: allApps.firstOrNull { it.name == item.name }
            appData?.let {
                item.application = it
                item.name = it.name
            }
            item
        }.filter {
            // Icons with no matching installed app are dropped, so the list can come out shorter
            // than data.icons or empty.
            it.application != null
        }
        updatedWallpaperList
    }
    // Collecting a StateFlow never completes, so this call suspends until the calling coroutine is
    // cancelled.
    originData.collect(WidgetStateCollector(viewModel, 11))
}
