package start

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInitializer
import app.widget4.ForegroundTracker
import app.home.AgreementActivityAction
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.entity.LocalMedia
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.util.inject.Injector
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewAnimator
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The README's start command (`mvn -Pstart`): starts the app under Robolectric at its launcher activity,
 * follows every activity that gets started and saves a PNG of each screen into target/screens/.
 * Input: `-Dopen=<ifbirth://page.box/... link or activity class>` opens that screen after the start;
 * `-Dwidget=<widget provider class>` adds that widget to the home screen and saves what it draws.
 * `-Dinput=<step>;<step>;...` then acts on the screen on top as the user does, saving it after each step:
 * `tap:<label>` taps the view or Compose element whose text, description or resource id name is <label> (else that view in an overlay window; `tap:@<x>,<y>` the screen at that place, px);
 * `type:<label>=<text>` types <text> into that field, `sms:<label>` the code of the latest SMS; `enter:<label>` presses
 * the keyboard's action key (search, done) in that field (`type:=<text>` types into an empty field without a hint); `result:<uri>` answers the screen's latest request for a
 * result (a picker's) with that item (see [pick]); `allow` grants the latest permission request as the user does; `back` presses back; `widget:<provider class>` adds that widget to the home
 * screen; `tapwidget[:<label>]` taps the last widget (its android:id/background by default); `seewidget` saves the last
 * widget as it draws now (after the app redrew it); `drag:<label>=<dy>` moves a finger on that view (a wheel) dy pixels down;
 * `hold:<label>[=<ms>]` presses that view or Compose element, rests ms (1000 unless given) and lifts (a press-and-hold);
 * `grant:<what>`, `media:<title>[=<artist>]`, `headset:<name>`, `ble:<left>,<right>[,<case>]`, `power` and `app:<package>=<label>` make system input (an allowed
 * permission, a playing song, a connected headset, its battery advertisement, a plugged-in charger, an installed app; SystemInput); the app's overlay
 * windows are saved after each step (`overlay`); `push:<payload>` taps a push notification with that payload (the push SDK
 * opens PushLandActivity with it); `wait` gives the app's
 * background work (a download, a render) a few seconds; `open:<link or class>` opens it as -Dopen does. The home screen grants
 * the app's pin requests and saves the widgets placed; `-Dwidget` is added after the input.
 * `-Dagree=true` accepts the agreement on a first run as the user does (the dialog's confirm, then the screen's
 * continue button), so the start goes on to the guide, whose continue button it taps through to its end, and home.
 * `-Dlocale=<language>` (a locale qualifier: fr, zh, ...) gives the device that system language from the start ([StartRunner]).
 * The app's backend is the stand-in in stubs/server, started on a free port of this machine (BackendServer).
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h780dp-xhdpi", shadows = [HomeScreenWidgets::class, TestVideo.Extractor::class, TestVideo.Decoder::class, TestVideo.Jpeg::class, TestAudio.Player::class, SystemInput.DataUsage::class, FramelessFlipper::class])
class StartApp {

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val screens = File("target/screens").apply { mkdirs() }
    private var shot = 0
    private var toasts = 0
    private val activities = mutableListOf<Activity>()
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    @Test
    fun start() {
        // Robolectric's native graphics sets up its JNI constants (libnativehelper's JniConstants) on their first use, and
        // not safely: two widget renders that first read a picture's file descriptor at once on the app's threads abort
        // the JVM ("JniConstants: Class not found: java/nio/..."). A device has them set up before the app runs; here one
        // buffer copy on the main thread sets them up.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        // App Startup's provider runs the app's initializers (EmojiCompat's) as the app starts; Robolectric creates it
        // before the application context is set, so it defers them ("applicationContext is null"): they run here.
        androidx.startup.AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize").apply { isAccessible = true }
            .invoke(androidx.startup.AppInitializer.getInstance(app))
        // A device's clock reads the time of day (Robolectric's starts at 1970-01-01, which the framework's TextClock reads).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        homeScreen()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        follow(launcher)
        System.getProperty("open")?.takeIf { it.isNotBlank() }?.let { open(it) }
        System.getProperty("input")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { act(it) }
        System.getProperty("widget")?.takeIf { it.isNotBlank() }?.let { addWidget(it) }
    }

    /** Opens an ifbirth://page.box/... link or an activity class, as a tap on a link or a launcher does. */
    private fun open(target: String) {
        val intent = if (target.contains("://")) Intent(Intent.ACTION_VIEW, Uri.parse(target)) else Intent().setClassName(app, target)
        follow(intent.setPackage(app.packageName))
    }

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private val widgetIds = mutableListOf<Int>()

    /**
     * The home screen that a device gives: the widget providers that the manifest declares are installed (with the
     * first layout that their appwidget-provider XML names), and a pin request of the app is granted as the user
     * grants it on the launcher: the widget is placed, the app's callback gets its id, and what it draws is saved.
     */
    private fun homeScreen() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA)
            .receivers.orEmpty().filter { it.metaData?.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) == true }
            .forEach { receiver ->
                val xml = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
                while (xml.next() != XmlPullParser.START_TAG) continue
                widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
                    provider = ComponentName(app.packageName, receiver.name)
                    initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
                    app.obtainStyledAttributes(xml, intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight)).run { minWidth = getDimensionPixelSize(0, 0); minHeight = getDimensionPixelSize(1, 0); recycle() }
                })
            }
        widgets.setRequestPinAppWidgetSupported(true)
    }

    /** Adds the widget of [provider] to the home screen as the user does, and saves what it draws. */
    private fun addWidget(provider: String) {
        val info = AppWidgetManager.getInstance(app).installedProviders.first { it.provider.className == provider }
        widgetIds += widgets.createWidget(Class.forName(provider) as Class<android.appwidget.AppWidgetProvider>, info.initialLayout)
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetIds.last(), HomeScreenWidgets.sizeOptions(info.provider))
        settle()
        widgetView(widgetIds.last())?.let { save(it, provider.substringAfterLast('.')) }
    }

    /** The view of widget [id] laid out at the size (dp) that its options give it, as a launcher does. */
    private fun widgetView(id: Int) = widgets.getViewFor(id)?.let { HomeScreenWidgets.laidOut(it, id) }

    /** Saves the widgets placed since the last look (a granted pin request); they draw on the app's background threads. */
    private fun savePinnedWidgets() {
        val manager = AppWidgetManager.getInstance(app)
        val placed = manager.installedProviders.flatMap { info -> manager.getAppWidgetIds(info.provider).map { it to info } }
            .filter { (id, _) -> id !in widgetIds }
        if (placed.isNotEmpty()) settle()
        placed.forEach { (id, info) ->
            widgetIds += id
            widgetView(id)?.let { save(it, info.provider.shortClassName.substringAfterLast('.') + "-pinned") }
        }
    }

    /** The app's overlay windows (the island, the headset popup), which Robolectric draws over no screen. */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    private fun saveOverlays() = overlays().forEach { save(it, "overlay") }

    /** Lets the widgets' renders, which run on the app's background threads, reach the home screen; a screen that finishes meanwhile (a crop saved in the background) hands back its result at once. */
    private fun settle() = repeat(12) { Thread.sleep(500); idle(); answerCallers(); uncover() }

    /** A screen that the manifest holds in landscape (standby) is shown on the turned display, as a device turns it; the others upright. True when it turned. */
    private fun turn(component: ComponentName): Boolean {
        val land = runCatching { app.packageManager.getActivityInfo(component, 0).screenOrientation }.getOrNull() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (land == (app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) return false
        RuntimeEnvironment.setQualifiers(if (land) "+land" else "+port")
        return true
    }

    /** Starts [first] and every activity started after it (at most ten), saving each screen. */
    private fun follow(first: Intent) {
        var intent: Intent? = first
        var count = 0
        while (intent != null && count++ < 10) {
            val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                ?.let { ComponentName(it.packageName, it.name) } ?: run { println("started, no screen here handles it: $intent"); break }
            if (component.packageName != app.packageName) { println("started another app's screen: $component"); break }
            val activityClass = Class.forName(component.className) as Class<android.app.Activity>
            val caller = activities.lastOrNull { !it.isFinishing }
            turn(component)
            val activity = Robolectric.buildActivity(activityClass, intent.setComponent(component)).setup().also { controllers[it.get()] = it }.get()
            requests(activity).lastOrNull { caller != null && it.intent.component == component }
                ?.let { requests.remove(it); callers[activity] = caller!! to it.intent }
            activities += activity
            idle()
            save(activity.window.decorView, component.className.substringAfterLast('.'))
            if (activity is AgreementActivity && !activity.isFinishing && System.getProperty("agree") == "true") agree(activity)
            if (activity is FeatureGalleryActivity && System.getProperty("agree") == "true") guide(activity)
            intent = shadowOf(app).nextStartedActivity
        }
    }

    /** The requests for a result not yet answered, oldest first: Robolectric keeps one queue for all screens, an answer goes to the latest. */
    private val requests = mutableListOf<ShadowActivity.IntentForResult>()
    private fun requests(activity: Activity) = requests.apply { generateSequence { shadowOf(activity).nextStartedActivityForResult }.forEach { add(it) } }

    /** The screens started for a result, with the screen that started each and its request. */
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /** A screen started for a result that has finished hands its result to the screen that started it, as Android does. */
    private fun answerCallers() = callers.keys.filter { it.isFinishing }.forEach { done ->
        val (caller, request) = callers.remove(done)!!
        shadowOf(caller).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    }

    /**
     * `result:` picks [item] on the screen's latest picker as the user does: on the photo picker library's screen
     * (PictureSelector) it is selected and confirmed; a picker that no activity here handles (the system's) gets it as
     * its result. A bare file name (pick.png) is a test picture that the run makes on the app's storage; clip.mp4, a test video (TestVideo); voice.wav, a test voice (TestAudio).
     */
    private fun pick(activity: Activity, item: String) {
        val path = if (item.contains(':')) item else File(app.getExternalFilesDir(null), item).apply { if (item.endsWith(".mp4")) TestVideo.make(this) else if (item.endsWith(".wav")) TestAudio.make(this) else testPicture(this) }.path
        val picker = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<PictureCommonFragment>()?.lastOrNull()
        if (picker != null) {
            picker.confirmSelect(LocalMedia.generateLocalMedia(app, path), false)
            PictureCommonFragment::class.java.getDeclaredMethod("dispatchTransformResult").apply { isAccessible = true }.invoke(picker)
        } else requests(activity).last { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.also { requests.remove(it) }.let { request ->
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(if (path == item) Uri.parse(item) else Uri.fromFile(File(path))))
        }
    }

    /** A small picture: sky, sun and a green hill. */
    private fun testPicture(file: File) = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888).also { bitmap ->
        Canvas(bitmap).apply {
            drawColor(Color.rgb(120, 190, 240))
            drawCircle(360f, 90f, 50f, Paint().apply { color = Color.rgb(250, 210, 40) })
            drawOval(-120f, 200f, 600f, 520f, Paint().apply { color = Color.rgb(60, 160, 70) })
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** One step of `-Dinput` on the shown dialog or the top screen that is still open; saves the screen, follows what it starts. */
    private fun act(step: String) {
        val activity = activities.last { !it.isFinishing }
        val dialog = shownDialog(activity)
        val root = dialog?.window?.decorView ?: activity.window.decorView
        TestVideo.prepare(activity.window.decorView)
        val verb = step.substringBefore(':')
        val label = step.substringAfter(':').substringBefore('=')
        when (verb) {
            "tap" -> tap(root, label)
            "type", "sms" -> (if (verb == "sms") smsCode() else step.substringAfter('=')).let { text ->
                find(root, label)?.let { (it as TextView).text = text }
                    ?: semantics(root, label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            }
            "enter" -> find(root, label)?.let { (it as TextView).onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
                ?: semantics(root, label, SemanticsActions.OnImeAction).config[SemanticsActions.OnImeAction].action!!()
            "result" -> pick(activity, step.substringAfter(':'))
            "allow" -> activities.reversed().firstNotNullOf { a -> shadowOf(a).lastRequestedPermission?.let { a to it } }.let { (a, request) ->
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                // The device knows the system's permissions (Robolectric's package manager knows none).
                request.requestedPermissions.forEach { shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it }) }
                a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            }
            "back" -> dialog?.onBackPressed() ?: activity.onBackPressed()
            "wait" -> settle()
            "open" -> open(step.substringAfter(':'))
            "widget" -> addWidget(label)
            "tapwidget" -> tapWidget(widgets.getViewFor(widgetIds.last()), label.takeUnless { step == verb } ?: "background")
            "seewidget" -> settle().also { widgetView(widgetIds.last())?.let { save(it, "widget") } }
            "media" -> SystemInput.media(step.substringAfter(':'))
            "notify" -> step.substringAfter('=', "").split('=', limit = 2).let { SystemInput.notify(label, it[0], it.getOrElse(1) { "" }) }
            "headset" -> SystemInput.headset(label)
            "ble" -> SystemInput.ble(label.split(',').map { it.toInt() })
            "power" -> SystemInput.power()
            "battery" -> SystemInput.battery(label.toInt(), step.substringAfter('=', "0").toFloat())
            "usage" -> SystemInput.usage(step.substringAfter(':').split(',').map { it.substringBefore('=') to it.substringAfter('=').toLong() })
            "data" -> SystemInput.data(label.toLong(), step.substringAfter('=', "0").toLong())
            "grant" -> SystemInput.grant(label)
            "app" -> SystemInput.install(label, step.substringAfter('='))
            "service" -> SystemInput.runServices(label)
            "scroll" -> semanticsNodes(root).filter { SemanticsActions.ScrollToIndex in it.config }.maxBy { it.boundsInRoot.height }.config[SemanticsActions.ScrollToIndex].action!!(label.toInt())
            "swipe" -> semanticsNodes(root).filter { SemanticsProperties.HorizontalScrollAxisRange in it.config }.maxBy { it.boundsInRoot.width }.config[SemanticsActions.ScrollBy].action!!(label.toFloat(), 0f)
            "drag" -> step.substringAfter('=').toFloat().let { dy -> place(label)?.let { drag(root, it.x, it.y, dy) }
                ?: find(root, label)!!.let { drag(it, it.width / 2f, it.height / 2f, dy) } }
            "hold" -> step.substringAfter('=', "1000").toLong().let { ms -> find(root, label)?.let { hold(it, it.width / 2f, it.height / 2f, ms, false) }
                ?: semantics(root, label, SemanticsActions.OnClick).boundsInWindow.center.let { hold(root, it.x, it.y, ms, true) } }
            "friend" -> Friend.act(label, step.substringAfter('=', ""))
            "alarm" -> alarm(label)
            "notification" -> shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
            // A tap on a push notification: the push SDK opens the app's landing screen with the push's payload.
            "push" -> follow(Intent(app, io.belvinor.android.push.core.PushLandActivity::class.java)
                .setAction(app.packageName + ".action.NOTIFICATION_CLICKED").putExtra("payload", step.substringAfter(':')))
            else -> error("unknown input step: $step")
        }
        idle()
        SystemInput.mediaKeys()
        // A toast is no screen: the run prints the latest one that the step made the app show.
        ShadowToast.shownToastCount().takeIf { it > toasts }?.let { toasts = it; println("toast: " + ShadowToast.getTextOfLatestToast()) }
        answerCallers()
        uncover()
        savePinnedWidgets()
        saveOverlays()
        // A step that closes the last open screen (the language picker's button) leaves only the screen it started.
        activities.lastOrNull { !it.isFinishing }?.let { top ->
            if (turn(top.componentName)) { top.window.decorView.requestLayout(); idle() }
            save(shownDialog(top)?.window?.decorView ?: top.window.decorView, top.javaClass.simpleName + "-" + verb)
        }
        shadowOf(app).nextStartedActivity?.let { follow(it) }
    }

    /**
     * The app's alarms whose broadcast has [action] go off, as when their time comes on a device: the receiver gets the
     * broadcast, and each notification that it posts is saved as the shade draws it (`NN-notification.png`).
     */
    private fun alarm(action: String) {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = notifications.allNotifications.size
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.filter { it.operation?.let { op -> shadowOf(op).savedIntent.action } == action }.forEach { alarms.fireAlarm(it) }
        idle()
        notifications.allNotifications.drop(posted).forEach {
            println("notification: " + it.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + it.extras.getCharSequence(Notification.EXTRA_TEXT))
            // As the shade draws it, without its time label.
            save(Notification.Builder.recoverBuilder(app, it).setShowWhen(false).createContentView().apply(app, FrameLayout(app)), "notification")
        }
    }

    /** A screen that finished leaves the foreground, as on Android: it pauses, the open screen under it pauses and resumes again (unless a screen it started comes on top), it stops and is destroyed (its lifecycle scope ends). */
    private fun uncover() = activities.filter { it.isFinishing && controllers.containsKey(it) }.takeIf { it.isNotEmpty() }?.let { done ->
        val gone = done.map { controllers.remove(it)!!.pause() }
        activities.lastOrNull { !it.isFinishing }?.takeIf { shadowOf(app).peekNextStartedActivity() == null }?.let { controllers[it]?.pause()?.resume() }
        gone.forEach { it.stop().destroy() }
        idle()
    }

    /** The dialog that [activity] shows on top, if any (an earlier screen's dialog stays behind it). */
    private fun shownDialog(activity: Activity) = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
    }

    /** Taps the view (the first of them that a tap reaches) or Compose element under [root], else the view in an overlay window (the island), that shows, describes or is named [label]. */
    private fun tap(root: View, label: String) {
        clickable(root, label)?.performClick()
            ?: runCatching { semantics(root, label, SemanticsActions.OnClick) }.getOrNull()?.let { it.config[SemanticsActions.OnClick].action!!() }
            ?: overlays().firstNotNullOfOrNull { clickable(it, label) }?.performClick()
            ?: press(root, label)
    }

    /**
     * Taps a widget's view as the home screen does: a broadcast whose intent names its receiver reaches that receiver only, as on a
     * device (Robolectric also hands it to every other receiver that lists its action); any other tap is a click on the view.
     */
    private fun tapWidget(root: View, label: String) {
        val intent = (clickable(root, label)?.getTag(com.android.internal.R.id.pending_intent_tag) as? PendingIntent)?.let { shadowOf(it) }?.takeIf { it.isBroadcast }?.savedIntent
        intent?.component?.let { (Class.forName(it.className).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, Intent(intent)) } ?: tap(root, label)
    }

    /** A label's name and its number among the elements that show it (`<label>#<n>`; 1 when it has none). */
    private fun numbered(label: String) = Regex("(.+)#(\\d+)").matchEntire(label)?.destructured?.let { (name, n) -> name to n.toInt() } ?: (label to 1)

    /** The view that a tap on the first (`<label>#<n>`: the n-th) view under [root] named [label] reaches: it, or the nearest clickable view around it. */
    private fun clickable(root: View, label: String) = numbered(label).let { (name, n) ->
        shown(root).filter { named(it, name) }.drop(n - 1) }.firstNotNullOfOrNull { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } }

    /** The place that a label `@<x>,<y>` names (px); null for a label that names an element. */
    private fun place(label: String) = Regex("@(\\d+),(\\d+)").matchEntire(label)?.groupValues?.let { Offset(it[1].toFloat(), it[2].toFloat()) }

    /** A finger's press and lift on the Compose element that shows [label] and has no click action (a row that reads presses itself), or at the place `@<x>,<y>` (px). */
    private fun press(root: View, label: String) {
        val at = place(label) ?: semanticsNodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, at.x, at.y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * `drag:<label>=<dy>` a finger on that view (at [x], [y]; `drag:@<x>,<y>=<dy>`: at that place, in px, on a Compose page)
     * moves [dy] pixels down (up when negative) and rests before it lifts, as the user turns a wheel by hand (no fling).
     */
    private fun drag(view: View, x: Float, y: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        val moves = (0..10).map { time + it * 50L to y + dy * it / 10 } + listOf(time + 900L to y + dy, time + 1200L to y + dy)
        moves.forEachIndexed { i, (at, to) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; moves.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(time, at, action, x, to, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * `hold:<label>[=<ms>]` a finger presses that view (at [x], [y]) or Compose element, rests on it [ms] milliseconds (1000 unless given)
     * and lifts. Compose's long-press timeout runs on the coroutines' own timer thread (real time) and
     * hands its end to the main looper: on a Compose element ([compose]) the finger also rests that long while the looper runs.
     */
    private fun hold(view: View, x: Float, y: Float, ms: Long, compose: Boolean) {
        val time = SystemClock.uptimeMillis()
        MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        if (compose) repeat(ms.toInt() / 50 + 2) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
    }

    /** The code of the backend stand-in's latest SMS (it prints it, and keeps it in its store), as the user reads it. */
    private fun smsCode(): String = org.json.JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes")
        .let { codes -> codes.getJSONObject(codes.keys().asSequence().last()).getString("code") }

    /** The view under [root] whose text, description, resource id name or class's simple name (a switch drawn in code) is [label]. */
    private fun find(root: View, label: String): View? = shown(root).firstOrNull { named(it, label) }

    /** [root] and the views under it that are shown, in the order of the tree. */
    private fun shown(root: View): Sequence<View> = if (root.visibility != View.VISIBLE) emptySequence()
        else sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { shown(g.getChildAt(it)) } }.orEmpty())

    private fun named(view: View, label: String) =
        view.id != View.NO_ID && view.id ushr 24 != 0 && view.resources.getResourceEntryName(view.id) == label ||
            (view as? TextView)?.text?.toString() == label || (view as? TextView)?.hint?.toString() == label ||
            view.contentDescription?.toString() == label || view.javaClass.simpleName == label

    /**
     * The Compose element under [root] that shows [label] (`<label>#<n>`: the n-th that shows it; else the first that describes it), or the nearest one around it, that has [action];
     * else the one with [action] under the label's middle, as a finger on it reaches (a field's placeholder drawn over it).
     */
    private fun semantics(root: View, label: String, action: SemanticsPropertyKey<*>) = numbered(label).let { (name, n) ->
        semanticsNodes(root).let { nodes -> nodes.filter { node ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
                .any { it.text == name } }.getOrNull(n - 1) ?: nodes.first { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
                || node.config.getOrNull(SemanticsProperties.TestTag) == label }
        }.let { node -> generateSequence(node) { it.parent }.firstOrNull { action in it.config }
            ?: semanticsNodes(root).first { action in it.config && it.boundsInRoot.contains(node.boundsInRoot.center) } } }

    /**
     * The agreement dialog's confirm, then the action of the screen's continue button.
     * The post-agreement setup (AppInitializer.initCoreSdks, which the continue button's action runs first) starts
     * the analytics SDK, whose default uncaught-exception handler ends the JVM (exit code 10); the signing-check
     * threads that the app starts die under Robolectric (no signing certificate). The setup runs here first and the
     * JVM's previous handler takes the check threads' deaths alone ([passSigningChecks]): any other crash ends the run; the continue button's action then runs as it is (its setup is done once per process) and
     * starts its check thread.
     */
    private fun agree(activity: AgreementActivity) {
        // MainApplication.initialize (on the IO dispatcher) runs its own setup and signing check before it sets the widget registry.
        await("MainApplication.initialize") { WidgetRegistry.application?.takeIf { it === app } }
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvConfirm)?.performClick()
        idle()
        save(activity.window.decorView, "AgreementActivity-agreed")
        val jvmHandler = Thread.getDefaultUncaughtExceptionHandler() ?: systemHandler
        AppInitializer.initCoreSdks(app)
        passSigningChecks(jvmHandler)
        AgreementActivityAction(activity, 1).invoke()
        // Its deferred setup (delayedInit, on the IO dispatcher) sets up the update checker, as on a device before the user
        // reads the guide: the guide's page is then the first screen start its tracker sees, and that start runs the check.
        await("the update checker's setup") { ForegroundTracker.isEnabled.takeIf { it } }
        idle()
    }

    /** The guide's continue button, tapped as the user does until the guide ends (at most ten pages); saves each page. */
    private fun guide(activity: FeatureGalleryActivity) {
        var page = 1
        while (!activity.isFinishing && page++ < 10) {
            // A prompt over the guide (the update check's, when the stand-in offers a build) is saved and put away with back.
            shownDialog(activity)?.let { save(it.window!!.decorView, "FeatureGalleryActivity-dialog"); it.onBackPressed(); idle() }
            activity.findViewById<View>(R.id.layContinue).performClick()
            idle()
            if (!activity.isFinishing) save(activity.window.decorView, "FeatureGalleryActivity-$page")
        }
    }

    private fun idle() {
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
    }

    private fun save(view: View, name: String) {
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(if (view.layoutParams?.height ?: 0 > 0) view.layoutParams.height else 1560, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved " + file.path)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            BackendServer.start()
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** Robolectric's runner whose device has the system language of `-Dlocale` (its qualifiers come before StartApp's screen size). */
class StartRunner(test: Class<*>) : RobolectricTestRunner(test, Injector.Builder().bind(java.util.Properties::class.java, System.getProperties())
    .bind(GlobalConfigProvider::class.java, GlobalConfigProvider { Config.Builder().setQualifiers(System.getProperty("locale").orEmpty()).build() }).build())

/**
 * A flipper with no child yet (the GIF editor's preview before its frames are cut) flips to nothing, as a device's
 * ViewAnimator does: Robolectric's shadow divides by the child count.
 */
@Implements(ViewAnimator::class)
class FramelessFlipper : ShadowViewAnimator() {
    @Implementation
    override fun showNext() {
        if ((realView as ViewGroup).childCount > 0) super.showNext()
    }
}
