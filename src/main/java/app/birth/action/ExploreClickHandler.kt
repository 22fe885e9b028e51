/*
 * Runs one of several unrelated two-argument callbacks on a stored target: list visibility
 * tracking, scan app launch, label text, video pause and resume, countdown updates, a friends
 * reload, folder widget sizing, record loading, watermark settings, system info display, click
 * logging, video thumbnails and a scale switch. Each branch casts target, p1 and p2 to the types
 * it expects. A wrong combination throws ClassCastException. Most branches return Unit; only kind
 * 7 returns a computed value.
 */
package app.birth.action

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.Display
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.bluetooth3.BluetoothLogMessage
import app.bootstrap.SentryLogger
import app.lanvino.LanviNoRepository
import app.garnonix.GarnoNixSettingHandler
import app.task.TaskRunner
import app.dispatch3.DispatchRunnable
import app.errors.failure
import app.folder.coroutine.FolderWidgetViewModel
import app.guide.AssetVideoState
import app.link.DeepLinkHandler
import app.link.DelayedStartActivity
import app.photo.setting.WatermarkFragment
import app.push.core.ToastUtils
import app.sysinfo.SystemInfoFragment
import android.os.Handler
import android.os.Looper
import app.ui.binding.ToolbarTextBinding2
import app.ui.distance.ShareFriendsLoadCoroutine
import app.ui.distance.ShareFriendsViewModel
import app.ui.plan.WidgetActionTask
import app.widget.data.CountDownEventDbData
import widget.viewmodel.CountDownListViewModel
import app.widget4.AppSettings
import adapter.ViewVisibility
import source.ApplicationComparator
import io.belvinor.android.box.main.domain.BoxReadRecyclerView
import io.belvinor.android.box.ui.countdown.CountDownEventActivity
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Shared two-argument callback; `kind` selects which callback this instance performs on `target`.
class ExploreClickHandler(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Used as a visibility listener. The ViewVisibility argument is not stored, and the list view
     * becomes the kind 0 target.
     */
    constructor(visibility: ViewVisibility, view: BoxReadRecyclerView) : this(view, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val view = target as BoxReadRecyclerView
                try {
                    view.trackVisibleItems()
                } catch (th: Throwable) {
                    failure(th)
                }
                return Unit
            }
            1 -> {
                val holder = target as DeepLinkHandler
                val context = p1 as Context
                // getLaunchIntentForPackage returns null when the package has no launch intent. In
                // that case the array holds a single null.
                fun wechatIntent(): Intent? = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")?.apply { putExtra("LauncherUI.From.Scaner.Shortcut", true) }?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // getScanOption().type picks the intents. Type 2 builds two: one to open directly
                // and one handed to the delayed launcher. Every other type builds one. Unknown
                // types fall back to the same intent as type 1.
                val intents: Array<Intent?> = when {
                    LanviNoRepository.getScanOption().type == 0 -> arrayOf(Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startapp?appId=10000007&chInfo=ch_widgetbox&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_ALIPAY_USER_ID&partnerId=ch_widgetbox&pikshemo=YES")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    LanviNoRepository.getScanOption().type == 1 -> arrayOf(wechatIntent())
                    LanviNoRepository.getScanOption().type == 2 -> arrayOf(Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startapp?appId=2021001135679870")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startapp?appId=2021001135679870&page=pages/codeScanning/index")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    LanviNoRepository.getScanOption().type == 3 -> arrayOf(Intent("android.intent.action.VIEW", Uri.parse("shaismy://platformapi/startapp?code=SCANCODE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    else -> arrayOf(wechatIntent())
                }
                runCatching {
                    // For type 2, the first intent starts only if it resolves to an activity.
                    // Otherwise the toast is shown and nothing starts.
                    if (LanviNoRepository.getScanOption().type == 2) {
                        val first = intents[0]
                        if (first != null && first.resolveActivity(context.packageManager) != null) {
                            context.startActivity(first)
                            // Any earlier delayed launch is cancelled before the new one is stored
                            // in router. Repeated clicks therefore leave only the latest pending
                            // job.
                            holder.router?.cancel(null)
                            holder.router = MainScope().launch(block = DelayedStartActivity(context, intents))
                        } else {
                            ToastUtils.showToast("未安装北京健康宝App，请安装")
                        }
                    } else {
                        // Every type except 2 starts only the first intent, which may be null.
                        DeepLinkHandler.startActivitySafely(context, intents[0])
                    }
                }.onFailure { SentryLogger.logException(it) }
                return Unit
            }
            2 -> {
                val holder2 = target as ToolbarTextBinding2
                val text = p1 as String
                holder2.label2.text = text
                holder2.label3.text = text
                holder2.label4.text = text
                AppSettings.putSetting("key_audio_temple_block_text", text)
                return Unit
            }
            3 -> {
                val holder3 = target as AssetVideoState
                val event = p2 as Lifecycle.Event
                // On pause, playback stops and seeks to position 0 of the current item, so the
                // next resume plays from the start. Other lifecycle events are ignored.
                if (event == Lifecycle.Event.ON_PAUSE) {
                    holder3.logger.debug(BluetoothLogMessage(18))
                    val player = holder3.player
                    player.playWhenReady = false
                    player.seekTo(player.currentMediaItemIndex, 0L)
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    holder3.play()
                }
                return Unit
            }
            4 -> {
                val holder4 = target as CountDownListViewModel
                val data = p1 as CountDownEventDbData
                val index = p2 as Int
                holder4.updateEvent(index, data)
                return Unit
            }
            5 -> {
                val holder5 = target as CountDownEventActivity
                val data2 = p1 as CountDownEventDbData
                val index2 = p2 as Int
                holder5.getSelectionViewModel().updateEvent(index2, data2)
                return Unit
            }
            6 -> {
                val holder6 = target as ShareFriendsViewModel
                val event2 = p2 as Lifecycle.Event
                if (event2 == Lifecycle.Event.ON_RESUME) {
                    // The load runs on the IO dispatcher inside viewModelScope, so clearing the
                    // view model cancels it. It is relaunched on every resume.
                    holder6.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { ShareFriendsLoadCoroutine(holder6)() }
                }
                return Unit
            }
            7 -> {
                val holder7 = target as FolderWidgetViewModel
                val rowCount = p1 as Int
                val columnCount = p2 as Int
                // Small and large widgets use separate row and column ranges and size tables. Both
                // paths index the row tables by the row offset from the first allowed row.
                return if (holder7.widgetData.isSmallWidget) {
                    val rows = ApplicationComparator.smallRows
                    // check throws IllegalStateException when rowCount or columnCount is outside
                    // the allowed range, before any table is indexed.
                    check(rowCount in rows.first..rows.last)
                    val columns = ApplicationComparator.smallColumns
                    check(columnCount in columns.first..columns.last)
                    // If rows.first is 2 and rowCount is 3, rowIndex is 1. The row sizes and the
                    // column size list both come from entry 1.
                    val rowIndex = rowCount - rows.first
                    val rowSize = ApplicationComparator.smallRowSizes[rowIndex]
                    val columnSize = ApplicationComparator.smallColumnSizes[rowIndex]
                    // For small widgets the constructor takes only five distinct row values:
                    // entries 0, 2 and 3 each fill two arguments. The last argument is the column
                    // size at offset columnCount minus columns.first.
                    ApplicationComparator(rowSize[0], rowSize[0], rowSize[1], rowSize[2], rowSize[2], rowSize[3], rowSize[3], rowSize[4], columnSize[columnCount - columns.first])
                } else {
                    val rows2 = ApplicationComparator.largeRows
                    check(rowCount in rows2.first..rows2.last)
                    val columns2 = ApplicationComparator.largeColumns
                    check(columnCount in columns2.first..columns2.last)
                    val rowIndex2 = rowCount - rows2.first
                    val rowSize2 = ApplicationComparator.largeRowSizes[rowIndex2]
                    val columnSize2 = ApplicationComparator.largeColumnSizes[rowIndex2]
                    // For large widgets, eight row values map one to one, and the column size is
                    // chosen the same way as for small widgets.
                    ApplicationComparator(rowSize2[0], rowSize2[1], rowSize2[2], rowSize2[3], rowSize2[4], rowSize2[5], rowSize2[6], rowSize2[7], columnSize2[columnCount - columns2.first])
                }
            }
            8 -> {
                val holder8 = target as NucleicAcidActivity
                val selectTime = p1 as Int
                holder8.viewModel.loadRecord(selectTime, holder8.itemId)
                return Unit
            }
            9 -> {
                val holder9 = target as WatermarkFragment
                val authorName = p1 as String
                val modelName = p2 as String
                AppSettings.putSetting("key_water_photo_widget_author", authorName)
                AppSettings.putSetting("key_water_photo_model", modelName)
                holder9.loadPhoto()
                return Unit
            }
            10 -> {
                val holder10 = target as SystemInfoFragment
                val render = p1 as String
                val version = p2 as String
                val viewModel = holder10.viewModel
                // From API 30 the display comes from the fragment's context. Older versions use
                // the activity window manager's default display.
                val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                    holder10.requireContext().display
                } else {
                    holder10.requireActivity().windowManager.defaultDisplay
                }
                // The refresh rate is truncated to an integer, so 59.94 shows as "59 Hz". With no
                // display it shows "60 Hz".
                val hz = display?.refreshRate?.toInt() ?: 60
                viewModel.refreshRate.value = "$hz Hz"
                viewModel.gPURenderName.value = render
                viewModel.gPUGLESV.value = version
                return Unit
            }
            11 -> {
                val holder11 = target as LinkedHashMap<String, Int>
                val packageName = p1 as String
                val clickCount = p2 as Int
                // Only logs the app's new click count (TaskRunner is the app's debug-log runner).
                TaskRunner.execute(null, WidgetActionTask(holder11, packageName, 3, clickCount))
                return Unit
            }
            12 -> {
                val holder12 = target as VideoTrimmerView
                val thumbnail = p1 as Bitmap?
                if (thumbnail != null) {
                    // A null thumbnail is dropped. Otherwise the update is posted to the main
                    // looper with no delay, so it runs on the main thread after the current
                    // message.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(12, holder12, thumbnail), 0L)
                }
                return Unit
            }
            else -> {
                // Any kind not matched above reaches this branch, so an unexpected kind is treated
                // as the scale switch.
                val holder13 = target as GarnoNixSettingHandler
                val isChecked = p1 as Boolean
                holder13.scaleEnabled.value = isChecked
                return Unit
            }
        }
    }
}
