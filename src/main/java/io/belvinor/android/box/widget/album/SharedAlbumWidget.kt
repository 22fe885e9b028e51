/*
 * Runs a small home-screen widget that shows the newest shared-album photo with its creator's
 * avatar and nickname, or an illustrated error state. onRequest fetches the latest album entry and
 * stores it through cachedData, which keeps an in-memory copy backed by JSON in settings.
 * onRenderDefault draws from that cache and onRenderData from supplied data, both through render.
 * render shows either the error layout or the album layout, then sets the click action that opens
 * AlbumActivity, even when drawing failed.
 */
package io.belvinor.android.box.widget.album

import app.user.UserManager
import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import app.birth.util.getContextColor as contextColor
import com.bradalor.birth.R
import app.push.core.JsonParser
import dimens.dimenPx
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.dipF
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.SharedAlbumLatestResponse
import io.belvinor.android.box.data.SharedAlbumWidgetData
import io.belvinor.android.box.ui.album.AlbumActivity
import app.prefs2.AppUtils.logDebug as printLog
import app.client.ApiClient
import app.widget4.AppSettings.get as getSetting
import app.widget4.AppSettings.putSetting
import app.widget.fishwork.BottomGradientTransform
import app.widget5.BaseWidget

class SharedAlbumWidget(context: Context) :
  BaseWidget<SharedAlbumWidgetData>(
    context, SharedAlbumWidgetProvider::class,
    R.layout.app_widget_shared_album,
    "shared-album"
  ) {


  override fun widgetType(): String {
    return "sharedAlbumEntry"
  }

  override fun widgetFamily(): String {
    return "small"
  }

  private var widgetData: SharedAlbumWidgetData? = null

  /**
   * The getter reads the stored JSON only while the field is null, so after the first load it
   * serves the in-memory copy.
   */
  override var cachedData: SharedAlbumWidgetData?
    get() {
      if (widgetData == null) {
        val json = getSetting("", "key_widget_shared_album_data")
        widgetData = JsonParser.getInstance().fromJson(SharedAlbumWidgetData::class.java, json)
      }
      return widgetData
    }
    set(data) {
      // The field and the stored JSON are updated together, so the getter stays consistent after
      // a restart.
      widgetData = data
      putSetting(
        "key_widget_shared_album_data",
        JsonParser.getInstance().toJson(data)
      )
    }

  /**
   * Two throttles apply. The persisted check turns minutes into (now - last) / 60_000, so 300_000
   * ms gives 5, which is under 8. abs also covers a clock set backwards. That check only skips
   * when the no-lock setting is stored as false, because its default of true bypasses it.
   */
  override suspend fun onRequest(appWidgetId: Int?) {
    val meta =
      getSetting(0L, "key_widget_shared_album_data_last_request")
    // Throttle: skip when the last stored request is recent, unless the lock is disabled
    if (kotlin.math.abs((System.currentTimeMillis() - meta) / 60_000) < 8L &&
      !getSetting(true, "key_widget_shared_album_data_last_request_no_lock")
    ) return
    // The in-memory guard drops calls within 10 seconds of the last one. Both timestamps are
    // written before the login check and the network call, so logged-out or failed attempts still
    // count toward the throttle.
    if (System.currentTimeMillis() - lastRequestTime < 10_000) return
    lastRequestTime = System.currentTimeMillis()
    putSetting("key_widget_shared_album_data_last_request", System.currentTimeMillis())

    UserManager.getInstance()
    if (!UserManager.isPhoneLogin()) return
    // A null response returns before the assignment, so the earlier cached data stays in place.
    val response = PermissionDialogHelper.awaitResponse(
      ApiClient.getRequestOf("/v1/sharedAlbums/latest", SharedAlbumLatestResponse::class)
        .asFlow(), 1
    ) as SharedAlbumLatestResponse?
    cachedData = SharedAlbumWidgetData(response ?: return)
  }

  /**
   * This is held per instance, so the 10-second guard only spans calls on the same object.
   */
  private var lastRequestTime: Long = 0L

  override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
    render(views, appWidgetId, cachedData)
  }

  override suspend fun onRenderData(views: RemoteViews, data: SharedAlbumWidgetData, appWidgetId: Int) {
    render(views, appWidgetId, data)
  }

  /**
   * Checks run in a fixed order: login state, then missing data (no friends versus no photos),
   * then the server's isNoFriend and isNoPhotos flags, and only then the photo. Any exception
   * inside runCatching is printed and swallowed, and the click action below is still attached.
   */
  suspend fun render(views: RemoteViews, widgetId: Int, data: SharedAlbumWidgetData?) {
    runCatching {
      val user = UserManager.getInstance()
      printLog(null) { "SharedAlbumWidget userInstance.isLogin ${UserManager.isPhoneLogin()}" }
      if (!UserManager.isPhoneLogin()) {
        views.setViewVisibility(R.id.layError, View.VISIBLE)
        views.setViewVisibility(R.id.layAlbum, View.GONE)

        with(views) {
          setImageViewResource(R.id.ivError, R.drawable.ill_album_widget_logout)
          setTextViewText(R.id.tvError, "点击登录\n和好友共享生活瞬间")
        }
        return@runCatching
      }

      if (data == null) {
        if (!UserManager.hasFriend()) {
          views.setViewVisibility(R.id.layError, View.VISIBLE)
          views.setViewVisibility(R.id.layAlbum, View.GONE)
          with(views) {
            setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_friends_empty)
            setTextViewText(R.id.tvError, "添加好友\n将展示对方发送的照片")
          }
          return@runCatching
        }
        views.setViewVisibility(R.id.layError, View.VISIBLE)
        views.setViewVisibility(R.id.layAlbum, View.GONE)
        with(views) {
          setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_photo_empty)
          setTextViewText(R.id.tvError, "啊哦\n好友尚未上传过照片")
        }
        return@runCatching
      }

      val info = data.data

      printLog(null) { "SharedAlbumWidget ${info.item.photo.picUrl}" }
      // For these server-side states, the error text comes from the response message instead of
      // fixed strings.
      if (info.isNoFriend) {
        views.setViewVisibility(R.id.layError, View.VISIBLE)
        views.setViewVisibility(R.id.layAlbum, View.GONE)
        with(views) {
          setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_friends_empty)
          setTextViewText(R.id.tvError, info.message)
        }
        return@runCatching
      }
      if (info.isNoPhotos) {
        views.setViewVisibility(R.id.layError, View.VISIBLE)
        views.setViewVisibility(R.id.layAlbum, View.GONE)
        with(views) {
          setImageViewResource(R.id.ivError, R.drawable.ill_widget_album_photo_empty)
          setTextViewText(R.id.tvError, info.message)
        }
        return@runCatching
      }

      views.setViewVisibility(R.id.layError, View.GONE)
      views.setViewVisibility(R.id.layAlbum, View.VISIBLE)

      val photo = info.item.photo
      renderImage(views, widgetId, photo.picUrl)
      // The avatar is only loaded when a URL is present. Otherwise ivAvatar is left untouched.
      info.item.creator.avatar?.picUrl?.let {
        loadAvatar(views, it)
      }
      views.setTextViewText(R.id.tvNickname, info.item.creator.nickname)
    }.onFailure { it.printStackTrace() }

    views.setClickAction(
      android.R.id.background, AlbumActivity::class.java,
      requestCode = 0, appWidgetId = widgetId, fromSettingPage = false
    )
  }

  /**
   * A null bitmap from loadCircleBitmap, for example after a failed download, falls back to the
   * default avatar drawable.
   */
  suspend fun loadAvatar(views: RemoteViews, imgUrl: String) {
    val borderWidth = context.dip(2)
    val borderColor = context.getColor(R.color.white_50)
    val img = loadCircleBitmap(imgUrl, withBorder = true, borderWidth = borderWidth, borderColor = borderColor)
    if (img != null) {
      views.setImageViewBitmap(R.id.ivAvatar, img)
    } else {
      views.setImageViewResource(R.id.ivAvatar, R.drawable.ill_avatar_default)
    }
  }

  /**
   * The image is square, and its side is the widget's shorter edge times bitmapRatio. A 300×200
   * widget gives len 200, so each side is (bitmapRatio * 200). A 50dp gradient is added along the
   * bottom, running from fully transparent black to black_ar70.
   */
  private suspend fun renderImage(views: RemoteViews, widgetId: Int, imgUrl: String) {
    val size = getWidgetSize(widgetId)
    val len = size.width.coerceAtMost(size.height).toFloat()
    val realSize = Size((bitmapRatio * len).toInt(), (bitmapRatio * len).toInt())
    val radius = context.dimenPx(R.dimen.app_widget_radius)
    views.renderRoundedImage(
      widgetId, R.id.ivImage, imgUrl, radius, realSize, R.color.white,
      listOf(
        BottomGradientTransform(
          context.dipF(50),
          listOf(PermissionDialogHelper.withAlpha(0f, context.contextColor(R.color.black)), context.contextColor(R.color.black_ar70))
        )
      )
    )
  }

}
