/*
 * Redraws the clock image on stand-by home-screen widgets. On minute ticks and time changes it
 * formats the current time and makes sure the shared font is loaded. An IO coroutine then walks
 * every stand-by type and loads that type's small widgets from the database. For each widget it
 * picks a colour from the stored appearance, renders the time as a bitmap and sends a partial
 * update through the AppWidgetManager captured in onCreate, so onCreate must run first.
 */
package app.bluetooth3

import app.data.repository.WidgetRepository

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Typeface
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.bootstrap.AppContextHolder
import app.bundle.BaseHelper
import app.data.store.PermissionDialogHelper
import app.prefs2.AppUtils
import app.ui.plan.WidgetActionTask
import app.widget.dao.DesktopWidgetDaoImpl
import app.widget.dao.WidgetAppearanceDaoImpl
import app.widget.lifecycle.WidgetServiceCallback
import app.widget.util.WidgetUtil
import utils.FontManager as AppController
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class StandByWidgetController : WidgetServiceCallback {
    /**
     * Background scope for database work; the SupervisorJob keeps one failed refresh from
     * cancelling later ones.
     */
    val mScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )
    /**
     * Stays null until onCreate runs; while it is null, refreshes build views but send no update.
     */
    var mgr: AppWidgetManager? = null

    /**
     * Stand-by widget types whose clocks this controller refreshes; isRunning and each refresh
     * walk this list in order.
     */
    val widgetTypes: List<String> = listOf(
        "standByRainbowCat", "standBySakuragi",
        "standByBrownCat", "standByHeart",
        "standby_rainbow", "standByKabi",
        "standByKeyBoardCat", "standByRain",
        "standByWave", "standByWhiteCat",
        "standByShadowCat", "standByDog",
        "standByChristmasCat", "standByChristmasTree",
        "standByDinosaur", "standByYoda",
        "standByUmbrella", "standByBeansBattery",
        "standByBatteryEmoji",
    )

    /**
     * Returns true as soon as any listed type has a widget added, so the service stays needed
     * while one stand-by widget exists.
     */
    override fun isRunning(): Boolean {
        if (widgetTypes.isNotEmpty()) {
            for (type in widgetTypes) {
                if (WidgetRegistry.isTypeAdded(type)) return true
            }
        }
        return false
    }

    override fun onCreate(svc: Service) {
        mgr = AppWidgetManager.getInstance(svc)
    }

    override fun onDestroy(svc: Service) {}

    /**
     * Only time-tick and time-changed broadcasts trigger work; a null action or any other action
     * is ignored.
     */
    override fun handleIntent(ctx: Context, intent: Intent) {
        val action = intent.action
        if (action == null) return

        when (action) {
            Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED -> {
                val app = AppContextHolder.context
                // 24-hour format in the default locale, e.g. 9:05 pm becomes "21:05".
                val format = SimpleDateFormat("HH:mm")
                val time = format.format(Date())
                if (time == "") return
                val application = AppContextHolder.context
                // Double-checked creation of the shared font manager with the application context,
                // so concurrent ticks create only one instance.
                if (AppController.instance == null) {
                    synchronized(AppController::class.java) {
                        if (AppController.instance == null) {
                            AppController.instance = AppController(application)
                        }
                    }
                }
                var sTypeface: Typeface?
                try {
                    val controller = AppController.instance
                        ?: throw NullPointerException("NullPoint Exception, Please call createInstance FONT_MANAGER!")
                    // The bold font is read from assets once and cached on the controller; later
                    // ticks reuse it.
                    if (controller.typeface == null) {
                        controller.typeface = Typeface.createFromAsset(
                            controller.assets as AssetManager,
                            "fonts/DatCub-Bold.ttf"
                        )
                    }
                    sTypeface = controller.typeface as Typeface?
                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                    sTypeface = null
                }
                // Draws the time at 28dp in the given colour and sets it as the ivTime image; the
                // wave type stacks hours over minutes, e.g. "21:05" becomes "21\n05".
                val f = { rv: RemoteViews, color: Int, wt: String ->
                    val t = if (wt == "standByWave") {
                        time.replace(":", "\n")
                    } else {
                        time
                    }
                    val bmp = WidgetUtils.createMultilineTextBitmap(
                        app,
                        t,
                        BaseHelper.dipIntToFloat(app, 28),
                        color,
                        sTypeface,
                        null
                    )
                    rv.setImageViewBitmap(R.id.ivTime, bmp)
                }
                // runCatching only covers launching the coroutine; exceptions thrown inside it
                // reach the scope, not this block.
                runCatching {
                    val scope = mScope
                    scope.launch {
                        val db = WidgetRepository.getInstance().db
                        val dao = db.widgetAppearanceDao()
                        val types: Iterable<*> = widgetTypes
                        val typeIterator = types.iterator()
                        while (typeIterator.hasNext()) {
                            val item = typeIterator.next()
                            val wt = item as String
                            val res = WidgetUtil.getWidgetLayout(wt)
                            // One RemoteViews per type is reused for all of its widgets; each
                            // widget overwrites the time bitmap before its update.
                            val rv = RemoteViews(app.getPackageName(), res)
                            val wDao = db.desktopWidgetDao()
                            // Only widgets of the "small" family are refreshed.
                            val list = (wDao as DesktopWidgetDaoImpl).getByTypeAndFamily(
                                wt,
                                "small"
                            )
                            val widgetIterator = list.iterator()
                            while (widgetIterator.hasNext()) {
                                val widget = widgetIterator.next()
                                val sizeLevel = widget.sizeLevel
                                // Appearance is looked up by type and size level and may be null
                                // when nothing is stored.
                                val appearance = (dao as WidgetAppearanceDaoImpl).query(
                                    wt,
                                    sizeLevel
                                ) as app.widget.data.WidgetAppearance?
                                val logMessage = WidgetActionTask(appearance, wt, 15, widget)
                                AppUtils.setLogTag(null, logMessage)
                                val fore = appearance?.foreground
                                // Solid and Common foregrounds supply their own colour; Default, a
                                // null appearance or any other foreground uses the type's default
                                // colour.
                                val color: Int = when (fore) {
                                    is WidgetForegroundAppearance.Default -> WidgetUtil.getWidgetColor(app, wt)
                                    is WidgetForegroundAppearance.Solid -> fore.color
                                    is WidgetForegroundAppearance.Common -> fore.color
                                    else -> WidgetUtil.getWidgetColor(app, wt)
                                }
                                f.invoke(rv, color, wt)
                                // The widget's layoutColumn is passed as the app widget id; a
                                // partial update changes only the time image.
                                mgr?.partiallyUpdateAppWidget(widget.layoutColumn, rv)
                            }
                        }
                    }
                }
            }
        }
    }
}
