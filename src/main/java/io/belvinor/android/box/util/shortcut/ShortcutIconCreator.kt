/*
 * Pins launcher shortcuts for queued theme icons, one item each time the host activity resumes.
 * For each item it looks up the app's launch intent and loads the icon through Glide from a
 * formatted URL or decoded Base64 bytes. It then transforms and scales the icon and passes a
 * ShortcutInfoCompat to ShortcutManagerCompat. Callers fill the shared list through pendingItems
 * or its aliases, and a mutex keeps the index check and advance atomic.
 */
package io.belvinor.android.box.util.shortcut

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.bootstrap.AppContextHolder
import com.bumptech.glide.Glide
import image.ImageHelper
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException
import app.log.Logger
import app.pridero.ui.ThemeInstallIconItem as ShortcutItem
import rom.RomUtils
import transform.IconTransformation

/**
 * Pins one shortcut from pendingItems on each ON_RESUME, advancing currentIndex, with the work
 * launched on the IO dispatcher.
 */
// A theme icon: its app, custom icon file (else the theme's Base64 icon) and label.
private val ShortcutItem.appData get() = application
private val ShortcutItem.iconUrl get() = imageFilePath
private val ShortcutItem.iconBase64 get() = base64Image
private val ShortcutItem.label get() = name

class ShortcutIconCreator(activity: FragmentActivity, val context: Context) : LifecycleObserver {
    /**
     * This is the index of the next item to pin. It advances even when createShortcut bails out
     * early, so a skipped item is not retried; an exception escaping createShortcut leaves it
     * unchanged.
     */
    var currentIndex: Int = 0
    val pendingItems: java.util.ArrayList<ShortcutItem> = java.util.ArrayList()
    /**
     * Coroutines launched here run on IO threads and are bound to this scope, not to the
     * activity's lifecycle.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Serializes overlapping resumes, so two coroutines cannot pin the same index or skip one.
     */
    private val pinMutex = Mutex()
    var onComplete: () -> Unit = {}
    // The callers' names (theme install, ShortcutBatchProcessor/ShortcutClearJob) for the same list,
    // index and completion callback.
    @JvmField val pending: java.util.ArrayList<ShortcutItem> = pendingItems
    val pendingApplications: java.util.ArrayList<ShortcutItem> get() = pendingItems
    var counter: Int
        get() = currentIndex
        set(value) { currentIndex = value }
    val dispatcher: () -> Unit get() = onComplete

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Returns silently when the item has no application, no package, or the package has no launch
     * intent.
     */
    internal suspend fun createShortcut(context: Context, item: ShortcutItem) {
        val appData = item.appData ?: return
        val appPackage = appData.appPackage ?: return
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(appPackage) ?: return
        // Without an icon url the icon comes Base64-encoded
        val model: Any = if (item.iconUrl.length == 0) {
            Base64.decode(item.iconBase64, 0)
        } else {
            ImageHelper.formatImageUrl(4, item.iconUrl, 0.2f)
        }
        // submit() returns a future, and the blocking get() runs inside
        // withContext(Dispatchers.IO).
        val target = Glide.with(AppContextHolder.context)
            .asBitmap()
            .load(model)
            .transform(IconTransformation())
            .submit()
        val loaded: Bitmap = try {
            withContext(Dispatchers.IO) { target.get() }
        } catch (e: ExecutionException) {
            Logger.debug(null) { "icon load failed: ${item.label}" }
            return
        }
        val label = item.label
        val bitmap: Bitmap = ImageHelper.scaleBitmap(loaded, 800)
        Logger.debug(null) { "request pin shortcut: $label" }
        val icon = IconCompat.createWithBitmap(bitmap)
        // A fresh random ID per request means repeated requests for one item create separate
        // shortcuts rather than updating one.
        val builder = ShortcutInfoCompat.Builder(context, UUID.randomUUID().toString())
            .setShortLabel(label)
            .setLongLabel(label)
        // The shortcut is tied to IconNUllActivity only when RomUtils.isTargetRom() is false;
        // otherwise no activity is set.
        if (!RomUtils.isTargetRom()) {
            builder.setActivity(ComponentName(context, IconNUllActivity::class.java))
        }
        builder.setIcon(icon).setIntent(intent)
        val shortcutInfo = builder.build()
        // The launcher sends this intent through the broadcast's IntentSender once the pin
        // succeeds.
        val resultIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo)
        ShortcutManagerCompat.requestPinShortcut(
            context,
            shortcutInfo,
            PendingIntent.getBroadcast(context, 0, resultIntent, 201326592).intentSender
        )
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.debug(null) { "onResume" }
        // With nothing queued, no coroutine is launched.
        if (pendingItems.isEmpty()) {
            return
        }
        // Pin the next pending shortcut each time the host comes back to the foreground
        scope.launch {
            pinMutex.withLock {
                // Rechecked under the lock: with 3 items, the fourth resume finds currentIndex 3
                // and does nothing.
                if (currentIndex < pendingItems.size) {
                    createShortcut(context, pendingItems[currentIndex])
                    currentIndex++
                }
            }
        }
    }

}
