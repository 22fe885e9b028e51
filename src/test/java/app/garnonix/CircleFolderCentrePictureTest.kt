package app.garnonix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.widget4.AppUtils
import app.widget4.PermissionUtils
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws
import start.semanticsNodes
import java.io.File
import java.time.Duration

/**
 * The circle folder's style 1 has a centre picture: its setting page's upload button opens the photo picker,
 * the picked picture is cropped, and the cropped file becomes the centre picture that the widget's row stores.
 */
@RunWith(RobolectricTestRunner::class)
class CircleFolderCentrePictureTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** The page's preview draws on the IO dispatcher: the test waits for them before it ends. */
    @After
    fun reset() {
        awaitWidgetDraws()
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun picture(name: String, color: Int) = File(app.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun uploadedPictureBecomesTheCentrePicture() {
        shadowOf(app).grantPermissions(*(PermissionUtils.getReadStoragePermissions() + PermissionUtils.getWriteStoragePermissions()))
        val clock = shadowOf(Looper.getMainLooper())
        val intent = Intent(app, WidgetSettingActivity::class.java).putExtra("widget_type", "circle-folder").putExtra("widget_family", "large")
        val page = Robolectric.buildActivity(WidgetSettingActivity::class.java, intent).setup().get()
        val folder = page.viewModel.widgetHandler as GarnoNixSettingHandler

        // The user picks style 1 (the style chip's change), which shows the upload button.
        FolderIndexSlider(folder, 3).invoke(1)
        val upload = app.getString(R.string.photo_widget_setting_upload)
        val button = await("the upload button") {
            clock.idleFor(Duration.ofMillis(100))
            semanticsNodes(page.window.decorView, true).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == upload } && node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        // The picker ignores an open within 600 ms of its last (by the clock, which restarts per test).
        clock.idleFor(Duration.ofSeconds(1))
        button.config[SemanticsActions.OnClick].action!!.invoke()

        // The photo picker opens; the picked picture goes to the cropper (uCrop).
        await("the photo picker") {
            clock.idle()
            generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.component?.className == PictureSelectorSupporterActivity::class.java.name }
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, picture("centre.png", Color.BLUE).path)))
        val crop = await("the crop screen") { clock.idle(); shadowOf(page).nextStartedActivityForResult?.takeIf { it.intent.component?.className == UCropActivity::class.java.name } }
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        picture("centre.png", Color.BLUE).copyTo(File(output.path!!), overwrite = true)
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))

        // The cropped file is the folder's centre picture (what the saved widget row's centerImagePath takes).
        await("the centre picture") { clock.idleFor(Duration.ofMillis(100)); folder.folderName.value.takeIf { it.isNotEmpty() } }
        assertEquals(output.path, folder.folderName.value)
    }
}
