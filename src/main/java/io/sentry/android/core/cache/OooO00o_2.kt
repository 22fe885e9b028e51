/*
 * Lets one object stand in for several callback types, with `kind` choosing the branch and
 * `target` and `argument` cast to whatever that branch needs. The tab branch sets each tab's title
 * and moves the matching pager. The color branch recolors labels, and the scope branch configures
 * a Sentry scope before capturing. The subscribe branch downloads a URL into a shared audio file
 * and passes the emitter to the download handlers. The permission branch checks permissions, then
 * either re-requests the denied ones or reports success.
 */
package io.sentry.android.core.cache

import databinding.PagerLayoutBinding
import databinding.PagerPageBinding
import databinding.PagerScreenBinding
import android.content.Context
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray

import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.util.HintUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.UUID

import io.belvinor.android.permission.IfPer
import app.download.PathWriteTask as DownloadHandler
import app.download.MediaDownloader as Downloader
import io.reactivex.ObservableEmitter as CreateEmitter
import app.widget4.MediaStorage as MediaFiles
import handlers.SimpleHandler
import io.reactivex.ObservableEmitter as Emitter
import io.reactivex.ObservableOnSubscribe
import app.photo.setting.PhotoSettingFragment
import app.album.publish.AlbumMainFragment
import core.locator.PermissionFragment
import core.locator.Permission
import io.reactivex.functions.Consumer
import app.drink.WidgetActionHandler
import app.lyric.view.OnColorChangeListener
import app.carcontrol.CarSettingFragment
import app.fliptime.TimeWidgetSettingFragment
import app.ui.binding.ColorBarBinding
import app.hybrid.handler.PayWidgetLambda as TaskCallback

/**
 * A wrong `kind` for the interface being called, or `target` and `argument` of the wrong types,
 * fails with a ClassCastException.
 */
class OooO00o_2(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) :
    ScopeCallback,
    TabLayoutMediator.TabConfigurationStrategy, Consumer<Any>,
    ObservableOnSubscribe<Any>, OnColorChangeListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 11 is the album screen and 12 is the car settings screen. Any other kind is the
        // photo settings screen. The title list must have more than `position` entries.
        when (kind) {
            11 -> {
                val panel = target as AlbumMainFragment
                val binding = argument as PagerScreenBinding
                tab.setText((panel.tabTitles.value as List<*>)[position] as CharSequence)
                // Passing false jumps the pager straight to the page without a smooth scroll.
                binding.pager.setCurrentItem(tab.position, false)
            }
            12 -> {
                val section = target as CarSettingFragment
                val binding = argument as PagerPageBinding
                tab.setText(section.tabTitles[position] as CharSequence)
                binding.pager.setCurrentItem(tab.position, false)
            }
            else -> {
                val page = target as PhotoSettingFragment
                val binding = argument as PagerLayoutBinding
                tab.setText((page.stateHolder.value as List<*>)[position] as CharSequence)
                binding.pager.setCurrentItem(tab.position, false)
            }
        }
    }

    /**
     * Kind 14: the picked color goes to both hour labels of the color bar binding and becomes the
     * time widget setting fragment's text color.
     */
    override fun onColorChange(color: Int) {
        val binding = target as ColorBarBinding
        val fragment = argument as TimeWidgetSettingFragment
        binding.label4.setTextColor(color)
        binding.label5.setTextColor(color)
        fragment.selectedPosition = color
    }

    /**
     * The scope is configured through `target` first, so the capture that follows carries those
     * settings.
     */
    override fun run(scope: IScope) {
        when (kind) {
            // Kind 8 captures `argument` as an exception. Any other kind captures it as a message
            // string.
            8 -> {
                val configurator = target as WidgetActionHandler
                val throwable = argument as Throwable
                configurator.invoke(scope)
                Sentry.captureException(throwable)
            }
            else -> {
                val configurator = target as WidgetActionHandler
                val message = argument as String
                configurator.invoke(scope)
                Sentry.captureMessage(message)
            }
        }
    }

    override fun subscribe(emitter: Emitter<Any>) {
        val url = target as String
        val context = argument as Context
        // Takes the text after the last "." of the last path segment. Without a "." in that
        // segment, the extension is empty.
        val extension: String = url.substringAfterLast("/").substringAfterLast(".", "")
        val dateFormat: SimpleDateFormat = MediaFiles.timestampFormat
        val file: File = MediaFiles.getSharedAudioFile(if (extension.length == 0) "mp3" else extension)
        val createEmitter = emitter as CreateEmitter<*>
        Downloader.download(
            file,
            url,
            SimpleHandler(3),
            { DownloadHandler(createEmitter, file, 6)() },
            { TaskCallback(14, createEmitter, context)(it) }
        )
    }

    /**
     * The emitted value is ignored; only the permissions in `target` are checked.
     */
    override fun accept(o: Any) {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = target as Array<String>
                val fragment = argument as PermissionFragment
                // Granted entries are added straight to the fragment's own `results` list, so
                // earlier entries stay and later calls add more.
                val granted = fragment.results
                val denied = ArrayList<String>()
                for (permission in permissions) {
                    // requireContext throws if the fragment is not attached at this point.
                    val context: Context = fragment.requireContext()
                    if (IfPer.check(context, permission)) {
                        granted.add(Permission(permission, true, false, fragment.describePermission(permission)))
                    } else {
                        denied.add(permission)
                    }
                }
                // Only the denied permissions are requested again, under the fragment's request
                // code. An empty `target` array leaves nothing denied, so success is reported with
                // the list as it already stands.
                if (!denied.isEmpty()) {
                    fragment.requestPermissions(denied.toTypedArray(), fragment.requestCode)
                } else {
                    val callback = fragment.callback
                    // With no callback set, an all-granted result is not reported.
                    if (callback != null) {
                        callback.onSuccess(granted)
                    }
                }
            }
        }
    }
}
