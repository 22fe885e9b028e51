package io.belvinor.android.box.setting.domain

import android.accessibilityservice.AccessibilityService
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.accessibility2.AccessibilityHandler
import app.island.ZenteNixController
import app.listitem.ShareMusicProvider
import app.listitem.scanAccessibilityRoot
import app.prefs2.AppUtils
import app.registry.AppRegistry
import app.widget.task.FishWidgetTask
import app.widget4.AppSettings
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The app's accessibility service (WidgetHelper.isWidgetAccessibilityEnabled looks for it). While it
 * is connected, its window manager is the one the island and charging overlays add their views to
 * as accessibility overlays (type 2032), it keeps WidgetService running, it hands each event with
 * the active window's root to the AccessibilityHandlers in AppRegistry.registry, and it holds the
 * audio-photo float view.
 */
class WidgetAccessibility : AccessibilityService() {

    /** The audio-photo float view on screen, or null when none is shown. */
    var floatView: View? = null

    /** Runs FishWidgetTask's service check (any kind above 5) while the service is connected. */
    private var checkTimer: Timer? = null

    /** Reads the window roots off the main thread (scanAccessibilityRoot). */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        AppUtils.setLogTag(null, ShareMusicProvider(2))
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        ZenteNixController.sharedWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // VelroZaSettingFragment and PermissionDialogHelper read this to know the service ran once.
        AppSettings.put("key_widget_accessibility_is_started", true)
        checkTimer = Timer().also { it.schedule(FishWidgetTask(this, 6), 0L, 60_000L) }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        event ?: return
        // The system recycles the event once this returns, so the scan gets its own copy.
        val copy = AccessibilityEvent.obtain(event)
        scope.launch { scanAccessibilityRoot(copy) }
    }

    /** Gives the event and the window root (null when it could not be read) to every registered handler. */
    fun awardLoadingState(root: AccessibilityNodeInfo?, service: WidgetAccessibility, event: AccessibilityEvent) {
        // A copy, since a handler may unregister itself (CancelHandler) while being called.
        for (handler in AppRegistry.registry.toList()) {
            (handler as AccessibilityHandler).onAccessibilityEvent(event, root)
        }
    }

    override fun onInterrupt() {
    }

    /** Takes the float view off the screen; nothing happens when none is shown. */
    fun removeFloatView() {
        val view = floatView ?: return
        floatView = null
        runCatching { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(view) }
    }

    override fun onDestroy() {
        AppUtils.setLogTag(null, ShareMusicProvider(1))
        checkTimer?.cancel()
        checkTimer = null
        scope.cancel()
        removeFloatView()
        ZenteNixController.sharedWindowManager = null
        super.onDestroy()
    }

    companion object {
        /** The Compose stability flag ($stable) the log lambdas read; 0 = stable. */
        @JvmField
        val stable = 0

        @JvmField
        val initFlag = stable
    }
}
