package app.sharemusic

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import app.ui.distance.ShareFriendsViewModel
import app.widget.ListBox
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.distance.FriendsListActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.selector.AppSelectorState
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.BackendServer
import start.acceptAgreement
import start.await
import start.semanticsNodes
import start.shownTexts

/**
 * The share-music setting page opened for a widget: the page shows the widget's name, and the preview pager's one
 * page is the preview of the widget's size (the small widget's art, which is teal; the medium one's is orange).
 */
@RunWith(RobolectricTestRunner::class)
// The page is drawn to read the preview's colour: the legacy graphics mode draws nothing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareMusicPreviewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
    }

    @After
    fun reset() {
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun pageShowsTheGivenWidgetAndItsSizesPreview() {
        val widget = ExploreItemData<ExploreItemDefaultEntry>("", "widget", "Songs with Mia", "share-music", "small")
        val intent = Intent(app, ShareMusicSettingActivity::class.java).putExtra("widget_data", widget)
        val screen = Robolectric.buildActivity(ShareMusicSettingActivity::class.java, intent).setup().get()
        val root = screen.window.decorView

        val pager = await("the preview pager with its one page") {
            semanticsNodes(root).firstOrNull {
                it.config.getOrNull(SemanticsProperties.CollectionInfo)?.let { c -> c.rowCount == 1 && c.columnCount == 1 } == true
            }
        }
        assertTrue("Songs with Mia" in shownTexts(root))
        val shown = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val middle = pager.boundsInWindow.center
        assertEquals(Color.rgb(0x75, 0xCE, 0xD6), shown.getPixel(middle.x.toInt(), middle.y.toInt()) or Color.BLACK)
    }

    @Test
    fun systemAppFoundByPartOfItsNameIsKeptAsChosen() {
        // The app picker: a system app (left out of the first list) is searched for and chosen.
        val picker = AppSelectorState(LazyListState())
        val player = ApplicationData("com.example.player", "Music Player", isSystem = true)
        picker.allApps.value = listOf(player)
        picker.updateQuery("music")
        picker.toggleApp(player, true)
        assertEquals(listOf("com.example.player"), picker.getSelectedApps().map { it.appPackage })
    }

    private fun View.viewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun confirmedFriendsAreSentToTheSettingPage() {
        // The friends page's confirm, then the dialog's: the chosen friend goes to the page that stores who may see.
        val sent = mutableListOf<ListBox>()
        val settingPage = object { @Subscribe fun onEvent(event: ListBox) { sent += event } }
        EventBus.getDefault().register(settingPage)
        try {
            val intent = Intent(app, FriendsListActivity::class.java).putExtra("select_friend_is_single_mode", false)
            val page = Robolectric.buildActivity(FriendsListActivity::class.java, intent).setup().get()
            val friends = ViewModelProvider(page)[ShareFriendsViewModel::class.java]
            val mia = User(id = "u-mia", nickname = "Mia")
            friends.friendsFlow.value = listOf(mia, User(id = "u-leo", nickname = "Leo"))
            friends.userIdsFlow.value = listOf("u-mia")
            val confirm = app.getString(R.string.text_confirm)
            await("the confirm button") {
                semanticsNodes(page.window.decorView, merged = true).last { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == confirm } &&
                        node.config.getOrNull(SemanticsActions.OnClick) != null
                }.takeIf { "Leo" in shownTexts(page.window.decorView) }
            }.config[SemanticsActions.OnClick].action!!.invoke()
            val dialog = await("the confirm dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            val button = dialog.window!!.decorView.viewWithText(confirm)
            // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils).
            AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
            ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
            button.performClick()
            assertEquals(listOf(mia), await("the sent friends") { sent.firstOrNull() }.items)
        } finally {
            EventBus.getDefault().unregister(settingPage)
        }
    }
}
