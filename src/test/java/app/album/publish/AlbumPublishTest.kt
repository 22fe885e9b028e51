package app.album.publish

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.camera.fragment.State2
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.PermissionUtils
import com.bradalor.birth.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.ui.MatisseActivity
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.User
import io.belvinor.android.box.widget.album.SharedAlbumWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import start.BackendServer
import start.acceptAgreement
import start.await
import start.signIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The shared album's publish page (opened as the album's picker result opens it) uploads the picked photo to the
 * stand-in's storage host and publishes it; the shared-album widget of the user, who has a friend, then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumPublishTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun reset() {
        AppSettings.putSetting("key_user_wechat_is_login", false)
        AppSettings.putSetting("key_user_phone_is_login", false)
        UserManager.getInstance().setUser(null)
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    /** Another phone's request straight to the stand-in; gives the body and the access token. */
    private fun call(path: String, params: Map<String, String>, token: String? = null): Pair<JSONObject, String?> {
        val connection = URL(BackendServer.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { connection.setRequestProperty("x-app-access-token", it) }
        connection.outputStream.use { out ->
            out.write(params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        return JSONObject(connection.inputStream.bufferedReader().readText()) to connection.getHeaderField("x-app-access-token")
    }

    /** A friend (another phone) signs up and asks the app's user to be friends; gives the friend's id. */
    private fun friendAsks(me: User): String {
        val friendPhone = "135" + (10_000_000..99_999_999).random()
        call("/v1/auth/sms/sendVerifyCode", mapOf("phoneNumber" to friendPhone, "areaCode" to "86"))
        val code = await("the friend's code") {
            JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(friendPhone).getString("code")
        }
        val (friend, friendToken) = call("/v1/auth/sms/loginOrSignup", mapOf("phoneNumber" to friendPhone, "verifyCode" to code, "areaCode" to "86"))
        call("/v1/friends/apply", mapOf("userId" to me.id), friendToken)
        return friend.getJSONObject("user").getString("id")
    }

    @Test
    fun publishedPhotoReachesTheStandInAndTheWidget() {
        val me = signIn()
        // A friend asks to be friends; the app's user accepts.
        call("/v1/friends/approve", mapOf("userId" to friendAsks(me)), ApiClient.getCredentials().token)

        val photo = File(app.filesDir, "album-pick.png")
        photo.outputStream().use {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = Intent(app, FragHubActivity::class.java)
            .putExtra("fragment_hub", AlbumPublishViewModel::class.java)
            .putExtra("album_image_path", photo.path)
            .putExtra("album_photo_is_from_camera", false)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val form = page.supportFragmentManager.fragments.filterIsInstance<AlbumPublishViewModel>().single().binding
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(1))
        form.tvPublish.performClick()
        await("the page to close after publishing") { clock.idleFor(Duration.ofMillis(100)); page.isFinishing.takeIf { it } }

        val published = JSONObject(BackendServer.storeFile.readText()).getJSONArray("albums").let { it.getJSONObject(it.length() - 1) }
        assertEquals(me.id, published.getString("creatorId"))
        val picUrl = published.getJSONObject("photo").getString("picUrl")
        assertTrue(picUrl, picUrl.startsWith(BackendServer.url + "/files/"))

        AppSettings.putSetting("key_widget_shared_album_data_last_request", 0L)
        val widget = SharedAlbumWidget(app)
        val views = RemoteViews(app.packageName, R.layout.app_widget_shared_album)
        // The render loads the picture through the main thread, so the main looper runs while it works.
        val render = CoroutineScope(Dispatchers.IO).async {
            widget.onRequest(7)
            widget.onRenderDefault(views, 7)
        }
        await("the widget render") { clock.idleFor(Duration.ofMillis(100)); render.takeIf { it.isCompleted } }
        runBlocking { render.await() }
        val shown = views.apply(app, FrameLayout(app))
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.layAlbum).visibility)
        assertEquals(me.nickname, shown.findViewById<TextView>(R.id.tvNickname).text.toString())
    }

    @Test
    fun friendsPageListsTheRequestAndAcceptMakesAFriend() {
        val friendId = friendAsks(signIn())
        // The friends page as the album page's friends row opens it: its first load lists the request.
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumFriendFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val friends = page.supportFragmentManager.fragments.filterIsInstance<AlbumFriendFragment>().single()
        val clock = shadowOf(Looper.getMainLooper())
        val accept = await("the request's Accept") {
            clock.idleFor(Duration.ofMillis(100))
            friends.binding.primaryList.getChildAt(0)?.findViewById<TextView>(R.id.tvOperator)
        }
        assertEquals(listOf(friendId), friends.pendingAdapter.data.map { (it as User).id })
        assertEquals(app.getString(R.string.album_search_action_agree), accept.text.toString())
        clock.idleFor(Duration.ofSeconds(1))
        accept.performClick()
        await("the friend in the list") { clock.idleFor(Duration.ofMillis(100)); friends.friendsAdapter.data.singleOrNull() as User? }
        assertEquals(friendId, (friends.friendsAdapter.data.single() as User).id)
        assertTrue(friends.pendingAdapter.data.isEmpty())
    }

    @Test
    fun galleryPickAfterAllowedStorageGoesToTheCropScreen() {
        signIn()
        // Storage allowed (as the user allows it): the permission result, all granted, goes on to the picker, not
        // to the "not granted" toast.
        PermissionUtils.getReadStoragePermissions().forEach { shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it }) }
        shadowOf(app).grantPermissions(*PermissionUtils.getReadStoragePermissions())
        // The album's main page (as AlbumActivity shows it to a signed-in user) holds the publish tab.
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumMainFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val clock = shadowOf(Looper.getMainLooper())
        val screen = await("the publish tab") {
            clock.idle()
            page.supportFragmentManager.fragments.filterIsInstance<AlbumMainFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<AlbumPublishFragment>().firstOrNull { it.view != null }
        }
        screen.binding.leftItem.image.performClick()
        fun started(screenClass: Class<*>) = await(screenClass.simpleName) {
            clock.idle()
            generateSequence { shadowOf(page).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == screenClass.name }
        }
        val picker = started(MatisseActivity::class.java)

        // The picked photo goes on to the crop screen (uCrop), whose result opens the publish page.
        val photo = File(app.filesDir, "album-gallery.png")
        photo.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("extra_result_selection_path", arrayListOf(photo.path)))
        val crop = started(UCropActivity::class.java)
        assertEquals(photo.path, crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)?.path)
    }

    /** With the camera allowed, the publish tab's switch button opens the other camera, whose preview then runs. */
    @Test
    fun switchButtonOpensTheOtherCamera() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumMainFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val screen = await("the publish tab") {
            page.supportFragmentManager.fragments.filterIsInstance<AlbumMainFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<AlbumPublishFragment>().firstOrNull { it.view != null }
        }
        val camera = await("the camera page") { screen.cameraState.cameraController }
        // The texture view's surface comes up, as it does on a device.
        screen.cameraState.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
        await("the first camera's preview") { camera.status.takeIf { it == State2.READY } }
        val first = ShadowCamera.getLastOpenedCameraId()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.rightItem.image.performClick()
        await("the other camera's preview") { camera.status.takeIf { it == State2.READY && ShadowCamera.getLastOpenedCameraId() != first } }
    }
}
