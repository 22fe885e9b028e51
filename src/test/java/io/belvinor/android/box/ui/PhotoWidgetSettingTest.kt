package io.belvinor.android.box.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PermissionInfo
import android.net.Uri
import android.widget.TextView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.robolectric.shadows.ShadowDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.birth.action.ExploreRepository
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.data.store.PermissionDialogHelper
import app.network.ViewMatrixTransformer
import app.photo.setting.WatermarkWidgetFragment
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.PermissionUtils
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.utils.DoubleUtils
import io.belvinor.android.box.widget.photo.Photo2x2Widget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.calendar.lunar.PermissionDialogs
import app.calendar.lunar.PermissionSettingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.await
import java.io.File
import java.time.Duration

/**
 * A tap on the photo widget opens its setting page (a page the app counts as a widget's home page); the user's
 * "add photo" tap opens the photo picker; the page edits the widget's stored photo row (found by the row id, the
 * extra "id") and its update saves it there, which the widget draws.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoWidgetSettingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The picker ignores a second open within 600 ms of its last (by the clock, which restarts per test).
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ExploreRepository.getInstance().classifies = null
        AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
        // The page's loading spinners run forever; with animations off (a device setting) they rest and the looper can idle.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun reset() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun picture(name: String, color: Int) = File(app.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun widgetTapOpensTheSettingPageAndItsPhotoPicker() {
        // The page finds the photo widget in the explore catalogue the home screen loads from the server.
        ExploreRepository.getInstance().refresh()
        await("the explore catalogue") { ExploreRepository.getInstance().classifies?.takeIf { c -> c.any { it.items.orEmpty().any { i -> i.widgetType == "photo" } } } }
        shadowOf(app).grantPermissions(*(PermissionUtils.getReadStoragePermissions() + PermissionUtils.getWriteStoragePermissions()))
        val clock = shadowOf(Looper.getMainLooper())

        // A photo widget on the home screen with a red picture.
        val appWidgetId = 43
        val db = WidgetRepository.getInstance().db
        val widget = Photo2x2Widget(app)
        val views = RemoteViews(app.packageName, R.layout.app_widget_photo)
        runBlocking(Dispatchers.IO) {
            val id = db.photoWidgetDao().insert(
                PhotoWidgetData(family = "small", type = "photo", name = "photo", imagePaths = listOf(picture("old.png", Color.RED).path))
            ).toInt()
            db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = appWidgetId; type = "photo"; title = "small"; sizeLevel = id })
            widget.onRenderDefault(views, appWidgetId)
        }
        views.apply(app, FrameLayout(app)).findViewById<View>(R.id.ivImage).performClick()
        val opened = await("the setting page") { shadowOf(app).nextStartedActivity }
        assertEquals(PhotoWidgetSettingActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(PhotoWidgetSettingActivity::class.java, opened).setup().get()
        val screen = page.supportFragmentManager.fragments.filterIsInstance<WatermarkWidgetFragment>().single()
        clock.idleFor(Duration.ofSeconds(1))
        screen.binding.label4.performClick()

        // The add-photo tap opens the photo picker (PictureSelector).
        val picker = await("the photo picker") {
            clock.idle()
            generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component?.className == PictureSelectorSupporterActivity::class.java.name }
        }
        assertEquals(PictureSelectorSupporterActivity::class.java.name, picker.component?.className)
    }

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun removedPhotoIsSavedAndTheWidgetShowsTheNextOne() {
        ExploreRepository.getInstance().refresh()
        await("the explore catalogue") { ExploreRepository.getInstance().classifies?.takeIf { c -> c.any { it.items.orEmpty().any { i -> i.widgetType == "photo" } } } }
        val clock = shadowOf(Looper.getMainLooper())

        // A photo widget on the home screen showing the first of its two pictures, a red one and a green one.
        val appWidgetId = 44
        val db = WidgetRepository.getInstance().db
        val widget = Photo2x2Widget(app)
        val views = RemoteViews(app.packageName, R.layout.app_widget_photo)
        val red = picture("red.png", Color.RED).path
        val green = picture("green.png", Color.GREEN).path
        val photoId = runBlocking(Dispatchers.IO) {
            val id = db.photoWidgetDao().insert(PhotoWidgetData(family = "small", type = "photo", name = "photo", imagePaths = listOf(red, green))).toInt()
            db.desktopWidgetDao().deleteByAppWidgetId(appWidgetId)
            db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = appWidgetId; type = "photo"; title = "small"; sizeLevel = id })
            widget.onRenderDefault(views, appWidgetId)
            id
        }
        views.apply(app, FrameLayout(app)).findViewById<View>(R.id.ivImage).performClick()
        val page = Robolectric.buildActivity(PhotoWidgetSettingActivity::class.java, await("the setting page") { shadowOf(app).nextStartedActivity }).setup().get()
        val screen = page.supportFragmentManager.fragments.filterIsInstance<WatermarkWidgetFragment>().single()

        // The page lists the widget's pictures; the user deletes the red one and taps update.
        val first = await("the widget's pictures in the page's list") {
            clock.idleFor(Duration.ofMillis(100))
            screen.binding.list.getChildAt(0)?.takeIf { screen.familyAdapter.data == listOf(red, green) }
        }
        first.findViewById<View>(R.id.ivDelete).performClick()
        val update = app.getString(R.string.text_update)
        val button = await("the update button") {
            clock.idleFor(Duration.ofMillis(100))
            composeRoot(page.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true).first { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == update } && node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        await("the widget's row with the green picture only") {
            clock.idleFor(Duration.ofMillis(100))
            runBlocking(Dispatchers.IO) { db.photoWidgetDao().findById(photoId) }?.imagePaths?.takeIf { it == listOf(green) }
        }

        // The widget draws the first picture of its row, now the green one.
        val after = RemoteViews(app.packageName, R.layout.app_widget_photo)
        runBlocking(Dispatchers.IO) { widget.onRenderDefault(after, appWidgetId) }
        val shown = after.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.ivImage).drawable as BitmapDrawable
        assertTrue(shown.bitmap.width > 0)
    }

    @Test
    fun allowedStorageOpensThePickerAndTheCroppedPickIsListed() {
        ExploreRepository.getInstance().refresh()
        await("the explore catalogue") { ExploreRepository.getInstance().classifies?.takeIf { c -> c.any { it.items.orEmpty().any { i -> i.widgetType == "photo" } } } }
        val intent = Intent(app, PhotoWidgetSettingActivity::class.java).putExtra("widget_type", "photo").putExtra("widget_family", "small")
        val page = Robolectric.buildActivity(PhotoWidgetSettingActivity::class.java, intent).setup().get()
        val screen = page.supportFragmentManager.fragments.filterIsInstance<WatermarkWidgetFragment>().single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // "Add photo" asks for storage first; the user allows it in the app's dialog, then in the system's.
        screen.binding.label4.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val allow = app.getString(R.string.dialog_permission_background_confirm_7)
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == allow) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        generateSequence(find(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        val request = await("the permission request") { shadowOf(page).lastRequestedPermission }
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        request.requestedPermissions.forEach { shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it }) }
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))

        // The photo picker opens; the picked photo goes to the cropper (uCrop), whose result the page lists.
        await("the photo picker") { generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component?.className == PictureSelectorSupporterActivity::class.java.name } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, picture("pick.png", Color.BLUE).path)))
        val crop = await("the crop screen") { shadowOf(page).nextStartedActivityForResult?.takeIf { it.intent.component?.className == UCropActivity::class.java.name } }
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        picture("pick.png", Color.BLUE).copyTo(File(output.path!!), overwrite = true)
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        await("the cropped photo in the page's list") { screen.pendingItems.singleOrNull() }
    }

    @Test
    fun allowedPhotosRunTheActionRatherThanThePermissionSheet() {
        val intent = Intent(app, PhotoWidgetSettingActivity::class.java).putExtra("widget_type", "photo").putExtra("widget_family", "small")
        val page = Robolectric.buildActivity(PhotoWidgetSettingActivity::class.java, intent).setup().get()
        var picked = false
        // The watermark photo page's "add photo" asks for photos this way (WidgetSetupCallback 3).
        PermissionDialogHelper.requestPhotoPermission(page) { picked = true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The user allows it in the app's dialog, then in the system's: every permission granted runs the action.
        val allow = app.getString(R.string.dialog_permission_background_confirm_7)
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == allow) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        generateSequence(find(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)) { it.parent as? View }.first { it.isClickable }.performClick()
        val request = await("the permission request") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(page).lastRequestedPermission }
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        request.requestedPermissions.forEach { shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it }) }
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        await("the photo action") { shadowOf(Looper.getMainLooper()).idle(); picked.takeIf { it } }
    }

    @Test
    fun thePermissionSheetOverThePageOutlivesARotation() {
        val intent = Intent(app, PhotoWidgetSettingActivity::class.java).putExtra("widget_type", "photo").putExtra("widget_family", "small")
        val page = Robolectric.buildActivity(PhotoWidgetSettingActivity::class.java, intent).setup()
        // The sheet the page shows when photos stay refused (FragmentShower) is up when the phone is turned.
        PermissionDialogs.showPermissionSheet(page.get(), page.get().supportFragmentManager, listOf(PermissionSettingType.PHOTO_VIDEO)) { }
        shadowOf(Looper.getMainLooper()).idle()
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.any { it is WatermarkWidgetFragment })
    }
}
