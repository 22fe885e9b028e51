/*
 * Shows a floating overlay window from a started Service. On the first start with overlay
 * permission, it builds window layout params, wires touch and click listeners, refreshes a
 * CellPagerController and adds the root view to the WindowManager. Without permission, it opens
 * the system settings screen and stops itself. The root view and the overlay sizes come lazily
 * from ValraTixSupplier, and child views are looked up once and then cached. overlayAdded prevents
 * a second add and tells onDestroy whether there is a view and a receiver to remove.
 */
package io.belvinor.android.sdk.watcher.core

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import app.valratix.CellPagerController
import app.valratix.ValraTixMetrics
import app.valratix.ValraTixSupplier
import app.valratix.ValraTixTouchListener
import com.jakewharton.rxbinding3.view.clicks
import ui.click.ClickDispatcher

class ValraTixService : Service() {
    internal val screenHelper = ValraTixMetrics(this)
    private lateinit var pagerHelper: CellPagerController

    private var overlayAdded = false // 是否已经添加到Window

    lateinit var windowManager: WindowManager
    lateinit var windowLayoutParam: WindowManager.LayoutParams

    @JvmField
    var lastClickTime: Long = 0

    var touchStartRawX: Float = 0f
    var touchStartRawY: Float = 0f
    var viewStartX: Float = 0f
    var viewStartY: Float = 0f
    var touchDownTime: Long = 0 // 按下的时间,毫秒

    /**
     * Created on the first lookup and kept for the life of the service.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Looks the id up in rootView and caches any hit. A miss, or a null rootView, returns null and
     * caches nothing, so a later call tries again.
     */
    fun findCachedView(id: Int): View? {
        var map = viewCache
        if (map == null) {
            map = hashMapOf()
            viewCache = map
        }

        var view = map[id]
        if (view == null) {
            view = rootView?.findViewById(id) ?: return null
            map[id] = view
        }
        return view
    }

    /**
     * Each lazy uses the default synchronized mode, so its supplier runs once, on first read. The
     * cast only fixes the value type for the compiler.
     */
    @Suppress("UNCHECKED_CAST")
    private val rootViewLazy = lazy(ValraTixSupplier(this, 2)) as Lazy<View?>

    val rootView by rootViewLazy

    @Suppress("UNCHECKED_CAST")
    private val cornerSizeLazy = lazy(ValraTixSupplier(this, 3)) as Lazy<Int>

    @Suppress("UNCHECKED_CAST")
    internal val overlayWidthLazy = lazy(ValraTixSupplier(this, 1)) as Lazy<Int>

    @Suppress("UNCHECKED_CAST")
    private val overlayHeightLazy = lazy(ValraTixSupplier(this, 0)) as Lazy<Int>

    val cornerSize by cornerSizeLazy

    private val overlayWidth by overlayWidthLazy

    val overlayHeight by overlayHeightLazy

    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        super.onCreate()
        // onStartCommand and onDestroy both use windowManager, which is safe because the Service
        // lifecycle runs onCreate before them.
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // pagerHelper is a lateinit assigned only on the path that sets overlayAdded, so this
        // check keeps it from being read while unset.
        if (overlayAdded) {
            windowManager.removeView(rootView)
            pagerHelper.broadcastManager.unregisterReceiver(pagerHelper.refreshReceiver)
        }
    }

    @Suppress("NAME_SHADOWING")
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val overlayPermission = Settings.canDrawOverlays(this)

        // Later starts after the overlay is shown do nothing, so at most one overlay view is
        // added.
        if (overlayAdded) return START_NOT_STICKY

        if (overlayPermission) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.width = overlayWidth
            layoutParams.height = overlayHeight
            // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays, and older
            // versions fall back to TYPE_PHONE.
            layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // The window never takes focus and lets touches outside it pass through, and it keeps
            // the screen on while shown.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            layoutParams.gravity = Gravity.START or Gravity.TOP
            layoutParams.format = PixelFormat.TRANSLUCENT
            // The window starts flush with the right edge, a quarter of the way down. For example,
            // on a 1080×2400 screen with width 300, x = 780 and y = 600.
            layoutParams.x = screenHelper.displayMetrics.widthPixels - overlayWidth
            layoutParams.y = screenHelper.displayMetrics.heightPixels / 4
            windowLayoutParam = layoutParams
            val ivClose = findCachedView(R.id.ivClose) as ImageView
            ivClose.clicks()
                .subscribe(ValraTixMetrics(this))

            findCachedView(R.id.topArea)!!.setOnTouchListener(ValraTixTouchListener(this, 0))
            findCachedView(R.id.topArea)!!.setOnClickListener(ClickDispatcher(this, 4))

            val ivCorner = findCachedView(R.id.ivCorner) as ImageView
            ivCorner.setOnTouchListener(ValraTixTouchListener(this, 1))
            // pagerHelper must be assigned before overlayAdded becomes true, because onDestroy
            // unregisters its refreshReceiver.
            pagerHelper = CellPagerController(rootView!!)
            pagerHelper.refresh()
            // The view is added only after its listeners and pager content are in place.
            // overlayAdded is set afterwards, so an addView that throws leaves the flag false.
            windowManager.addView(rootView, windowLayoutParam)
            overlayAdded = true
        } else {
            // 申请权限
            var permissionIntent =
                Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // When no activity handles the overlay-permission action, this falls back to the app
            // details screen. Both intents get a package URI for this app.
            if (permissionIntent.resolveActivity(packageManager) == null) {
                permissionIntent = Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
            }
            permissionIntent.data = Uri.parse("package:$packageName")
            // NEW_TASK is needed because the activity is started from a Service context.
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(permissionIntent)
            Toast.makeText(this, "需要开启悬浮权限", Toast.LENGTH_SHORT).show()
            // The service stops itself, so it has to be started again after the user grants the
            // permission.
            stopSelf()
        }
        return START_NOT_STICKY
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
