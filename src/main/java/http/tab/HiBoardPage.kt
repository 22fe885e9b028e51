/*
 * Shows a live FPS readout, a memory readout and a grid of plugin shortcuts in the floating board.
 * attachTo builds both presenters from the inflated layout. update starts a per-frame FPS callback
 * and a 500 ms main-thread memory tick. setUserVisible(false) stops both. The shortcut grid is
 * filled on the first update only, guarded by shortcutsAdded.
 */
package http.tab

import android.app.ActivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import app.util4.MultiTypeWrapper
import fpscounter.FpsCounter
import io.belvinor.android.sdk.watcher.core.R
import app.message.RouteSelector as MemoryPresenter2
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableInterval
import app.valratix.PluginRegistry
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.ObjectHelper

internal class HiBoardPage: TabView {
    lateinit var rootView: View
    lateinit var fpsPresenter: FpsCounter
    lateinit var memoryPresenter: MemoryPresenter2
    /**
     * This flag stops later update calls, which run each time the tab is shown, from adding the
     * plugin views to the grid again.
     */
    var shortcutsAdded = false

    override fun attachTo(group: ViewGroup) {
        rootView = LayoutInflater.from(group.context).inflate(R.layout.layout_float_hiboard, group, false)

        val tvFps = rootView.findViewById<TextView>(R.id.tvFps)
        fpsPresenter = FpsCounter(tvFps)
        val tvMemory = rootView.findViewById<TextView>(R.id.tvMemory)
        val presenter = MemoryPresenter2()
        presenter.textView = tvMemory
        val context = tvMemory.context
        // "activity" is the system service name for ActivityManager, which the memory tick
        // queries.
        presenter.activityManager = context.getSystemService("activity") as ActivityManager
        presenter.packageName = context.packageName
        // The quoted part is a literal suffix, so 12.5 formats as "12.50 MB".
        presenter.format = DecimalFormat("#0.00' MB'")
        memoryPresenter = presenter
    }

    override fun setUserVisible(visible: Boolean) {
        if (visible) {
            update()
        } else {
            // This removes the frame callback posted in update, where the FpsCounter itself is the
            // callback.
            fpsPresenter.choreographer.removeFrameCallback(fpsPresenter)
            // The stored subscription is kept as Any?, so it is cast back to Disposable before
            // being disposed.
            val disposable = memoryPresenter.disposable as Disposable?
            if (disposable != null) {
                disposable.dispose()
            }
        }
    }

    override fun createView(): View {
        return rootView
    }

    override fun title(): String {
        return "HiBoard"
    }

    override fun update() {
        // The FpsCounter is posted as a Choreographer frame callback, which starts per-frame
        // counting.
        fpsPresenter.choreographer.postFrameCallback(fpsPresenter)
        val presenter = memoryPresenter
        // poll the memory presenter every 500 ms
        val unit = TimeUnit.MILLISECONDS
        val scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        ObjectHelper.requireNonNull(unit, "unit is null")
        // The initial delay is 0 and the period is 500, so the first tick fires at once and then
        // every 500 ms on the main thread. The max calls clamp both values to at least 0.
        val interval = ObservableInterval(Math.max(0L, 0L), Math.max(0L, 500L), unit, scheduler)
        val onTick = MultiTypeWrapper(presenter, 13)
        // The subscription is stored on the presenter so that hiding the tab can dispose it.
        presenter.disposable = interval.doOnNext(onTick)
            .subscribe()
        val rootView = rootView
        if (!shortcutsAdded) {
            val list = PluginRegistry.pendingPlugins
            // Each pending plugin view is cast to View and added with column weight 1, so the
            // columns share the grid's width equally.
            for (shortcutView in list) {
                val glShortcut = rootView.findViewById<GridLayout>(R.id.glShortcut)
                glShortcut.addView(shortcutView as View, GridLayout.LayoutParams().apply {
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                })
            }
        }
        // The flag is set even when the list was empty, so the grid is filled at most once per
        // page.
        shortcutsAdded = true
    }
}

/*
 * The memory presenter is a RouteSelector, whose fields MultiTypeWrapper kind 13 (the 500 ms tick)
 * reads: secondaryTarget the TextView, targets the ActivityManager, primaryTarget the DecimalFormat,
 * userAgent the process name and routes the cached process info. fallbackTarget keeps the tick's
 * subscription. These properties name them for this page.
 */
private var MemoryPresenter2.textView: TextView?
    get() = secondaryTarget as TextView?
    set(value) { secondaryTarget = value }

private var MemoryPresenter2.activityManager: ActivityManager?
    get() = targets as ActivityManager?
    set(value) { targets = value }

private var MemoryPresenter2.packageName: String?
    get() = userAgent as String?
    set(value) { userAgent = value }

private var MemoryPresenter2.format: DecimalFormat?
    get() = primaryTarget as DecimalFormat?
    set(value) { primaryTarget = value }

private var MemoryPresenter2.disposable: Any?
    get() = fallbackTarget
    set(value) { fallbackTarget = value }
