/*
 * Packs a target object and an integer id into a zero-argument function, so one class can stand
 * for many small deferred actions. invoke picks the action by id and casts target to the type that
 * action needs. Some ids build log strings, and others read state or build a factory. Some ids run
 * a side effect and return Unit. Each id must be paired with a target of the matching type, or the
 * cast throws ClassCastException when the lambda runs.
 */
package app.widget.lambda

import android.app.Service
import android.appwidget.AppWidgetManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.recyclerview.widget.RecyclerView
import app.error.DownloadError
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget.fish.ReminderTask
import app.pridero.ui.ThemeInstallIconItem
import app.sharemusic.ShareMusicPersonalViewModelFactory
import app.sharemusic.ShareMusicUserPagingSource
import app.sharemusic.ShareMusicViewModel
import app.util8.AppUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.setting.domain.WidgetAccessibility
import io.belvinor.android.box.ui.sharemusic.ShareMusicPersonalActivity
import io.belvinor.android.box.widget.domain.WidgetService
import io.belvinor.android.box.widget.systeminfo.OSSystemInfo4x2Widget
import io.belvinor.android.box.widget.weather.BaseWeatherWidget

/**
 * target may be null only for ids whose cast is to a nullable type (0, 4 and 6); every other id
 * casts to a non-null type.
 */
class WidgetLambda(val target: Any?, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(id) {
            0 -> BaseWeatherWidget.forWidgetId(target as Int?)
            2 -> {
                (target as ReminderTask).invoke()
                Unit
            }
            3 -> AppWidgetManager.getInstance(target as Service)
            4 -> "importVelroZa->${target as DownloadError?}"
            5 -> "isServiceWorked ${WidgetHelper.isServiceRunning(target as WidgetAccessibility, WidgetService::class.java.name)} start"
            6 -> "ThemeInstallPageForStep2 onLongClicked ${target as ThemeInstallIconItem?}"
            7 -> {
                target as ShareMusicPersonalActivity
                val userId = target.user.id
                ShareMusicPersonalViewModelFactory(userId)
            }
            8 -> {
                val listState = target as LazyListState
                val currentIndex = listState.firstVisibleItemIndex
                val currentOffset = listState.firstVisibleItemScrollOffset
                // Index comes first and pixel offset second, e.g. Pair(12, 40) when item 12 is
                // scrolled 40 px past the top of the list.
                Pair(currentIndex, currentOffset)
            }
            10 ->
                "ShareMusicRequester 上传失败 ${(target as SuccessResponse).code}-${target.message}"
            11 ->
                "restore widget appearance from #${(target as ShareMusicViewModel).position.value} failed"
            else -> {
                // Ids with no branch of their own, including 1 and 9, land here and require a
                // RecyclerView target.
                AppUtils.getReadStateHandler(target as RecyclerView).dispatchVisibility(false)
                Unit
            }
        }
    }
}
