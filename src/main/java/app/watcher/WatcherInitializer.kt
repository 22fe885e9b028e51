/*
 * Sets up an in-app HTTP capture watcher on debug builds only. It stores the application context
 * and a Handler in BaseHelper, enables caching, opens the capture database, registers the capture
 * plugin and a floating shortcut view, and announces itself by local broadcast. The database must
 * exist before the cleanup step, which reads its DAO through FloatHttpDatabase.getDatabase().
 * HttpDataProvider then deletes old captures on an IO thread.
 */
package app.watcher

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.http.storage.HttpCaptureDaoImpl
import app.bundle.BaseHelper
import app.valratix.PluginRegistry
import app.push.core.BuildFlags
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.ObjectHelper
import cache.settings.CacheSettings
import app.http.ui.HttpListTab
import io.belvinor.android.sdk.watcher.core.R
import io.belvinor.android.sdk.watcher.core.view.FloatShortcutView
import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase
import java.util.concurrent.TimeUnit

object WatcherInitializer {

    /**
     * This becomes true only after every step has run; it stays false on release builds or if any
     * step throws.
     */
    @JvmField
    var initialized = false

    @JvmStatic
    fun initialize(application: Application) {
        if (!BuildFlags.isDebug()) return

        BaseHelper.appContext = application.applicationContext
        // Handler() binds to the calling thread's Looper, so initialize must run on a thread that
        // has one.
        BaseHelper.handler = Handler()

        CacheSettings.cacheEnabled = true
        val cachePolicy = CacheSettings.cachePolicyAlt.value as HttpListTab
        val context = BaseHelper.appContext!!
        cachePolicy.context = context
        // With fallbackToDestructiveMigration, a schema version change drops stored captures
        // instead of failing.
        FloatHttpDatabase.instance = Room.databaseBuilder(
            context.applicationContext,
            FloatHttpDatabase::class.java,
            "if_watcher_http.db"
        ).fallbackToDestructiveMigration().build()
        val plugins = PluginRegistry.plugins
        // The membership check keeps repeated calls from registering the same plugin twice.
        if (!plugins.contains(cachePolicy)) {
            plugins.add(cachePolicy)
        }

        // Runs the record task with a cutoff of 30 minutes ago on a background scheduler
        val dao = FloatHttpDatabase.getDatabase().getHttpCaptureDao() as HttpCaptureDaoImpl
        // The cutoff is fixed here: if this runs at T ms, captures with requestTime at or before T
        // − 1,800,000 are removed.
        val dataProvider = HttpDataProvider(dao, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30))
        val observable = Completable.fromCallable(dataProvider)
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // The subscription is not kept, so initialize returns without waiting for the deletion to
        // finish.
        observable.subscribeOn(scheduler).subscribe()

        val shortcutView = FloatShortcutView(application, null, 0)
        View.inflate(application, R.layout.layout_shortcut, shortcutView)
        val pendingPlugins = PluginRegistry.pendingPlugins
        // The check is by type, so any FloatShortcutView already pending blocks this one, even
        // though it has already been built and inflated.
        if (pendingPlugins.none { it is FloatShortcutView }) {
            pendingPlugins.add(shortcutView)
        }

        LocalBroadcastManager.getInstance(BaseHelper.appContext!!)
            .sendBroadcast(Intent("intent_notify_cell"))

        initialized = true
    }
}

/**
 * Deletes every stored HTTP capture whose requestTime is at or before [time] (the DAO's shared
 * "delete from http_capture where requestTime <= ?" statement), in one transaction.
 */
internal class HttpDataProvider(
    private val dao: HttpCaptureDaoImpl,
    private val time: Long
) : java.util.concurrent.Callable<Unit> {
    override fun call() {
        // The statement is borrowed from the DAO's shared adapter and is released in finally, so
        // it is returned even when the update throws; its parameter is bound before the
        // transaction opens.
        val statement = dao.entityAdapter.acquire()
        statement.bindLong(1, time)
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.entityAdapter.release(statement)
        }
    }
}
